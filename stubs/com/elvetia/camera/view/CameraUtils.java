// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.camera.view;

import android.hardware.Camera;
import android.view.Surface;

import java.util.List;

/**
 * Camera geometry for the preview: display rotation in degrees, the preview size nearest a target,
 * and the display and frame rotations for a camera.
 */
@SuppressWarnings("deprecation")
public class CameraUtils {

    /**
     * Whether the target width and height are swapped against the camera's landscape sizes, which
     * is so while the display is upright (0 or 180 degrees).
     */
    public static boolean shouldExchange(int rotation) {
        return rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180;
    }

    public static int getDegrees(int rotation) {
        switch (rotation) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * The size whose aspect is nearest width/height, the larger of equals; sizes must not be empty.
     */
    public static Camera.Size getBestPreviewSize(List<Camera.Size> sizes, int width, int height) {
        float target = (float) width / height;
        Camera.Size best = sizes.get(0);
        for (Camera.Size size : sizes) {
            float diff = Math.abs((float) size.width / size.height - target);
            float bestDiff = Math.abs((float) best.width / best.height - target);
            if (diff < bestDiff || (diff == bestDiff && size.width * size.height > best.width * best.height)) {
                best = size;
            }
        }
        return best;
    }

    /**
     * The rotation for Camera.setDisplayOrientation; the front camera's preview is mirrored.
     */
    public static int getDisplayOrientation(Camera.CameraInfo info, int degrees) {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    /**
     * The rotation that turns a preview frame upright.
     */
    public static int getFrameRotation(Camera.CameraInfo info, int degrees) {
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (info.orientation + degrees) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }
}
