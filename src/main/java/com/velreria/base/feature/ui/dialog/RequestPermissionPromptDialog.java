/*
 * A modal dialog that asks the user to grant a permission, showing an icon, title, message and a
 * button that leads to settings. The constructor inflates the layout and binds the five views, and
 * onCreate, which runs on the first show, sets fonts, the close button background and the click
 * handlers. Callers display it through showWithIcon or showWithResources. Both buttons only
 * forward to the PromptListener, so closing the dialog is up to that listener, for example by
 * calling dismissPrompt.
 */
package com.velreria.base.feature.ui.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.DrawableResources;
import com.velreria.base.feature.LayoutResources;
import com.velreria.base.feature.R2;
import com.velreria.xcurrency.plus.ui.dialog.BaseDialog;
import com.velreria.xcurrency.plus.util.FontUtils;

/**
 * 用于询问权限运行的对话框
 */

public class RequestPermissionPromptDialog extends BaseDialog {

    @BindView(R2.id.permission_img)
    ImageView img;
    @BindView(R2.id.permission_close)
    ImageView close;
    @BindView(R2.id.permission_title)
    TextView title;
    @BindView(R2.id.permission_content)
    TextView content;
    @BindView(R2.id.permission_to_setting)
    TextView toSetting;
    /**
     * Optional: both click handlers check it for null, so clicks before setListener or after
     * dismissPrompt do nothing.
     */
    private PromptListener listener;

    public RequestPermissionPromptDialog(@NonNull Context context) {
        super(context);

        View v = LayoutInflater.from(getContext()).inflate(LayoutResources.base_dialog_request_permission_prompt, null);
        setContentView(v);
        // Fills the annotated fields from the inflated view, so the views exist before any show
        // call sets their content.
        ButterKnife.bind(this, v);
    }

    public void setListener(PromptListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //字体设置
        title.setTypeface(FontUtils.getTypeface());
        content.setTypeface(FontUtils.getTypeface());
        toSetting.setTypeface(FontUtils.getTypeface());

        close.setBackgroundDrawable(getContext().getResources().getDrawable(DrawableResources.base_ripple_rounded_oval_bg));

        // Only outside touches are blocked here; the back key is handled by the key listener
        // below.
        setCanceledOnTouchOutside(false);


        close.setOnClickListener(v -> {
            if (listener != null) {
                listener.close();
            }
        });

        toSetting.setOnClickListener(v -> {
            if (listener != null) {
                listener.onToSettingClick();
            }
        });

        // Consumes every back key event, so back never closes the dialog and it leaves only
        // through code such as dismissPrompt.
        setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
    }

    /**
     * show with Drawable
     */
    public void showWithIcon(Drawable imgDrawable, CharSequence titleStr, CharSequence contentStr,
                             CharSequence toSettingStr) {
        // Showing first makes onCreate run on the first display, so fonts and click handlers are
        // in place before the content is filled in.
        super.show();

        img.setImageDrawable(imgDrawable);

        title.setText(titleStr);
        content.setText(contentStr);
        toSetting.setText(toSettingStr);
    }

    /**
     * show with ResId
     */
    public void showWithResources(int imgResources, int titleStr, int contentStr,
                                  int toSettingStr) {
        // Same order as showWithIcon, but every argument is a resource id resolved by
        // setImageResource and setText.
        super.show();

        img.setImageResource(imgResources);

        title.setText(titleStr);
        content.setText(contentStr);
        toSetting.setText(toSettingStr);
    }

    /**
     * 委托dismiss
     */
    public void dismissPrompt() {
        dismiss();
        // Dropped after dismissing so that a later show without a new setListener ignores button
        // clicks and the dialog no longer holds the caller's listener.
        listener = null;
    }

    /**
     * 监听
     */
    public interface PromptListener {
        /**
         * 去设置
         */
        void onToSettingClick();

        /**
         * 关闭
         */
        void close();
    }

}
