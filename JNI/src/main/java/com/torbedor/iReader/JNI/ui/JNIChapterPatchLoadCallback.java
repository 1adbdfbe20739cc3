package com.torbedor.iReader.JNI.ui;

/**
 * Implemented by the app and handed to the engine through core.setChapterPatchLoadCallback.
 */
public interface JNIChapterPatchLoadCallback {
}
