package com.velreria.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.IOException;

/**
 * Camera preview with a shutter: opens the back (facing 0) or front (facing 1) camera, shows its
 * preview and hands each taken picture's JPEG bytes to its listener.
 */
public class CameraView extends FrameLayout implements SurfaceHolder.Callback {

    /**
     * Told the JPEG bytes of each picture taken.
     */
    public interface CameraListener {
        void onPictureTaken(byte[] data);
    }

    private final SurfaceView surface;
    private Camera camera;
    private int facing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private boolean surfaceReady;
    private CameraListener listener;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        surface.getHolder().addCallback(this);
    }

    public void setCameraListener(CameraListener listener) {
        this.listener = listener;
    }

    /**
     * Switches to the back (0) or front (1) camera, reopening it if it runs.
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
     * Opens the camera of the chosen facing and starts its preview; does nothing while it runs or
     * when the device has no such camera or it cannot be opened.
     */
    public void start() {
        if (camera != null) {
            return;
        }
        int id = findCamera();
        if (id < 0) {
            return;
        }
        try {
            camera = Camera.open(id);
            camera.setDisplayOrientation(90);
            if (surfaceReady) {
                camera.setPreviewDisplay(surface.getHolder());
            }
            camera.startPreview();
        } catch (RuntimeException | IOException e) {
            stop();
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
     * Takes a picture with the running camera and passes its JPEG bytes to the listener.
     */
    public void takePicture() {
        if (camera == null) {
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera taken) {
                if (listener != null) {
                    listener.onPictureTaken(data);
                }
            }
        });
    }

    private int findCamera() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (camera != null) {
            try {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (IOException e) {
                stop();
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }
}
