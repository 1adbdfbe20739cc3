/*
 * Plain data holder passed to setPoints, bundling bounds, line and mark rectangles, a line number,
 * a page count and a vertical-layout flag.
 */
package com.torbedor.iReader.JNI.highlight;

import android.graphics.RectF;

public class MarkLineInfo {
    public RectF maxBounds;
    public int lineNumber;
    public RectF topLineRect;
    public RectF bottomLineRect;
    public RectF topMarkRect;
    public RectF bottomMarkRect;
    public int pageCount;
    public boolean isVerticalLayout;
}
