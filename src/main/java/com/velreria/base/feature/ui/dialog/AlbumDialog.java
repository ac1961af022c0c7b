/*
 * Builds a two-row vertical menu in code, the album option above a cancel option, and sends every
 * tap through one click handler. A tap on the album row calls onAlbum, any other row calls
 * onCancel, and with no listener set any tap just dismisses the dialog.
 */
package com.velreria.base.feature.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.dialog.BaseDialog;

/**
 * Offers to choose a photo from the album; the listener acts on the choice and dismisses the
 * dialog.
 */
public class AlbumDialog extends BaseDialog implements View.OnClickListener {

    public interface AlbumListener {
        void onAlbum();

        void onCancel();
    }

    private final TextView album;
    private AlbumListener listener;

    public AlbumDialog(Context context) {
        super(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // Only the album row is kept, since onClick tells the rows apart by comparing against it;
        // the cancel row is recognised as anything else.
        album = addOption(root, StringIds.plus_photo_source_album);
        addOption(root, StringIds.plus_cancel);
        setContentView(root);
    }

    private TextView addOption(LinearLayout root, int text) {
        TextView option = new TextView(getContext());
        // 16 dp converted to pixels, e.g. 32 px at density 2.0.
        int padding = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        option.setPadding(padding, padding, padding, padding);
        option.setText(text);
        option.setOnClickListener(this);
        root.addView(option);
        return option;
    }

    public void setListener(AlbumListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            dismiss();
        } else if (v == album) {
            listener.onAlbum();
        } else {
            listener.onCancel();
        }
    }
}
