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

    /**
     * Hands the red point count of the stored app config to the attached listener.
     */
    public void refresh(android.content.Context context) {
        if (listener != null) {
            listener.onCountChanged(com.velreria.xcurrency.plus.AppConfig.getInstance().redPointConfig.getCount());
        }
    }
}
