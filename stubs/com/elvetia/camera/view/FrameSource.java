// Stand-in for part of the liveness SDK (com.elvetia, not served) that the copied FOSCameraPreview and
// FOSSilentEngine call: written from those callers; its native engine is NativeSilentLibrary.
package com.elvetia.camera.view;

/**
 * A source of camera frames for the liveness detector: started and stopped by the detector, which
 * polls it for frames and hands back the face rectangle it found.
 */
public interface FrameSource {

    void start();

    void stop();

    /**
     * Ends the source: once its buffered frames are taken, getVideoFrame gives an end frame.
     */
    void finish();

    void clearBuffers();

    /**
     * The face found in the last frame, as left, top, right and bottom in frame pixels.
     */
    void setRectInfo(float[] rect);

    /**
     * The oldest buffered frame, an end frame once the source is done, or null when none is ready.
     */
    VideoFrame getVideoFrame();

    /**
     * One preview frame (NV21 bytes) with its size and the rotation that turns it upright, or an
     * end marker.
     */
    class VideoFrame {
        public final int width;
        public final int height;
        public final int rotation;
        public final float threshold;
        public final byte[] data;
        public final boolean end;

        public VideoFrame(boolean end) {
            this(0, 0, 0, 0f, null, end);
        }

        public VideoFrame(int width, int height, int rotation, float threshold, byte[] data, boolean end) {
            this.width = width;
            this.height = height;
            this.rotation = rotation;
            this.threshold = threshold;
            this.data = data;
            this.end = end;
        }
    }
}
