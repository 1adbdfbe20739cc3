/*
 * Public-field snapshot of book and chapter names, time text, page numbers, idea count,
 * percentages, two-page flag and page color.
 */
package com.torbedor.iReader.JNI.ui;

public class JNIInformation implements Cloneable {
	public String mBookName;
	public String mChapName;
	public String mTimeStr;

	public int mPageIndex;
	public int mPageCount;
	public String mIdeaCount;
	public float mPowerPercent;
	public float mReadPercent;
	public boolean mIsTwoPage;
	public int mPageColor;
}
