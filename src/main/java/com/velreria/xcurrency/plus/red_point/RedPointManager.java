package com.velreria.xcurrency.plus.red_point;

/**
 * Hands the red point count to the badge attached to it.
 */
public class RedPointManager {

    private RedPointListener listener;

    public void attach(RedPointListener listener) {
        this.listener = listener;
    }

    public void detach() {
        this.listener = null;
    }

    public interface RedPointListener {
        void onCountChanged(int count);
    }
}
