/*
 * Java front for a native render engine. The constructor creates a native handle, and each public
 * method passes that handle to a static native call. Drawing goes through one reused AndroidVDC:
 * drawPage points it at the given canvas before the native draw, so native code paints onto that
 * canvas. finalize releases the handle.
 */
package com.torbedor.iReader.JNI.engine;

import android.graphics.Canvas;

import com.torbedor.iReader.JNI.graphics.AndroidVDC;

public class RenderEngine 
{
	public RenderEngine()
	{
		mHandler = createHandler();
	}
	
	public boolean openBook(String bookName)
	{
		return openBook(mHandler, bookName);
	}

	public boolean gotoNextPage()
	{
		return gotoNextPage(mHandler);		
	}

	public boolean gotoPrevPage()
	{
		return gotoPrevPage(mHandler);
	}
	
	public void drawPage(Canvas canvas)
	{
		mVDC.setCanvas(canvas);
		drawPage(mHandler, mVDC);
	}
	
	@Override
	protected void finalize() throws Throwable 
	{
		releaseHandler(mHandler);
		super.finalize();
	}
	
	private native static long createHandler();
	
	private native static void releaseHandler(long handler);
	
	private native static boolean openBook(long handler, String bookName);
	
	private native static boolean gotoNextPage(long handler);
	
	private native static boolean gotoPrevPage(long handler);
	
	private native static void drawPage(long handler, AndroidVDC vdc);
	
	private long mHandler;
	
	private AndroidVDC mVDC = new AndroidVDC();
}
