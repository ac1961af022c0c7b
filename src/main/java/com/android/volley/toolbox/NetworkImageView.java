package com.android.volley.toolbox;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Handles fetching an image from a URL as well as the lifecycle of the
 * associated request.
 */
public class NetworkImageView extends ImageView {
    /** Container of the current image request, if any */
    private p a;

    public NetworkImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NetworkImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        int height = getHeight();
        ScaleType scaleType = getScaleType();

        boolean wrapWidth = false, wrapHeight = false;
        if (getLayoutParams() != null) {
            wrapWidth = getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT;
            wrapHeight = getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        // Zero size with a fixed dimension means layout has not sized this view yet. A view
        // wrapping content in both directions may still be 0 by 0, so it goes on.
        if (width == 0 && height == 0 && !(wrapWidth && wrapHeight)) {
            // We don't know our width and height yet.
            return;
        }

        // No URL is set on this view, so it is always cleared.
        String requestUrl = null;
        if (TextUtils.isEmpty(requestUrl)) {
            if (a != null) {
                a.a();
                a = null;
            }
            setImageBitmap(null);
            return;
        }

        if (a != null) {
            if (a.c() != null) {
              // Same URL as the running request: keep it rather than restarting the load on every
              // layout pass.
              if (a.c().equals(requestUrl)) return;

                // if there was a pre-existing request, cancel it as we're no longer interested
                // in the content
                a.a();
                setImageBitmap(null);
            }
        }

        // Wrap-content dimensions are passed on as 0.
        int maxWidth = wrapWidth ? 0 : width;
        int maxHeight = wrapHeight ? 0 : height;

        k imageLoader = null;

        // update the container to track the new request.
        a = imageLoader.a(requestUrl, new u(this, true), maxWidth, maxHeight, scaleType);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (a != null) {
            // If the view was bound to an image request, cancel it and clear
            // out the image from the view.
            a.a();
            setImageBitmap(null);
            // also clear out the container so we can reload the image if necessary.
            a = null;
        }
        // The request is cancelled and the image cleared before the superclass handles the detach.
        super.onDetachedFromWindow();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Redraw so the view reflects its new drawable state, such as pressed or focused.
        invalidate();
    }

}
