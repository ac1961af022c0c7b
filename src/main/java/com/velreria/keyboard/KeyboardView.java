package com.velreria.keyboard;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.velreria.keyboard.listener.KeyboardListener;

/**
 * Grid keypad whose keys come from a KeyboardLayouts layout. Every tap or long press reaches the
 * listener as the key's position; getCurrentNumberList turns it into the key's value.
 */
public class KeyboardView extends GridLayout {

    private KeyboardListener listener;

    // The values of the current keys, by position: "0"-"9", ".", "+", "-", "x", "÷" or "del".
    private String[] numberList = new String[0];

    // Fill of a pressed key; 0 leaves pressed keys unmarked.
    private int keyCodePressedColor = 0;

    public KeyboardView(Context context) {
        super(context);
    }

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumColumns(int numColumns) {
        setColumnCount(numColumns);
    }

    /**
     * Replaces the keys with those of the layout, whose key views carry their values as tags. A
     * non-null icon at a key's position replaces the layout's image for that key.
     */
    public void setKeyLayout(int layoutId, Drawable[] icons) {
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        numberList = new String[getChildCount()];
        for (int i = 0; i < numberList.length; i++) {
            ImageView key = (ImageView) getChildAt(i);
            numberList[i] = (String) key.getTag();
            if (icons != null && i < icons.length && icons[i] != null) {
                key.setImageDrawable(icons[i]);
            }
            key.setBackground(pressedBackground());
            final int position = i;
            key.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.onKeyClick(position);
                }
            });
            key.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (listener == null) return false;
                    listener.onKeyLongClick(position);
                    return true;
                }
            });
        }
    }

    public String[] getCurrentNumberList() {
        return numberList;
    }

    public void setKeyCodePressedColor(int color) {
        keyCodePressedColor = color;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setBackground(pressedBackground());
        }
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener and the keys.
     */
    public void release() {
        listener = null;
        removeAllViews();
        numberList = new String[0];
    }

    private Drawable pressedBackground() {
        StateListDrawable background = new StateListDrawable();
        background.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(keyCodePressedColor));
        background.addState(new int[0], new ColorDrawable(0));
        return background;
    }
}
