/*
 * Adapts a native stream handle to java.io.InputStream. Each override forwards to a native method
 * along with the handle given to the constructor, and finalize releases that handle when the
 * object is collected.
 */
package com.torbedor.iReader.JNI.util;

import java.io.IOException;
import java.io.InputStream;

public class JNIInputStream extends InputStream {

    private long mHandle;

    /**
     * One-byte scratch buffer reused by every single-byte read, so concurrent reads on one
     * instance share it.
     */
    private byte[] mChar = new byte[1];

    public JNIInputStream(long handle) {
        mHandle = handle;
    }

    @Override
    public int read() throws IOException {
        // Reads one byte into the scratch buffer and treats any count other than 1 as end of
        // stream. The 0xff mask turns a signed byte such as 0xFF into 255 instead of -1, so it is
        // not mistaken for end of stream.
        return read(mHandle, mChar, 0, 1) == 1 ? mChar[0] & 0xff : -1;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        return read(mHandle, buffer, byteOffset, byteCount);
    }

    @Override
    public long skip(long byteCount) throws IOException {
        return skip(mHandle, byteCount);
    }

    @Override
    public int available() throws IOException {
        return available(mHandle);
    }

    @Override
    public void close() throws IOException {
        close(mHandle);
    }

    @Override
    public void mark(int readlimit) {
        mark(mHandle, readlimit);
    }

    @Override
    public boolean markSupported() {
        // Always reports mark support, so mark and reset behave however the native stream
        // implements them.
        return true;
    }

    @Override
    public synchronized void reset() throws IOException {
        reset(mHandle);
    }

    /**
     * The handle is released here at collection time, separately from close, so callers still
     * close the stream to end use promptly.
     */
    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        releaseHandle(mHandle);
    }

    private static native long createHandle();

    private static native void releaseHandle(long fd);

    private static native boolean open(long fd, String fileName);

    private native int read(long fd, byte[] data, int off, int length);

    private native long skip(long fd, long nChars);

    private native int available(long fd);

    private native void close(long fd);

    private native void mark(long fd, int readlimit);

    private native void reset(long fd);

}
