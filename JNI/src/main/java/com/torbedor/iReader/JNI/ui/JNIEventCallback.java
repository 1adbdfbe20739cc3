/*
 * Single callback that takes chapter, power, page and read progress and returns a string.
 */
package com.torbedor.iReader.JNI.ui;

public interface JNIEventCallback {
    String onLoadInformationIdeaCountEvent(int chapIndex, float powerPercent, int pageIndex, float readPercent);
}
