/*
 * Declares the drawing and highlight hooks that rendering code calls back into: supplying a
 * Picture, receiving selection points with their line info, showing or hiding a highlight view,
 * and drawing decorations, mark renders, triggers, selection ends and image effects onto a Canvas.
 * Only signatures are given, so call order and behaviour are up to implementers and their callers.
 */
package com.torbedor.iReader.JNI.highlight;

import android.graphics.Canvas;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.RectF;

public interface ICoreDrawCallback {
	Picture getPicture();
	void setPoints(PointF point, MarkLineInfo lineInfo, int flag);
	void showHighLightView();
	void hideHighLightView();
	void requestRefreshView();
	void drawDecorationAfterDrawPage(Canvas canvas);
	void correctMarkParargaphAttrBeforeDrawPage(int markType, long id, int chapterIndex, int paragraphId, int paragraphSrcOffset);
	void drawBeforeRend(Canvas canvas, MarkRenderDrawParam param);
	void drawAfterRend(Canvas canvas, MarkRenderDrawParam param);
	RectF drawActionTrigger(Canvas canvas, MarkRenderDrawParam param);
	RectF drawParagraphTrigger(Canvas canvas, MarkRenderDrawParam param);
	void drawSelectRend(Canvas canvas, RectF endRect, RectF startRect, int state);
	void drawActiveImageEffect(Canvas canvas, RectF imageRect);
	void drawGalleryImageEffect(Canvas canvas, RectF imageRect, int width, int height);
	void setDrawVisibility(boolean visible);
	void setHighlightTurnPagePoints(float left, float top, float right, float bottom);
}
