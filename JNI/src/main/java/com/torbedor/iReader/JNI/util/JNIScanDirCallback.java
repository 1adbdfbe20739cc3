/*
 * Directory-scan listener: a start call, one onFind per found file with path, name, folder, type,
 * size and modify time, then an end call.
 */
package com.torbedor.iReader.JNI.util;

public interface JNIScanDirCallback {

	void onFind(String filePath, String fileName, String folderName, int fileType, long fileLen, long lastModify);

	void onScanStart();

	void onScanEnd();
}
