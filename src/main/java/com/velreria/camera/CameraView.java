package com.velreria.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

import java.io.IOException;
import java.util.SortedSet;

/**
 * A camera preview on the device camera: start() opens the camera of the chosen facing (0 back,
 * 1 front) and shows its preview, stop() lets it go; takePicture() hands the JPEG to the listener.
 */
@SuppressWarnings("deprecation")
public class CameraView extends FrameLayout {

    /**
     * Gets each picture taken, as JPEG bytes, on the main thread.
     */
    public interface CameraListener {
        void onPictureTaken(byte[] data);
    }

    private final Preview preview;
    private final SizeMap previewSizes = new SizeMap();
    private CameraListener cameraListener;
    private Camera camera;
    private int facing;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        preview = new SurfacePreview(context, this);
        // The surface may come after start(); the preview begins once it is there.
        preview.setListener(() -> {
            if (camera != null) {
                startPreview();
            }
        });
    }

    public void setCameraListener(CameraListener cameraListener) {
        this.cameraListener = cameraListener;
    }

    /**
     * Chooses the camera; a running camera is reopened with the new facing.
     */
    public void setFacing(int facing) {
        if (this.facing == facing) {
            return;
        }
        this.facing = facing;
        if (camera != null) {
            stop();
            start();
        }
    }

    /**
     * Opens the camera of the chosen facing, if the device has one, and shows its preview.
     */
    public void start() {
        if (camera != null) {
            return;
        }
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
            Camera.getCameraInfo(id, info);
            if (info.facing == facing) {
                camera = Camera.open(id);
                break;
            }
        }
        if (camera != null && preview.isAvailable()) {
            startPreview();
        }
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Takes a picture with the open camera; the preview goes on afterwards.
     */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, (data, taken) -> {
            if (cameraListener != null) {
                cameraListener.onPictureTaken(data);
            }
            taken.startPreview();
        });
    }

    /**
     * Shows the preview in the largest size whose ratio is nearest the view's (upright) ratio.
     */
    private void startPreview() {
        Camera.Parameters parameters = camera.getParameters();
        previewSizes.clear();
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            previewSizes.add(new Size2(size.width, size.height));
        }
        float target = (float) Math.max(preview.getWidth(), preview.getHeight())
                / Math.min(preview.getWidth(), preview.getHeight());
        AspectRatio best = null;
        for (AspectRatio ratio : previewSizes.getRatios()) {
            if (best == null || Math.abs(ratio.toFloat() - target) < Math.abs(best.toFloat() - target)) {
                best = ratio;
            }
        }
        if (best != null) {
            SortedSet<Size2> sizes = previewSizes.getSizes(best);
            parameters.setPreviewSize(sizes.last().getWidth(), sizes.last().getHeight());
            camera.setParameters(parameters);
        }
        camera.setDisplayOrientation(90);
        try {
            camera.setPreviewDisplay(preview.getSurfaceHolder());
        } catch (IOException e) {
            return;
        }
        camera.startPreview();
    }

    /**
     * The preview on a SurfaceView filling the CameraView; tells its listener when the surface
     * changes.
     */
    static class SurfacePreview extends Preview {

        private final SurfaceView surfaceView;

        SurfacePreview(Context context, FrameLayout parent) {
            surfaceView = new SurfaceView(context);
            parent.addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
                @Override
                public void surfaceCreated(SurfaceHolder holder) {
                }

                @Override
                public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                    setSize(width, height);
                    notifyListener();
                }

                @Override
                public void surfaceDestroyed(SurfaceHolder holder) {
                    setSize(0, 0);
                }
            });
        }

        @Override
        View getView() {
            return surfaceView;
        }

        @Override
        Class getViewClass() {
            return SurfaceHolder.class;
        }

        @Override
        SurfaceHolder getSurfaceHolder() {
            return surfaceView.getHolder();
        }

        @Override
        boolean isAvailable() {
            return getWidth() != 0 && getHeight() != 0;
        }
    }
}
