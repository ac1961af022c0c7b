package com.velreria.xcurrency.ui;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The letter index bar of the newer picker: the app's index bar (plus.ui.VerticalIndexView) told
 * its letters, and telling the touched letter and its height in the bar.
 */
public class VerticalIndexView extends com.velreria.xcurrency.plus.ui.VerticalIndexView {

    public interface IndexListener {
        void onIndexTouch(char ch, float selectedOffsetY);

        void onIndexMove(char ch, float selectedOffsetY);

        void onIndexRelease();
    }

    public VerticalIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndexLetters(String letters) {
        setIndex(letters);
    }

    public void setIndexListener(final IndexListener listener) {
        setTouchEventListener(new OnIndexTouchListener() {
            @Override
            public void onIndexUp() {
                listener.onIndexRelease();
            }

            @Override
            public void onIndexDown(char index, float x, float y) {
                listener.onIndexTouch(index, y);
            }

            @Override
            public void onIndexMove(char index, float x, float y) {
                listener.onIndexMove(index, y);
            }
        });
    }
}
