package com.torbedor.iReader.JNI.engine;

/**
 * Filled by native appendChap/appendChapFile when they fail. mCode stays 0 and mMessage null
 * while no error is set.
 */
public class ZLError {
    public int mCode;
    public String mMessage;
}
