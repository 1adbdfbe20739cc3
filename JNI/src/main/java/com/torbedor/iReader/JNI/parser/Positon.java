/*
 * Represents a reading position as chapter index, stream block index and offset. It converts to an
 * underscore-joined string and back, and to a single long key. isForward orders two positions by
 * comparing those three fields in turn.
 */
package com.torbedor.iReader.JNI.parser;

import java.util.StringTokenizer;

public class Positon {
    public int mChapIndex;
    public int mStreamBlockIndex;
    public int mOffset;

    public Positon() {
        mChapIndex = 0;
        mStreamBlockIndex = 0;
        mOffset = 0;
    }

    public Positon(int chapIndex, int begin, int end) {
        mChapIndex = chapIndex;
        mStreamBlockIndex = begin;
        mOffset = end;
    }

    public boolean isChapStart() {
        if (mStreamBlockIndex == 0 && mOffset == 0) {
            return true;
        }
        return false;
    }

    /**
     * Example: chapter 3, block 5, offset 12 gives "3_5_12", which createFromString parses back.
     */
    public String getPositionString() {
        return mChapIndex + "_" + mStreamBlockIndex + "_" + mOffset;
    }

    /**
     * Shifts the chapter left 47 bits and the block 28 bits, then adds the offset; for example (1,
     * 2, 3) gives 2^47 + 2^29 + 3. Keys sort like the fields only while all values are
     * non-negative, the offset is below 2^28 and the block is below 2^19.
     */
    public long getPositionLong() {
        return (((long) mChapIndex) << 47) + (((long) mStreamBlockIndex) << 28) + mOffset;
    }

    /**
     * True only when pos2 lies strictly after pos1; equal positions return false.
     */
    public static boolean isForward(Positon pos1, Positon pos2) {
        boolean isF = false;
        if (pos2.mChapIndex > pos1.mChapIndex) {
            isF = true;
        } else if (pos2.mChapIndex < pos1.mChapIndex) {
            isF = false;
        } else {
            if (pos2.mStreamBlockIndex > pos1.mStreamBlockIndex) {
                isF = true;
            } else if (pos2.mStreamBlockIndex < pos1.mStreamBlockIndex) {
                isF = false;
            } else {
                if (pos2.mOffset > pos1.mOffset) {
                    isF = true;
                } else {
                    isF = false;
                }
            }
        }

        return isF;
    }

    /**
     * A string without exactly three tokens yields the all-zero position, and a non-numeric token
     * stops parsing while keeping the fields already set.
     */
    public static Positon createFromString(String positionString) {
        Positon pos = new Positon();

        try {
            StringTokenizer st = new StringTokenizer(positionString, "_");
            if (st.countTokens() == 3) {
                pos.mChapIndex = Integer.parseInt(st.nextToken());
                pos.mStreamBlockIndex = Integer.parseInt(st.nextToken());
                pos.mOffset = Integer.parseInt(st.nextToken());
            }
        } catch (Exception e) {

        }
        return pos;
    }


    /**
     * Two positions are equal when all three fields match.
     */
    @Override
    public boolean equals(Object o) {
        Positon pos = (Positon) o;
        return mChapIndex == pos.mChapIndex
                && mStreamBlockIndex == pos.mStreamBlockIndex
                && mOffset == pos.mOffset;
    }

}
