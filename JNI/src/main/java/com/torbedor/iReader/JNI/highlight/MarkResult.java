/*
 * Collects the outcome of a mark operation: the ids of deleted marks, start and end position
 * strings, and a paragraph mark type and id. Deleted ids build up through addDeletedMarkId and are
 * read back as a primitive array.
 */
package com.torbedor.iReader.JNI.highlight;

import java.util.ArrayList;
import java.util.List;

public class MarkResult {
    private List<Long> mDelItem = new ArrayList<Long>();
    private String mMarkPosS;
    private String mMarkPosE;
    private int mParagraphMarkType;
    private long mParagraphMarkID;

    public void addDeletedMarkId(long id) {
        mDelItem.add(id);
    }

    public void setMarkPosition(String posS, String posE) {
        mMarkPosS = posS;
        mMarkPosE = posE;
    }

    public String getMarkPosS() {
        return mMarkPosS;
    }

    /**
     * Unboxes the recorded ids into a new array in insertion order; with nothing recorded it
     * returns a zero-length array.
     */
    public long[] getDelItems() {
        long[] items = new long[mDelItem.size()];
        for (int i = 0; i < mDelItem.size(); i++) {
            items[i] = mDelItem.get(i);
        }
        return items;
    }

    public String getMarkPosE() {
        return mMarkPosE;
    }

    /**
     * Counts as merged exactly when at least one deleted id has been recorded.
     */
    public boolean isMerged() {
        if (mDelItem.isEmpty()) {
            return false;
        }
        return true;
    }

    public int getParagraphMarkType() {
        return mParagraphMarkType;
    }

    public long getParagraphMarkID() {
        return mParagraphMarkID;
    }
}
