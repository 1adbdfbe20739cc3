package com.torbedor.iReader.JNI.ui;

import android.graphics.RectF;

/**
 * Rect shapes are added or removed one at a time, or all at once through clrShap.
 */
public interface JNIGLRender {
    /**
     * Notice GLSurfaceView Render it.
     * 
     */
    void requestRender();
    
    /**
     * Add a RectF shap.
     * @param shap
     */
    void addRectF(RectF shap);
    
    /**
     * Delete a RectF shap.
     * @param shap
     */
    void delRectF(RectF shap);
    
    /**
     * Clear all rect shap
     */
    void clrShap();
}
