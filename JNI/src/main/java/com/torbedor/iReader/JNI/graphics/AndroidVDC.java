/*
 * Drawing surface that native code calls into, wrapping a Canvas that is set later or built from a
 * Bitmap or a Picture recording. Shapes and text share one Paint, which its AndroidFontContext
 * also holds, so a setFont there changes how text is drawn here. Shape calls switch the style,
 * stroke or dash on that paint, then restore them from an untouched default Paint. Bitmaps go
 * through a dimming color filter in night mode and are drawn with bitmap filtering forced on.
 */
package com.torbedor.iReader.JNI.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.Picture;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region.Op;

public class AndroidVDC
{
	public void setCanvas(Canvas canvas)
	{
		mCanvas = canvas;
	}
	
	public Canvas getCanvas()
	{
		return mCanvas;
	}
	
	public void setNightModel(boolean b)
	{
		mIsNightModel = b;
	}
	
	public void setColor(int c)
	{
		mPaint.setColor(c);
	}
	
	public void setLineWidth(float width)
	{
		// Zero means restore the default paint's stroke width.
		if(width == 0)
			mPaint.setStrokeWidth(mOriginPaint.getStrokeWidth());
		else
			mPaint.setStrokeWidth(width);
	}
	
	public void setLineDash(float [] dash)
	{
		// Null restores the default path effect; otherwise the array holds dash intervals starting
		// at phase 0, so {4, 2} draws 4 on, 2 off.
		if (dash == null)
			mPaint.setPathEffect(mOriginPaint.getPathEffect());
		else
		{
			mPaint.setPathEffect(new DashPathEffect(dash, 0));
		}
	}
	
	public void drawPoint(float x, float y)
	{
		mCanvas.drawPoint(x, y, mPaint);
	}
	
	public void drawLine(float x1, float y1, float x2, float y2)
	{
		mCanvas.drawLine(x1, y1 , x2, y2, mPaint);
	}
	
	public void drawRect(float x0, float y0, float width, float height)
	{
		mPaint.setAntiAlias(false);
		mPaint.setStyle(Style.STROKE);
		// The outline spans whole pixels inclusively: x0 10 and width 5 put the right edge at 14,
		// where drawSolidRect would use 15. Afterwards anti-aliasing is on, whatever it was
		// before.
		mRect.set(x0, y0, x0 + width - 1, y0 + height - 1);
		mCanvas.drawRect(mRect, mPaint);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	
	public void drawSolidRect(float x0, float y0, float width, float height)
	{
		mPaint.setAntiAlias(false);
		mPaint.setStyle(Style.FILL);
		mRect.set(x0, y0, x0 + width, y0 + height);
		mCanvas.drawRect(mRect, mPaint);
		mPaint.setAntiAlias(true);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	
	public void drawCircle(float x0, float y0, float r)
	{
		mPaint.setStyle(Style.STROKE);
		mCanvas.drawCircle(x0 , y0, r, mPaint);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	
	public void drawSolidCircle(float x0, float y0, float r)
	{
		mPaint.setStyle(Style.FILL);
		mCanvas.drawCircle(x0, y0, r, mPaint);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	
	public void drawImage(float x, float y, Bitmap bm)
	{
		// This filter sets bitmap filtering for this draw; afterwards it is swapped for one that
		// clears bitmap filtering from later draws.
		mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
		if (mIsNightModel)
		{
			mCanvas.drawBitmap(bm, x, y, mNightPaint);
		}
		else
		{
			mCanvas.drawBitmap(bm, x, y, null);
		}
		mCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0));
	}
	
	public void drawResizeImage(float x, float y, float width, float height, Bitmap bm)
	{
		mRect.set(x, y, x + width, y + height);

		mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
		if (mIsNightModel)
		{
			mCanvas.drawBitmap(bm, null, mRect, mNightPaint);
		}
		else
		{
			mCanvas.drawBitmap(bm, null, mRect, null);
		}
		mCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0));
	}
	
	public void drawChar(float x, float y, char c)
	{
		// y is the top of the ascent, as in getCharBBox; the baseline lies one ascent below it.
		// The ascent comes from the last setFont on the shared font context. Before any setFont it
		// is 0.
		float newY = y + mFontContext.getAscent();
		mCh[0] = c;
		mCanvas.drawText(mCh, 0, 1, x, newY, mPaint);
	}

	public void drawString(float x, float y, char [] cs, int length)
	{
		// Unlike drawChar, y here is the baseline itself.
		mCanvas.drawText(cs, 0, length, x, y, mPaint);		
	}
	
	private float [] m_textPos = new float[256];
	public void drawString(char [] cs, float[] xpos, float y, int length, int style)
	{
		if (length == 0)
		{
			return;
		}
		// The buffer only grows; it holds interleaved x,y pairs, so length 3 fills x0, y, x1, y,
		// x2, y.
		if (m_textPos.length < 2 * length)
		{
			m_textPos = new float[2 * length];
		}
		int pos = 0;
		for(int i = 0; i < length; ++i)
		{
			m_textPos[pos++] = xpos[i];
			m_textPos[pos++] = y;
		}
		mCanvas.drawPosText(cs, 0, length, m_textPos, mPaint);
	}
	
	void openTextShadow(float x, float y, float r, int c)
	{
		// The shadow stays on the shared paint for every later draw until closeTextShadow.
		mPaint.setShadowLayer(r, x, y, c);
	}
	
	void closeTextShadow()
	{
		mPaint.clearShadowLayer();
	}
	
	public void drawPath(Path path)
	{
		mPaint.setStyle(Style.STROKE);
		mCanvas.drawPath(path, mPaint);
		mPaint.setStyle(mOriginPaint.getStyle());
	}
	
	public void fillPath(Path path)
	{
		mPaint.setStyle(Style.FILL);
		mCanvas.drawPath(path, mPaint);
		mPaint.setStyle(mOriginPaint.getStyle());
	}

	public void setClip(float x, float y, float w, float h)
	{
		// REPLACE discards the current clip, unlike intersectClip, which narrows it.
		mCanvas.clipRect(x, y, x + w, y + h, Op.REPLACE);
	}
	
	public void intersectClip(float x, float y, float w, float h)
	{
		mCanvas.clipRect(x, y, x + w, y + h, Op.INTERSECT);
	}
	
	public void intersectClip(Path path)
	{
		mCanvas.clipPath(path, Op.INTERSECT);
	}
	
	public void saveClip()
	{
		// Pair each saveClip with one restoreClip; restore pops the most recent save on the
		// canvas.
		mCanvas.save(Canvas.CLIP_SAVE_FLAG);
	}
	
	public void restoreClip()
	{
		mCanvas.restore();
	}
	
	public void translate(float dx, float dy)
	{
		mCanvas.translate(dx, dy);
	}
	
	public void setMatrix(Matrix matrix)
	{
		mCanvas.setMatrix(matrix);		
	}
	
	public void getMatrix(Matrix matrix)
	{
		mCanvas.getMatrix(matrix);
	}
	
	public void reSetMatrix()
	{
		// Sets the identity matrix, dropping any earlier translate or setMatrix.
		mCanvas.setMatrix(new Matrix());
	}
	
	/**
	 * setCanvas must be called before drawing.
	 */
	public AndroidVDC()
	{
		init();
	}
	Bitmap mBitmap = null;
	Bitmap getBitmap(){
		return mBitmap;
	}
	
	public AndroidVDC(Bitmap bm)
	{
		// A null bitmap leaves mCanvas unset. setCanvas must be called before drawing.
		if(bm == null)
		{
			init();
			return;
		}
		// Drawing lands in the bitmap, which getBitmap then returns.
		mCanvas = new Canvas(bm);
		mBitmap = bm;
		init();
	}

	
	public AndroidVDC(Picture picture, int width, int height)
	{
		mCanvas = picture.beginRecording(width, height);
		init();
	}
	
	public static final float NIGHT_PERCENT_DIM = 0.6f;
	
	private void init()
	{
		mPaint.setAntiAlias(true);
		
		
		// night mode keeps only the remaining brightness of each color channel
		float scale = 1.0f - NIGHT_PERCENT_DIM;
		// Only the RGB diagonal is scaled and alpha is kept, so with scale 0.4 a white channel of
		// 255 becomes 102.
		float [] mat = new float [] 
			{
				scale, 0, 0, 0, 0,
				0, scale, 0, 0, 0,
				0, 0, scale, 0, 0,
				0, 0, 0, 1.0f, 0,
			};
		
		ColorMatrix cm = new ColorMatrix();
		cm.set(mat);
		ColorMatrixColorFilter filter = new ColorMatrixColorFilter(cm);
		mNightPaint.setColorFilter(filter);
	}
	
	public AndroidFontContext getFontContext()
	{
		
		return mFontContext;
	}
	public Paint getPaint()
	{
		return mPaint;
	}

	public void drawImage(RectF src, RectF dst, Bitmap bm)
	{
		// Source edges are truncated to int, so 10.7 becomes 10; the destination keeps its float
		// edges.
		Rect rcSrc = new Rect((int)src.left, (int)src.top, (int)src.right, (int)src.bottom);

		mCanvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
		if (mIsNightModel)
		{
			mCanvas.drawBitmap(bm, rcSrc, dst, mNightPaint);
		}
		else
		{
			mCanvas.drawBitmap(bm, rcSrc, dst, null);
		}
		mCanvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.FILTER_BITMAP_FLAG, 0));
	}

	/**
	 * Never changed, so it serves as the baseline that shape calls restore style, stroke and dash
	 * from.
	 */
	private Paint mOriginPaint = new Paint();
	private Paint mNightPaint = new Paint();
	private Paint mPaint = new Paint();
	private RectF mRect = new RectF();
	private char[] mCh = new char[1];
	/**
	 * Must stay declared after mPaint, because this initializer reads mPaint and would otherwise
	 * get null.
	 */
	private AndroidFontContext mFontContext = new AndroidFontContext(mPaint);
	private Canvas mCanvas;
	
	private boolean mIsNightModel;

}
