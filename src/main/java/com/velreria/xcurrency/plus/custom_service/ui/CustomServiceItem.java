/*
 * Shows one contact row made of a title, a message and an optional copy icon, and puts the message
 * on the clipboard when the icon is tapped. CustomServiceItem_ViewBinding sets the three view
 * fields. onFinishInflate then attaches the copy listener. setInfo fills all three parts once at
 * setup, and setMsg later changes only the message text.
 */
package com.velreria.xcurrency.plus.custom_service.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;

public class CustomServiceItem extends BaseView {
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.msg)
    TextView msg;
    @BindView(R2.id.copy)
    ImageView copy;
    /**
     * Built along with the row, but attached to the icon only in initListeners, which
     * onFinishInflate calls.
     */
    private OnClickListener copyListener = new CopyClickListener(this);

    public CustomServiceItem(Context context) {
        this(context, null);
    }

    public CustomServiceItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomServiceItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initListeners() {
        copy.setOnClickListener(copyListener);
    }

    public void setInfo(String titleStr, String msgStr, boolean isCopied) {
        title.setText(titleStr);
        msg.setText(msgStr);
        // With isCopied false the icon is GONE, so it takes no layout space and cannot be tapped.
        copy.setVisibility(isCopied ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initListeners();
    }

    public void setMsg(String msgStr) {
        msg.setText(msgStr);
    }

    /**
     * Copies the row's message to the clipboard and says so.
     */
    static class CopyClickListener implements OnClickListener {
        private final CustomServiceItem item;

        CopyClickListener(CustomServiceItem item) {
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            ClipboardManager clipboard = (ClipboardManager) item.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // Both texts are read at click time, so a message changed later by setMsg is the one
            // that gets copied. The title becomes the clip's label.
            clipboard.setPrimaryClip(ClipData.newPlainText(item.title.getText(), item.msg.getText()));
            Toast.makeText(item.getContext(), StringIds.plus_copy_success, Toast.LENGTH_SHORT).show();
        }
    }
}
