package com.torbedor.iReader.JNI.reflect;

import android.graphics.Typeface;
import android.os.Environment;

import com.torbedor.iReader.JNI.graphics.ITypefaceManager;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Loaded by name from AndroidFontContext. HyFonts are TTF files named after the font in the fonts
 * folder of external storage; any other name is asked of the system fonts.
 */
public class TypefaceManager implements ITypefaceManager
{
	private static TypefaceManager sInstance;

	public static synchronized TypefaceManager getInstance()
	{
		if (sInstance == null)
			sInstance = new TypefaceManager();
		return sInstance;
	}

	private final Map<String, Typeface> mHyFonts = new HashMap<String, Typeface>();

	@Override
	public synchronized Typeface getTypeFace(String fontName, int style)
	{
		if (!isHyFontSupport(fontName))
			return Typeface.create(fontName, style);
		Typeface typeface = mHyFonts.get(fontName);
		if (typeface == null)
		{
			typeface = Typeface.createFromFile(getHyFontPath(fontName));
			mHyFonts.put(fontName, typeface);
		}
		return Typeface.create(typeface, style);
	}

	@Override
	public boolean isHyFontSupport(String fontName)
	{
		return fontName != null && new File(getHyFontPath(fontName)).isFile();
	}

	@Override
	public String getHyFontPath(String fontName)
	{
		return new File(Environment.getExternalStorageDirectory(), "fonts/" + fontName + ".ttf").getPath();
	}

	@Override
	public boolean isSystemFontSupport(String fontName)
	{
		return Typeface.getSystemFontMap().containsKey(fontName);
	}
}
