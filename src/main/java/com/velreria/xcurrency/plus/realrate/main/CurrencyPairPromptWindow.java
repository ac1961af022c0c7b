/*
 * Popup that shows one line of prompt text in a window as wide as its content and 48dp high. The
 * constructor inflates the layout, binds textView through ButterKnife, and makes the popup
 * focusable and closable by touches outside it. A tap on the content only forwards to the
 * DismissListener. The caller sets that listener, and dismissPrompt clears it after closing the
 * window.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.R2;

import support.common.ui.util.DensityUtil;

public class CurrencyPairPromptWindow extends PopupWindow {

    @BindView(R2.id.text)
    TextView textView;
    private Unbinder unbinder;
    private Activity activity;

    public CurrencyPairPromptWindow(Activity activity) {
        super();
        this.activity = activity;

        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.plus_window_xtransfer_currency_pair_prompt, null);
        // A tap on the content does not close the popup itself; it only calls the listener, and
        // does nothing when none is set.
        contentView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onDismiss();
            }
        });
        setContentView(contentView);
        unbinder = ButterKnife.bind(this, contentView);
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // A non-null background, together with the focusable and outside-touchable flags, lets a
        // tap outside the popup close it.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converted from dp to pixels for the activity's screen density, so the height is the same
        // physical size on every screen.
        setHeight(DensityUtil.dp2px(activity, 48.0F));

        setAnimationStyle(R.style.plus_pop_window_theme_anim_style);
    }

    private DismissListener listener;

    public void setListener(DismissListener listener) {
        this.listener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public void setPromptText(String promptText) {
        // textView is filled by the ButterKnife bind in the constructor, so this can be called on
        // any constructed window.
        textView.setText(promptText);
    }

    public void dismissPrompt() {
        dismiss();
        // The listener is dropped only here; a plain dismiss() keeps it attached.
        listener = null;
    }


}
