/*
 * Lets the user pick one of five listed cancellation reasons and optionally type a note, then
 * confirm a cancel in a dialog. A Callback receives the outcome. The cancel button is enabled only
 * when a reason is chosen or text is typed; the "other" reason also needs non-empty text. The list
 * click listener and the text watcher both recompute this rule, sharing selectedReason and the
 * edit text. After confirmation the button label is swapped for a spinner until
 * notifyCancelSuccess or notifyCancelFailed swaps it back. While that spinner is visible,
 * requestCancel will not open another dialog.
 */
package com.velreria.xcurrency.plus.order.cancel_transfer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.KeyboardUtils;
import com.velreria.base.feature.util.TouchUtils;

import java.util.ArrayList;
import java.util.List;

public class CancelTransferView extends BaseView implements Cancellable, View.OnClickListener{
    @BindView(R2.id.scroll_view) ScrollView scrollView;
    @BindView(R2.id.resonlist) ListView reasonList;
    @BindView(R2.id.reason_edit) EditText reasonEdit;
    @BindView(R2.id.cancel_button_layout) RelativeLayout cancelLayout;
    @BindView(R2.id.cancel_text) TextView cancelText;
    @BindView(R2.id.loading) RotateImage cancelLoading;
    @BindView(R2.id.word_sum) TextView wordSum;
    @BindView(R2.id.content_layout) ConstraintLayout contentLayout;

    /**
     * Null until a reason is clicked; both the button-enable rule and getListText read it.
     */
    ConfirmDialog cancelDialog;
    CancelReasonAdapter reasonAdapter;
    List<String> reasons = new ArrayList<>();
    ReasonSelector reasonSelector;
    Callback callback;
    String orderId;
    String selectedReason;

    public CancelTransferView(Context context) {
        this(context, null);
    }

    public CancelTransferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CancelTransferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts the button disabled and the counter grey, matching the watcher's empty-text state, so
     * nothing can be submitted before the user gives a reason.
     */
    private void initListeners() {
        cancelLayout.setOnClickListener(this);
        cancelLayout.setEnabled(false);
        wordSum.setTextColor(Color.parseColor("#a1a7ab"));
        reasonEdit.addTextChangedListener(textWatcher);
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A shrinking height with a known previous size (for example when the soft
                // keyboard opens) scrolls down by the content height so the input stays visible;
                // oldBottom 0 skips the first layout.
                if (oldBottom != 0 && bottom - top < oldBottom - oldTop) {
                    int ph = contentLayout.getMeasuredHeight();
                    scrollView.smoothScrollTo(0, ph);
                }
            }
        });
    }

    private void initReasons() {
        reasons.add(getContext().getResources().getString(StringIds.plus_cancel_reason_text1));
        reasons.add(getContext().getResources().getString(StringIds.plus_cancel_reason_text2));
        reasons.add(getContext().getResources().getString(StringIds.plus_cancel_reason_text3));
        reasons.add(getContext().getResources().getString(StringIds.plus_cancel_reason_text4));
        reasons.add(getContext().getResources().getString(StringIds.plus_cancel_reason_text5));

        // reasonSelector is created after the click listener is set, which works because the
        // listener reads it only when an item is clicked.
        reasonAdapter = new CancelReasonAdapter(reasons, getContext());
        reasonList.setAdapter(reasonAdapter);
        setReasonClickListener();
        reasonSelector = new ReasonSelector(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void bindViews() {
        super.bindViews();
        initReasons();
        initListeners();
    }

    private void setReasonClickListener() {
        reasonList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter is refreshed so the list redraws with the new selected position.
                reasonSelector.setSelectedPosition(i);
                ((BaseAdapter)adapterView.getAdapter()).notifyDataSetChanged();
                selectedReason = reasons.get(i);
                // A listed reason is enough, except "other", which needs the typed text too.
                cancelLayout.setEnabled(!TextUtils.equals(selectedReason, getContext().getString(StringIds.plus_cancel_reason_other)) || !TextUtils.isEmpty(reasonEdit.getText()));
            }
        });
    }

    // Hides the soft keyboard when touching outside the reason input and the cancel button
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The null check covers touches that arrive before the bound views are set.
        if (reasonEdit != null) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            if (!TouchUtils.isPointInView(reasonEdit, x, y) && !TouchUtils.isPointInView(cancelLayout, x, y)) {
                // The context is cast to Activity, so this view must be hosted directly in an
                // Activity or a ClassCastException occurs here.
                KeyboardUtils.hideSoftInput((Activity) getContext(), (View) reasonEdit);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public String getEditText() {
        return reasonEdit.getText().toString();
    }

    public String getListText() {
        return selectedReason;
    }

    @Override
    public void onClick(View view) {
        if (view == cancelLayout) {
            KycEventTracker.logCancelTransferClick();
            requestCancel();
        }
    }

    /**
     * A new dialog is built on each request. "Keep transfer" does nothing; confirming notifies the
     * callback and then replaces the button label with the spinner.
     */
    private void showCancelDialog() {
        cancelDialog = new ConfirmDialog(getContext(), getContext().getResources().getString(StringIds.plus_cancel_remittance),
                getContext().getResources().getString(StringIds.cancel_message),
                getContext().getResources().getString(StringIds.plus_cancel_remittance),
                getContext().getResources().getString(StringIds.plus_keep_transfer));

        cancelDialog.setButtonListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                if (callback != null) callback.onCancel();

                cancelText.setVisibility(GONE);
                cancelLoading.setVisibility(View.VISIBLE);
            }
        });
        cancelDialog.show();
    }

    /**
     * Returns true whenever this view is visible, even if no dialog opens because a cancel is
     * already running; it returns false only when the view is hidden.
     */
    public boolean requestCancel() {
        if (getVisibility() == View.VISIBLE) {
            // A visible spinner means a confirmed cancel is still awaiting its result, so a second
            // dialog is suppressed.
            if (cancelLoading.getVisibility() == View.GONE) {
                showCancelDialog();
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * The button is restored only when a callback is set; the toast shows in either case.
     */
    public void notifyCancelSuccess() {
        if (callback != null) {
            cancelLoading.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            callback.onSuccess();
        }
        Toast.makeText(getContext(), StringIds.plus_cancel_transfer_success, Toast.LENGTH_SHORT).show();
    }

    public void notifyCancelFailed() {
        if (callback != null) {
            cancelLoading.setVisibility(View.GONE);
            cancelText.setVisibility(View.VISIBLE);
            callback.onFail();
        }
        Toast.makeText(getContext(), StringIds.plus_cancel_transfer_fail, Toast.LENGTH_SHORT).show();
    }

    public void setListener(Callback callback) {
        this.callback = callback;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Example: with "other" selected and the text cleared, the else branch first enables
            // the button because a reason is set, and the later check then disables it again.
            String content = editable.toString();
            if (!TextUtils.isEmpty(content)) {
                cancelLayout.setEnabled(true);
                wordSum.setTextColor(Color.parseColor("#323b43"));
            } else {
                cancelLayout.setEnabled(selectedReason != null);
                wordSum.setTextColor(Color.parseColor("#a1a7ab"));
            }
                if (TextUtils.equals(selectedReason, getContext().getResources().getString(StringIds.plus_cancel_reason_other))) {
                    if (TextUtils.isEmpty(reasonEdit.getText())) {
                        cancelLayout.setEnabled(false);
                    }
                }
            // The length is passed as a string format argument; for example, "abc" yields "3".
            wordSum.setText(getContext().getString(StringIds.plus_SearchRemark_Num, content.length() + ""));
        }
    };

    /**
     * Besides storing the id, this makes the view show itself through the base show method.
     */
    public void setOrderId(String orderId) {
        super.show();
        this.orderId = orderId;
    }

    /**
     * onCancel fires when the user confirms the dialog. onSuccess and onFail fire only through
     * notifyCancelSuccess and notifyCancelFailed.
     */
    public interface Callback {
        void onSuccess();
        void onCancel();
        void onFail();
    }
}
