/*
 * Public-field bounds of an information bar area, with top and bottom heights and a show flag.
 */
package com.torbedor.iReader.JNI.ui;

public class JNIInformationbarArea implements Cloneable {
	public int mLeft;
	public int mTop;
	public int mRight;
	public int mBottom;
	public int mWidth;
	public int mBarHeightT;
	public int mBarHeightB;
	public int mShowBarFlag;
}
