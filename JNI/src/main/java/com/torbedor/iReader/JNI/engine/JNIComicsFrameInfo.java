package com.torbedor.iReader.JNI.engine;

/**
 * Frame info of one comics page, created empty by core and filled by native code.
 */
public class JNIComicsFrameInfo {
}
