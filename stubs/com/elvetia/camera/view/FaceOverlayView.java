// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.camera.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * Drawn over the camera preview: outlines the face the engine found, while showing faces is on.
 */
public class FaceOverlayView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showFace;
    private FaceRectInfo faceRect;

    public FaceOverlayView(Context context) {
        super(context);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4f);
        paint.setColor(Color.GREEN);
    }

    public void setShowFace(boolean showFace) {
        this.showFace = showFace;
        invalidate();
    }

    /**
     * The face to outline; null outlines none.
     */
    public void setFaceRect(FaceRectInfo faceRect) {
        this.faceRect = faceRect;
        postInvalidate();
    }

    public void refresh() {
        postInvalidate();
    }

    /**
     * Clears the outline and stops showing faces.
     */
    public void reset() {
        faceRect = null;
        showFace = false;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showFace && faceRect != null) {
            canvas.drawRect(faceRect.rect, paint);
        }
    }
}
