/*
 * Extends the chapter entry with a chapter index, an edit version and a deleted flag.
 */
package com.torbedor.iReader.JNI.parser;

public class EBK3ChapterItem extends ChapterItem {
    protected int mEditVersion;
    protected int mChapterIndex;
    protected boolean mDeleted;

    /**
     * Stores the index only in mChapterIndex; mId stays 0 until setIndex or setId is called.
     */
    public EBK3ChapterItem(String name, int index) {
        super(name);
        mChapterIndex = index;
    }

    /**
     * Writes both fields so getId and getChapIndex agree afterwards.
     */
    public void setIndex(int _index) {
        mChapterIndex = _index;
        mId = _index;
    }

    public int getChapIndex() {
        return mChapterIndex;
    }

    public void setEditVersion(int version) {
        mEditVersion = version;
    }

    public int getEditVersion() {
        return mEditVersion;
    }

    public void setDeleted(boolean deleted) {
        mDeleted = deleted;
    }

    public boolean isDeleted() {
        return mDeleted;
    }
}
