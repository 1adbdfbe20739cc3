/*
 * Holds one chapter entry with an id, name, level, missing flag and length, exposed through public
 * fields and simple accessors.
 */
package com.torbedor.iReader.JNI.parser;

public class ChapterItem {

    public final static int DEFAULT_LEVEL = 1;

    /**
     * Protected so subclasses can keep it in step with their own index, as
     * EBK3ChapterItem.setIndex does.
     */
    protected int mId;
    public String mName;
    public int mLevel;
    public boolean mMissing;
    public int mLen;

    /**
     * The name-only constructor leaves mId at 0 and mMissing false, and sets the level to
     * DEFAULT_LEVEL (1).
     */
    public ChapterItem(String _chapName) {
        mName = _chapName;
        mLevel = DEFAULT_LEVEL;
    }

    public ChapterItem(String _chapName, int _index, int _level, boolean _missing) {
        mId = _index;
        mName = _chapName;
        mLevel = _level;
        mMissing = _missing;
    }

    public void setId(int _id) {
        mId = _id;
    }

    public int getId() {
        return mId;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public void setMissing(boolean missing) {
        mMissing = missing;
    }

    public boolean isMissing() {
        return mMissing;
    }
}
