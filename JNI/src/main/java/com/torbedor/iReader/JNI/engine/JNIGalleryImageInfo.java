package com.torbedor.iReader.JNI.engine;

/**
 * Gallery image info of one page. The page index is set by core before native code fills the
 * rest.
 */
public class JNIGalleryImageInfo {
    public int mPageIndex;

    public JNIGalleryImageInfo(int pageIndex) {
        mPageIndex = pageIndex;
    }
}
