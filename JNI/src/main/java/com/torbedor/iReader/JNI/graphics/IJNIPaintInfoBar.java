package com.torbedor.iReader.JNI.graphics;

import android.graphics.Canvas;

import com.torbedor.iReader.JNI.ui.JNIInformation;
import com.torbedor.iReader.JNI.ui.JNIInformationbarArea;

/**
 * Paint parameters are set one ID at a time. The night-mode flag is passed with each drawToCanvas
 * call.
 */
public interface IJNIPaintInfoBar 
{
	/**
	 * 设置画笔的属性
	 * 
	 * @param paintID
	 *            画笔参数ID
	 * @param color
	 *            参数值
	 */
	public void setPaintParam(
			int 	paintID, 
			float	color);
	
	
	/**
	 * 将信息内容输出到画布
	 * 
	 * @param information	信息内容
	 * @param canvas		画布
	 * @param region		位置区域
	 * @param isNightModel	是否是夜间模式
	 */
	public void drawToCanvas(
			JNIInformation 				information, 
			Canvas 						canvas, 
			JNIInformationbarArea		region,
			boolean						isNightModel);
}
