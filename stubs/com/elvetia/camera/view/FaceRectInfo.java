// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.camera.view;

import android.graphics.RectF;

/**
 * A face rectangle in view pixels, scaled from the frame pixels the engine reports.
 */
public class FaceRectInfo {

    public final RectF rect;

    private FaceRectInfo(RectF rect) {
        this.rect = rect;
    }

    /**
     * From left, top, right and bottom in frame pixels and the frame-to-view scale.
     */
    public static FaceRectInfo from(float[] rect, float scale) {
        return new FaceRectInfo(new RectF(rect[0] * scale, rect[1] * scale, rect[2] * scale, rect[3] * scale));
    }
}
