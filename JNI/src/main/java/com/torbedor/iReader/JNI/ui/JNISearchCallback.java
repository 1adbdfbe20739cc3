/*
 * Search listener: a start notice, one onFind per match with key and chapter, then an end notice
 * telling whether the search was cancelled.
 */
package com.torbedor.iReader.JNI.ui;

public interface JNISearchCallback {
	void onSearchStart();
	void onFind(String key, String chapPath, String chapName);
	void onSearchEnd(boolean cancel);
}
