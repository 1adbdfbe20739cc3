/*
 * Public-field record of one book's metadata: title, author, publisher and other descriptive
 * strings, type, property and layout codes, format flags, a cover path, and magazine and chapter
 * identifiers, with no behaviour of its own.
 */
package com.torbedor.iReader.JNI.parser;

public class BookInfo {
    public int mBookID;
    public String mTitle;
    public String mSubject;
    public String mCreator;
    public String mDescription;
    public String mPublisher;
    public String mDate;
    public String mIdentifier;
    public String mLanguage;
    public String mAuthor;
    public String mCopyright;
    public int mBookType;
    public int mBookProperty;
    public String mCoverPath;
    public int mLayoutType;
    public boolean mIsTorbeDorEpub;
    public boolean mIsTrail;
    public boolean mIsComics;
    public boolean mIsDRM;
    public boolean mIsPictureStoryBook;

    public int mMagaID;
    public String mMagaName;
    public int mProhibitFlag;

    public int mCartChapID;
    public String mCartChapName;
}
