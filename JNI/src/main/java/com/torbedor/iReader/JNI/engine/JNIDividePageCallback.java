/*
 * Listener for a task's start, its progress as a percentage, and its end.
 */
package com.torbedor.iReader.JNI.engine;

public interface JNIDividePageCallback
{
	public void onStart();
	
	public void onChange(int percent);
	
	public void onEnd();
}
