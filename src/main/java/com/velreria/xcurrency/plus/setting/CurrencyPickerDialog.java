package com.velreria.xcurrency.plus.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.dialog.BaseDialog;

/**
 * Dialog with a title and a single-choice list of options; a tap checks the option and tells the
 * callback its position. The dialog stays open until the callback dismisses it.
 */
public class CurrencyPickerDialog extends BaseDialog implements AdapterView.OnItemClickListener {

    /**
     * Told the position of the tapped option.
     */
    public interface Callback {
        void onSelected(int position);
    }

    private final TextView titleText;
    private final ListView listView;
    private Callback callback;

    public CurrencyPickerDialog(Context context) {
        super(context);
        View root = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_dialog_currency_picker, null);
        setContentView(root);
        titleText = root.findViewById(ViewIds.title);
        listView = root.findViewById(ViewIds.picker_list);
        listView.setOnItemClickListener(this);
    }

    public void setData(String title, String[] options) {
        titleText.setText(title);
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_single_choice, options));
    }

    public void setSelected(int position) {
        listView.setItemChecked(position, true);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        listView.setItemChecked(position, true);
        if (callback != null) {
            callback.onSelected(position);
        }
    }

    /**
     * Drops the callback, for a dialog that is let go.
     */
    public void release() {
        callback = null;
    }
}
