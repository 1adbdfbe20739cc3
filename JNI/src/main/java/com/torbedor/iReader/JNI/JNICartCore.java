/*
 * Native bridge to the UiControl library for opening and reading a book file. Init returns a long
 * handle that the other instance methods take and that Close receives; the static header calls
 * need only a file name.
 */
package com.torbedor.iReader.JNI;

public class JNICartCore {

	static {
		System.loadLibrary("UiControl");
	}
	protected native long Init();
    protected native void Close(long handle);
    protected native void SetToken(long handle , String token);
    protected native int Open(long handle,String filename);

	/**
	 * @fn获得书的json信息
	 * 
	 * @param handle
	 * @return json串信息
	 */
    protected native String GetHeader(long handle);

	/**
	 * @fn获得书的零碎头信息
	 * @param filename
	 * @return
	 */
    protected static native String DecodeHeader(String filename);
    
    protected native int DecodeData(long handle,int position,int index,byte[] inbuf,int inlen);
    protected native int GetImageData(long handle,int position,byte[] outbuf,int outlen);
    
	/**
	 * @fnEpub图书解析信息
	 * @param filename
	 * @return
	 */
    protected static native String GetEpubHeader(String filename);
    
}
