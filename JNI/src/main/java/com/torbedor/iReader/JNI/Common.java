/*
 * Loads the UiControl native library on first use and exposes four static native calls that each
 * take a byte array with a start position.
 */
package com.torbedor.iReader.JNI;

public class Common
{
	static
	{
		System.loadLibrary("UiControl");
	}
	
	public static native int FileLoadDataCRC(String fileName, byte[] data, int pos);

	public static native int FileSaveDataCRC(String fileName, byte[] data, int pos);
	
	public static native int DataEncode(byte [] data, int code, int pos);
	
	public static native int DataDecode(byte [] data, int code, int pos);
}
