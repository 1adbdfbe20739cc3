/*
 * Carries one chapter patch item: an id, an html path and the html bytes.
 */
package com.torbedor.iReader.JNI.ui;

public class JNIChapterPatchItem {

    public String itemID;
    public String htmlPath;
    public byte[] htmlData;
    public boolean forbidSelfPage;

    public JNIChapterPatchItem(String id, String path, byte[] data) {
        // All three constructor arguments are required, and any null throws
        // IllegalArgumentException; forbidSelfPage starts false.
        if (id == null || path == null || data == null) {
            throw new IllegalArgumentException();
        }
        itemID = id;
        htmlPath = path;
        htmlData = data;
    }

}
