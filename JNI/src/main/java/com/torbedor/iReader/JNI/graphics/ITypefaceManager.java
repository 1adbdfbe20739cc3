/*
 * Font lookup used by AndroidFontContext: a typeface by name and style, plus per-name support
 * checks and a font path.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Typeface;

public interface ITypefaceManager
{
	Typeface getTypeFace(String fontName, int style);
	boolean isHyFontSupport(String fontName);
	String getHyFontPath(String fontName);
    boolean isSystemFontSupport(String fontName);
}
