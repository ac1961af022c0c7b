/*
 * Shows a camera preview on a SurfaceView and queues preview frames for a consumer that pulls them
 * through getVideoFrame. start() launches an AsyncTask that opens a camera off the UI thread, and
 * its result reaches onCameraOpened. configureCamera then sets focus, preview size and
 * orientation, and resizes the view to cover the surface. Both onCameraOpened and surfaceChanged
 * call configureCamera, which returns early until a camera and a surface size are both known.
 * onPreviewFrame and getVideoFrame share a two-frame list under that list's lock, while the
 * running, finished and stopped flags decide when frames are taken and when an end marker is
 * returned.
 */
package com.elvetia.camera.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.elvetia.camera.view.FrameSource.VideoFrame;
import com.elvetia.comm.log.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as a pull-based FrameSource: callers drive it with start, stop, finish and clearBuffers,
 * and poll getVideoFrame for frames.
 */
public class FOSCameraPreview extends SurfaceView implements Camera.PreviewCallback, SurfaceHolder.Callback, FrameSource {

    /**
     * Static, so every instance shares the surface size and the last configured frame size;
     * surfaceWidth and surfaceHeight stay 0 until the first surfaceChanged, which keeps
     * configureCamera from running.
     */
    private static int surfaceWidth;
    private static int surfaceHeight;
    /**
     * Preview frame size read back from the camera parameters in configureCamera; each queued
     * VideoFrame is built from these values.
     */
    private static int frameWidth;
    private static int frameHeight;
    /**
     * Passed unchanged into each VideoFrame; nothing in this class changes it.
     */
    private static float threshold = 300f;
    /**
     * Wanted lens direction, compared with Camera.CameraInfo.facing; 1 is CAMERA_FACING_FRONT, and
     * setCameraFace keeps the value at 0 or 1.
     */
    private int cameraFacing = 1;
    /**
     * Index of the opened camera, set on the background thread when Camera.open succeeds and read
     * later in configureCamera; -1 until then.
     */
    private int cameraId = -1;
    /**
     * Rotation handed to every VideoFrame; -1 until configureCamera computes it from the sensor
     * and display orientation.
     */
    private int frameRotation = -1;
    private Context context;
    private Camera camera;
    /**
     * Set once configureCamera has finished, so any later call returns at once; start() resets it
     * so a newly opened camera gets configured.
     */
    private boolean configured = false;
    /**
     * running gates onPreviewFrame; finished makes getVideoFrame return an end marker once the
     * queue is empty; stopped marks a released camera and makes getVideoFrame return an end marker
     * at once.
     */
    private boolean running = false;
    private boolean finished = false;
    private boolean stopped = false;
    private SurfaceHolder surfaceHolder;
    /**
     * Optional overlay created by showFaceObjects; it receives this view's layout params so face
     * rectangles scaled by scale line up with the preview.
     */
    private FaceOverlayView faceOverlay;
    /**
     * The buffered frames.
     */
    private final ArrayList<VideoFrame> frames;
    /**
     * Guards surfaceChanged so that only the first reported surface size is recorded.
     */
    private boolean surfaceReady;
    private VideoFrame latestFrame;
    /**
     * Factor from frame pixels to view pixels, set in configureCamera and applied to face
     * rectangles in setRectInfo; 0 until configured.
     */
    private float scale = 0.0f;

    /**
     * Registering the holder callback here is what later delivers surfaceChanged and
     * surfaceDestroyed.
     */
    public FOSCameraPreview(Context c, AttributeSet attrs) {
        super(c, attrs);
        LogUtil.debug(" FOSCameraPreview");
        this.context = c;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
        frames = new ArrayList<>();
        surfaceReady = false;
    }

    /**
     * Opens the camera in an AsyncTask so Camera.open does not block the UI thread; onPostExecute
     * hands the result to onCameraOpened on the UI thread.
     */
    @SuppressLint("StaticFieldLeak")
    private void initCamera() {

        LogUtil.debug(" initCamera");
        AsyncTask<Void, Void, Camera> cameraOpenTask = new AsyncTask<Void, Void, Camera>() {

            @Override
            protected void onPreExecute() {
            }

            @Override
            protected Camera doInBackground(Void... params) {
                return openCamera(params);
            }

            // Returns null without opening anything when a camera is already held. Otherwise it
            // takes the first camera whose facing equals cameraFacing, and failing that the first
            // with facing 0 (CAMERA_FACING_BACK); for example, a device with only a back camera
            // and cameraFacing 1 opens that back camera.
            protected Camera openCamera(Void... params) {
                if (camera != null) {
                    LogUtil.debug("initCamera mCamera is null");
                    return null;
                }
                Camera.CameraInfo info = new Camera.CameraInfo();
                int numCameras = Camera.getNumberOfCameras();
                LogUtil.debug("initCamera Camera.getNumberOfCameras(): " + numCameras);
                int cameraIndex = -1;
                for (int id = 0; id < numCameras; id++) {
                    Camera.getCameraInfo(id, info);
                    LogUtil.debug(" initCamera camera: " + info.facing);
                    if (info.facing == cameraFacing) {
                        cameraIndex = id;
                        break;
                    }
                }
                if (cameraIndex == -1) {
                    for (int id = 0; id < numCameras; id++) {
                        Camera.getCameraInfo(id, info);
                        LogUtil.debug("initCamera camera: " + info.facing);
                        if (info.facing == 0) {
                            cameraIndex = id;
                            break;
                        }
                    }
                }
                // 没有摄像头
                if (cameraIndex == -1) {
                    LogUtil.debug("initCamera has no camera");
                    // The toast is shown in onPostExecute on the UI thread
                    return null;
                } else {
                    LogUtil.debug(" Trying to open camera with new open(" + cameraIndex + ") ");
                    // Camera.open throws RuntimeException when the connection fails; that becomes
                    // a null result and leaves cameraId unchanged.
                    try {
                        @SuppressLint({"NewApi"}) Camera _camera = Camera.open(cameraIndex);
                        cameraId = cameraIndex;
                        return _camera;
                    } catch (RuntimeException e) {
                        LogUtil.error(" Camera #" + cameraIndex + "failed to open: " + e.getMessage());
                        return null;
                    }
                }
            }

            @Override
            protected void onPostExecute(Camera camera) {
                onCameraOpened(camera);
            }
        };
        cameraOpenTask.execute();
    }

    /**
     * Runs on the UI thread. A null result, which also comes back when a camera was already held,
     * releases any held camera and shows a toast.
     */
    @SuppressWarnings("deprecation")
    private void onCameraOpened(Camera cameraOrNull) {
        if (cameraOrNull == null) {
            // Opening failed
            if (camera != null) {
                surfaceHolder.removeCallback(this);
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            Toast.makeText(context.getApplicationContext(), "无摄像头", Toast.LENGTH_SHORT).show();
            return;
        } else {
            // If stopPreview ran while the task was opening, the new camera is released at once;
            // the camera field then stays null, so configureCamera returns early.
            if (stopped && cameraOrNull != null) {
                surfaceHolder.removeCallback(this);
                cameraOrNull.setPreviewCallback(null);
                cameraOrNull.stopPreview();
                cameraOrNull.release();
                cameraOrNull = null;
            }
            if (cameraOrNull != null) {
                camera = cameraOrNull;
            }
            configureCamera();
        }
    }

    /**
     * Configures the camera display.
     */
    @SuppressWarnings("deprecation")
    private void configureCamera() {
        // Called from both onCameraOpened and surfaceChanged; it returns early until a camera is
        // held and the surface size is non-zero, so the later of the two does the setup.
        LogUtil.debug(" configureCamera ");
        if (configured) {
            return;
        }
        // 相机未初始化
        if (camera == null || surfaceWidth == 0) {
            return;
        }
        if (surfaceHeight == 0) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<Camera.Size> sizes = params.getSupportedPreviewSizes();

        List<String> focusModes = params.getSupportedFocusModes();
        // Prefers continuous-picture focus, falls back to auto, and otherwise keeps the camera
        // default.
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        } else if (focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
            LogUtil.debug("focusModes");
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
        }

        int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
        // When shouldExchange reports true for the display rotation, the surface width and height
        // are passed swapped to the size search.
        boolean exchange = CameraUtils.shouldExchange(rotation);
        int degrees = CameraUtils.getDegrees(rotation);
        LogUtil.debug(" shouldExchange:" + exchange);
        Camera.Size bestSize;
        if (exchange) {
            bestSize = CameraUtils.getBestPreviewSize(sizes, surfaceHeight, surfaceWidth);
        } else {
            bestSize = CameraUtils.getBestPreviewSize(sizes, surfaceWidth, surfaceHeight);
        }
        params.setPreviewSize(bestSize.width, bestSize.height);
        LogUtil.debug(String.format(Locale.getDefault(),
                " params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d",
                frameWidth, frameHeight, surfaceWidth, surfaceHeight));
        LogUtil.debug(String.format(Locale.getDefault(),
                " params previewSize.width:%d,previewSize.height%d",
                bestSize.width, bestSize.height));

        Camera.CameraInfo info = new Camera.CameraInfo();
        // Local copy of the field, which was written on the task's background thread and is read
        // here on the UI thread.
        int cameraId = this.cameraId;
        Camera.getCameraInfo(cameraId, info);
        LogUtil.debug(String.format(Locale.getDefault()," degrees:%d,info.orientation:%d",
                degrees,info.orientation));
        // displayOrientation rotates the on-screen preview, while frameRotation is the separate
        // value recorded for frame consumers.
        int displayOrientation = CameraUtils.getDisplayOrientation(info, degrees);
        // 设置每帧的方向
        frameRotation = CameraUtils.getFrameRotation(info, degrees);

        camera.setDisplayOrientation(displayOrientation);
        // Parameters are applied before setPreviewDisplay and startPreview; an IOException from
        // setPreviewDisplay is only logged, and setup continues.
        camera.setParameters(params);
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
            LogUtil.error(" Exception: " + e.getMessage());
        }
        // Read back from params, so the frame size holds the same values set as the preview size
        // above.
        frameWidth = params.getPreviewSize().width;
        frameHeight = params.getPreviewSize().height;
        LogUtil.debug(String.format(Locale.getDefault(),
                " params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d",
                frameWidth, frameHeight, surfaceWidth, surfaceHeight));
        FrameLayout.LayoutParams layoutParams;

        // Compares the surface aspect ratio with the frame's height over width, treating the frame
        // as turned a quarter turn, and grows the view to cover the surface. Example: a 1080x2160
        // surface gives 0.5 and a 1280x720 frame gives 0.5625, so the second branch makes the view
        // 1215x2160 with scale 1.6875, overflowing in width and centred horizontally. A 1080x1920
        // surface gives 0.5625 and takes the first branch: 1080x1920, scale 1.5.
        if ((float) surfaceWidth / (float) (surfaceHeight) >= (float) frameHeight / (float) frameWidth) {
            LogUtil.debug("  充满屏幕1");
            layoutParams = new FrameLayout.LayoutParams(surfaceWidth, (int) (frameWidth * ((float) surfaceWidth / frameHeight)), Gravity.CENTER_VERTICAL);
            scale = surfaceWidth / (float) frameHeight;
            setLayoutParams(layoutParams);
            if (faceOverlay != null) {
                faceOverlay.setLayoutParams(layoutParams);
            }
        } else {
            LogUtil.debug("  充满屏幕2");
            layoutParams = new FrameLayout.LayoutParams((int) (frameHeight * ((float) (surfaceHeight) / frameWidth)), surfaceHeight, Gravity.CENTER_HORIZONTAL);
            scale = (surfaceHeight) / (float) frameWidth;
            setLayoutParams(layoutParams);
            if (faceOverlay != null) {
                faceOverlay.setLayoutParams(layoutParams);
            }
        }

        LogUtil.debug(" mScale:%d" + scale);
        // The preview callback is attached before configured is set and the preview is started.
        camera.setPreviewCallback(this);
        configured = true;
        //开始预览
        camera.startPreview();
    }

    @SuppressWarnings("deprecation")
    private void startPreview2() {
        LogUtil.debug(" startPreview() ");
        if (this.camera != null) {
            return;
        }
        surfaceHolder.addCallback(this);
        this.initCamera();
        finished = false;
        stopped = false;
    }

    /**
     * Unlike clearBuffers, this also drops latestFrame. The overlay reference is cleared, but the
     * overlay view itself stays in the parent.
     */
    private void cleanDataBuffer() {
        LogUtil.debug("cleanDataBuffer");
        synchronized (frames) {
            frames.clear();
        }
        if (faceOverlay != null) {
            faceOverlay.setFaceRect(null);
            faceOverlay.reset();
            faceOverlay = null;
        }
        if (latestFrame != null) {
            latestFrame = null;
        }
    }

    @Override
    public void start() {
        LogUtil.debug(" start() ");
        running = true;
        configured = false;
        finished = false;
        context = getContext();

        startPreview2();
    }

    @Override
    public void clearBuffers() {
        LogUtil.debug(" clearBuffers() ");
        synchronized (frames) {
            if (faceOverlay != null) {
                faceOverlay.setFaceRect(null);
                faceOverlay.reset();
                faceOverlay = null;
            }
            frames.clear();
        }
    }

    @Override
    public void finish() {
        LogUtil.debug(" finish() ");
        finished = true;
        cleanDataBuffer();
    }

    @Override
    public void stop() {
        LogUtil.debug(" stop() ");
        running = false;
        cleanDataBuffer();
    }

    @SuppressWarnings("deprecation")
    public void stopPreview() {
        LogUtil.debug(" stopPreview() ");
        if (stopped) {
            return;
        }
        if (camera != null) {
            surfaceHolder.removeCallback(this);
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        running = false;
        stopped = true;
        cleanDataBuffer();
    }

    /**
     * Any value of 1 or more selects 1 and anything else selects 0; the choice takes effect the
     * next time a camera is opened.
     */
    public void setCameraFace(int cameraFacing) {
        if (cameraFacing >= 1) {
            this.cameraFacing = 1;
        } else {
            this.cameraFacing = 0;
        }
    }

    @Override
    public void setRectInfo(float[] rect) {
        LogUtil.debug(" setRectInfo() ");
        FaceRectInfo rectInfo;
        if (faceOverlay != null) {
            rectInfo = FaceRectInfo.from(rect, scale);
            faceOverlay.setFaceRect(rectInfo);
        }
    }

    @Override
    public VideoFrame getVideoFrame() {
        // 是否已停止
        if (stopped) {
            return new VideoFrame(true);
        }
        synchronized (frames) {
            if (frames.size() > 0) {
                return frames.remove(0);
            }
            if (finished) {
                return new VideoFrame(true);
            } else {
                return null;
            }
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        LogUtil.debug(" surface changed");
        if (!surfaceReady) {
            surfaceReady = true;
            //初始化cameraPreview界面的大小
            surfaceWidth = width;
            surfaceHeight = height;
            configureCamera();
            LogUtil.debug(String.format(Locale.getDefault(),
                    " params mFrameWidth:%d,mFrameHeight%d,mSurfaceWidth:%d,mSurfaceHeight%d",
                    frameWidth, frameHeight, surfaceWidth, surfaceHeight));
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtil.debug(" surface created");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        LogUtil.debug(" surfaceDestroyed() ");
        stopPreview();
        context = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(
                resolveSize(
                        getSuggestedMinimumWidth(),
                        widthMeasureSpec
                ),
                resolveSize(
                        getSuggestedMinimumHeight(),
                        heightMeasureSpec
                )
        );
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!running) {
            return;
        }
        if (finished || stopped) {
            return;
        }
        synchronized (frames) {
            if (frames.size() < 2) {
                latestFrame = new VideoFrame(frameHeight, frameWidth, frameRotation, threshold, data, false);
                frames.add(latestFrame);
            }
        }

    }


    /**
     * Showing creates the overlay and adds it to the parent, which must be a FrameLayout for the
     * cast to succeed; showing again only refreshes the existing overlay.
     */
    public void showFaceObjects(boolean show) {
        LogUtil.debug(" showFaceObjects");
        if (show) {
            if (faceOverlay == null) {
                faceOverlay = new FaceOverlayView(context);
                faceOverlay.setShowFace(true);
                ((FrameLayout) this.getParent()).addView(faceOverlay);
            } else {
                faceOverlay.setShowFace(true);
                faceOverlay.refresh();
            }
        } else {
            // The overlay view is removed from the parent and the reference is dropped.
            if (faceOverlay != null) {
                ((FrameLayout) this.getParent()).removeView(faceOverlay);
            }
            // After hiding, the next show builds a new overlay, which gets this view's layout
            // params only when configureCamera runs again.
            faceOverlay = null;
        }
    }
}
