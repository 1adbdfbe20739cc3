/*
 * Finds a crop region for an Android bitmap by handing its pixels to native code. The static entry
 * point picks a pixel-format code from the bitmap config, creates a native handle for it, feeds
 * all edges of the bitmap, then asks for the region sized to the bitmap's width and height, and
 * frees the handle. An instance holds only that handle, and finalize frees it again only if it was
 * not already zeroed.
 */
package com.torbedor.iReader.JNI;

import android.graphics.Bitmap;
import android.graphics.RectF;

public class BitmapEdger
{
	/**
	 * The native handle made here is released before this method returns.
	 */
	public static RectF getBitmapCutEdgeRegion(Bitmap bm)
	{
		int type = getBitmapType(bm);
		BitmapEdger edger = new BitmapEdger(type);
		edger.addAllEdge(edger.mHandle, bm);
		RectF region = edger.getCutEdgeRegion(edger.mHandle, bm.getWidth(), bm.getHeight());
		releaseHandle(edger.mHandle);
		edger.mHandle = 0;
		return region;
	}
	
	private static final int BITMAP_TYPE_RGBA8888 = 0; 
	private static final int BITMAP_TYPE_ARGB8888 = 1; 
	private static final int BITMAP_TYPE_RGB565 = 2; 
	
	private long mHandle;
	
	private BitmapEdger(int type)
	{
		mHandle = createHandle(type);
	}
	
	private static int getBitmapType(Bitmap bm)
	{
		// ARGB_8888 maps to code 0 and RGB_565 to code 2; any other config throws before a native
		// handle is made.
		Bitmap.Config config = bm.getConfig();
		if (config == Bitmap.Config.ARGB_8888)
		{
			return BITMAP_TYPE_RGBA8888;
		}
		else if (config == Bitmap.Config.RGB_565)
		{
			return BITMAP_TYPE_RGB565;
		}
		else
		{
			throw new IllegalArgumentException("BitmapEdger not support bitmap with config:" + config);
		}
	}
	
	@Override
	protected void finalize() throws Throwable
	{
		super.finalize();
		// The handle is freed after super.finalize, so nothing may use mHandle later. One already
		// released is 0.
		if (mHandle != 0)
			releaseHandle(mHandle);
	}
	
	private native static long createHandle(int type);
	
	private native static void releaseHandle(long handle);
	
	private native boolean isEdgeFinish(long handle, int dir);
	
	private native void addEdge(long handle, int dir, Bitmap bm);
	
	private native void addAllEdge(long handle, Bitmap bm);
	
	private native RectF getCutEdgeRegion(long handle, int width, int height);
}
