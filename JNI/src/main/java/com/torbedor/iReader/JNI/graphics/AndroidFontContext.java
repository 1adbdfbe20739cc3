/*
 * Measures text and reports font metrics for a Paint, which is either passed in and shared with
 * its owner or created anti-aliased. setFont picks the typeface through an ITypefaceManager found
 * by reflection, fakes bold and italic on the paint, and caches the paint's metrics. Every metric
 * getter reads that cache, so the values match the last setFont and are all zero before the first.
 * A static ForceBolder, shared by all instances, can make named fonts bold.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import java.lang.reflect.Method;

public class AndroidFontContext
{
	
	public static interface ForceBolder
	{
		boolean isFontFakeBold(String fontName);
	}
	private static ForceBolder mForceBolder;
	public static void setForceBolder(ForceBolder bolder)
	{
		mForceBolder = bolder;
	}
	
	
	public AndroidFontContext(Paint paint)
	{
		mPaint = paint;
	}
	
	public AndroidFontContext()
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
	}
	
	private ITypefaceManager getTypefaceManager()
	{
		try
		{
			// Runs from a field initializer, so any failure here surfaces as NoClassDefFoundError
			// and construction fails.
			Class<?> cls = Class
					.forName("com.torbedor.iReader.JNI.reflect.TypefaceManager");
			Method m = cls.getMethod("getInstance");
			return (ITypefaceManager) m.invoke(null);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new NoClassDefFoundError(
					"error:create TypefaceManager fail with com.torbedor.iReader.JNI.reflect.TypefaceManager.getInstance().");
		}
	}

	float getFontRealHeight()
	{
		// Ascent is negative above the baseline, so ascent -20 and descent 5 give a height of 25.
		return mFontMetric.descent - mFontMetric.ascent;
	}
	
	// ascent 的结果 0 - 正数
	float getAscent()
	{
		return -mFontMetric.ascent;
	}

	// descent 的结果 0 + 正数
	float getDescent()
	{
		return mFontMetric.descent;
	}
	
	float getTopSpace()
	{
		return mFontMetric.ascent - mFontMetric.top;
	}
	
	float getBottomSpace()
	{
		return mFontMetric.bottom - mFontMetric.descent;
	}
	
	public float getCharWidth(char c)
	{
		mCh[0] = c;
		return mPaint.measureText(mCh, 0, 1);
	}
	
	public float getStringWidth(char[] text, int length) 
	{
		return mPaint.measureText(text, 0, length);
	}
	
	public void getStringWidths(char[] text, int length, float[] array)
	{
		for (int i = 0; i < length; ++i)
		{
			mCh[0] = text[i];
			array[i] = mPaint.measureText(mCh, 0, 1);
		}
	}

	public void getCharBBox(char c, float[] rect)
	{
		mCh[0] = c;
		mPaint.getTextBounds(mCh, 0, 1, mRect);
		
		rect[0] = mRect.left;
		// Bounds come relative to the baseline; adding the ascent moves them to a top-of-ascent
		// origin, so a bounds top of -15 with ascent 20 gives 5.
		rect[1] = mRect.top + getAscent();
		rect[2] = mRect.right;
		rect[3] = mRect.bottom + getAscent();
	}
	
	public void setFont(String name, boolean bBold, boolean bItalic, float size)
	{
		// The typeface is always requested in NORMAL style; italic becomes a -0.2 skew and bold a
		// fake-bold stroke.
		mPaint.setTypeface(mTypefaceManager.getTypeFace(name, Typeface.NORMAL));
		mPaint.setTextSize(size);
		if (bItalic)
		{
			mPaint.setTextSkewX(-0.2f);
		}
		else
		{
			mPaint.setTextSkewX(0);
		}
		if (bBold)
		{
			mPaint.setFakeBoldText(true);
		}
		else if (mForceBolder != null && mForceBolder.isFontFakeBold(name)) 
		{
			mPaint.setFakeBoldText(true);
		}
		else
		{
			mPaint.setFakeBoldText(false);
		}
		
		mPaint.getFontMetrics(mFontMetric);
	}
	
	private Paint.FontMetrics mFontMetric = new Paint.FontMetrics();
	private Paint mPaint;
	private char[] mCh = new char[1];
	private Rect mRect = new Rect();
	private ITypefaceManager mTypefaceManager = getTypefaceManager();
	
}
