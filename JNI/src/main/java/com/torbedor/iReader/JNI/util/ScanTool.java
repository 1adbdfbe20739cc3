/*
 * Wraps a native directory scanner. The constructor creates it with a callback and stores the
 * returned pointer, which scanPath and stop pass back to native code.
 */
package com.torbedor.iReader.JNI.util;

public class ScanTool {

	private long mPtr;
	
	static {
		System.loadLibrary("UiControl");
	}
	
	/**
	 * These static helpers take a path directly and need no scanner instance.
	 */
	public static native int getFileCountInDir(String strPath);
	
	public static native void delFilesInDir(String strPath);

	public ScanTool(JNIScanDirCallback callback, int scanTypes, int folderNum) {
		mPtr = this.create(callback, scanTypes, folderNum);  
	}
	
	public void scanPath(String[] pathes, String[] ftypes, int[] versions, int subScan)
	{
		scanPath(mPtr, pathes, ftypes, versions, subScan);
	}
	
	public void stop()
	{
		stop(mPtr);
	}
	
	private native long create(Object callback, int scanTypes, int folderNum);
	
	private native void scanPath(long ptr, String[] pathes, String[] ftypes, int[] versions, int subScan);
	
	private native void stop(long ptr);
}
