/*
 * Mutable parameter bundle handed to the draw callbacks, describing one mark on one line: its id,
 * type, line state, rectangles and paragraph location.
 */
package com.torbedor.iReader.JNI.highlight;

import android.graphics.RectF;

public class MarkRenderDrawParam {
    /**
     * The line-state values are distinct powers of two, so they can be OR-ed into lineState and
     * tested with &; for example START | PAGE_END gives 17.
     */
    public final static int MARK_LINE_START = 1;
    public final static int MARK_LINE_MIDDLE = 2;
    public final static int MARK_LINE_END = 4;
    public final static int MARK_LINE_PAGE_START = 8;
    public final static int MARK_LINE_PAGE_END = 16;
    public long markId;
    public int markType;
    public int lineState;
    public RectF markRect;
    public RectF lineRect;
    public int chapterIndex;
    public int paragraphSrcOffset;
    public int paragraphID;
}
