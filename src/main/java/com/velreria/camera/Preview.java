/*
 * Abstract base for a preview view. Subclasses supply the View, its class and whether it is
 * available, and may override getSurface or getSurfaceHolder, which return null here. The size is
 * stored through setSize, and changes are reported through notifyListener.
 */
package com.velreria.camera;

import android.view.SurfaceHolder;
import android.view.View;

abstract class Preview {

    interface Listener {
        void onChanged();
    }

    private Listener mListener;

    private int mWidth, mHeight;

    void setListener(Listener listener) {
        mListener = listener;
    }

    abstract View getView();

    abstract Class getViewClass();

    Object getSurface() {
        return null;
    }

    SurfaceHolder getSurfaceHolder() {
        return null;
    }

    /**
     * @return {@code true} if {@link #getSurface()} is available for use.
     */
    abstract boolean isAvailable();

    int getHeight() {
        return mHeight;
    }

    int getWidth() {
        return mWidth;
    }

    /**
     * Requires setListener to have been called first, because the listener is invoked with no null
     * check.
     */
    protected void notifyListener() {
        mListener.onChanged();
    }

    void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

}
