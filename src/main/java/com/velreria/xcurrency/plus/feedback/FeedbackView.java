/*
 * Runs the feedback form: a text field with a live word count, a contact field, a horizontal
 * picture strip, and a submit button that is enabled only while the input is valid. Each edit goes
 * through a TextWatcher into updateSubmitState, which reads the counter's colour as the flag for a
 * valid count. Submitting shows a loading dialog and passes both texts to the presenter. The
 * callbacks showNetworkError and showSuccessDialog dismiss that dialog. Picture picks and removals
 * are also handed to the presenter. Back asks for confirmation while either field holds text.
 */
package com.velreria.xcurrency.plus.feedback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.ui.dialog.LoadingDialog;

import common.ui.view.inject.ActivityViewInjector;

import java.util.List;

public class FeedbackView extends BaseView implements FeedbackContract, View.OnClickListener, PictureAdapter.OnPictureActionListener {
    @BindView(R2.id.back_img)
    ImageView backImg;
    @BindView(R2.id.submit)
    TextView submit;
    @BindView(R2.id.word_sum)
    TextView wordSum;
    @BindView(R2.id.content)
    EditText content;
    @BindView(R2.id.horizontal_recycleview)
    RecyclerView horizontalRecycleView;
    @BindView(R2.id.contact_way)
    EditText contactWay;


    private LoadingDialog loadingDialog;
    /**
     * fitSystemWindows fills in left, top and right here on newer platforms.
     */
    private int[] insets = new int[4];

    private FeedbackPresenter presenter;

    private PictureAdapter pictureAdapter;

    /**
     * Request code of the last picture pick, -1 until onPictureSelected reports one.
     * onPictureResult passes it on to the presenter.
     */
    private int requestCode = -1;

    /**
     * Each dialog is created on first use and released in release.
     */
    ConfirmDialog exitDialog;
    ConfirmDialog succeedDialog;

    private TextWatcher contentWatcher = new ContentWatcher(this);
    private TextWatcher contactWatcher = new ContactWatcher(this);

    public FeedbackView(Context context) {
        this(context, null);
    }

    public FeedbackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FeedbackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        presenter = new FeedbackPresenter(context, this);
    }

    /**
     * 非 ASCII 字符按 2 个字计算
     *
     * @param content 文字内容
     * @return 字数
     */
    final int getWordCount(String content) {
        int count = 0;
        if (TextUtils.isEmpty(content)) {
            return count;
        }
        for (int i = 0; i < content.length(); i++) {
            // Each UTF-16 char is counted separately. Example: "ab" plus one Chinese character
            // gives 1 + 1 + 2 = 4. A character stored as a surrogate pair counts 4.
            if (content.charAt(i) < 128) {
                count++;
            } else {
                count += 2;
            }
        }
        return count;
    }

    private void initListeners() {
        backImg.setOnClickListener(this);
        submit.setOnClickListener(this);
        content.addTextChangedListener(contentWatcher);
        contactWay.addTextChangedListener(contactWatcher);
        // pictureAdapter is created in initPictureList, so this method must run after initViews,
        // or this line throws NullPointerException.
        pictureAdapter.setOnPictureActionListener(this);
    }


    final void updateSubmitState() {
        // Submit stays off when either field is empty, when the contact is over 30 chars, or when
        // wordSum is not grey. ContentWatcher sets grey only for counts from 10 to 500. Example:
        // four Chinese characters count 8, which turns the counter red and keeps submit off.
        if (TextUtils.isEmpty(contactWay.getText()) || TextUtils.isEmpty(content.getText()) ||
                wordSum.getCurrentTextColor() != Color.parseColor("#a1a7ab") ||
                contactWay.getText().length() > 30) {
            submit.setClickable(false);
            submit.setEnabled(false);
            submit.setTextColor(Color.parseColor("#cbcfd3"));
        } else {
            submit.setClickable(true);
            submit.setEnabled(true);
            submit.setTextColor(Color.parseColor("#3876e5"));
        }
    }

    /**
     * 此方法用于初始化反馈截图列表
     */
    private void initPictureList() {
        // One row laid out horizontally, so the pictures scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        horizontalRecycleView.setLayoutManager(staggeredGridLayoutManager);

        // The adapter needs an Activity, so this view's context must be one.
        pictureAdapter = new PictureAdapter((Activity) getContext());
        horizontalRecycleView.setAdapter(pictureAdapter);
    }

    private void initViews() {

        ActivityViewInjector.inject((Activity) getContext(), this);
        // Submit starts disabled until a watcher's call to updateSubmitState enables it.
        submit.setClickable(false);
        submit.setEnabled(false);
        initPictureList();

        VectorDrawableCompat svgDrawable = VectorDrawableUtils
                .createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        svgDrawable.setTint(Color.BLACK);
        backImg.setImageDrawable(svgDrawable);
        backImg.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);

        wordSum.setTypeface(FontUtils.getTypeface());
        contactWay.setTypeface(FontUtils.getTypeface());
    }

    @Override
    protected final boolean fitSystemWindows(Rect insets) {
        // Both branches return super's result; only the newer branch records the insets.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            this.insets[0] = insets.left;
            this.insets[1] = insets.top;
            this.insets[2] = insets.right;
            return super.fitSystemWindows(insets);
        } else {
            return super.fitSystemWindows(insets);
        }
    }

    public String getPhotoName() {
        return pictureAdapter.getCurrentPath();
    }

    @Override
    public void release() {
        super.release();

        // Any of these may never have been created, hence each null check.
        if (null != exitDialog) {
            exitDialog.release();
        }

        if (null != succeedDialog) {
            succeedDialog.release();
        }

        if (null != loadingDialog) {
            loadingDialog.release();
        }

        if (null != pictureAdapter) {
            pictureAdapter.release();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == backImg) {
            // The screen finishes only when handleBackPressed showed no exit dialog, that is, when
            // both fields are empty.
            if (!handleBackPressed()) {
                Activity activity = (Activity) getContext();
                activity.finish();
            }
        } else if (v == submit) {
            submit();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // initViews must come first, because initListeners uses the adapter it creates.
        initViews();
        initListeners();
    }

    /**
     * 提交反馈
     */
    public void submit() {
        // A single LoadingDialog is made on the first submit and reused. showNetworkError and
        // showSuccessDialog dismiss it, so they rely on submit having run first.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext());
        }
        loadingDialog.show();
        presenter.submitFeedback(content.getText().toString(), contactWay.getText().toString());
    }


    @Override
    public void showNetworkError() {
        loadingDialog.dismiss();
        Toast.makeText(getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSuccessDialog() {
        loadingDialog.dismiss();

        if (succeedDialog == null) {
            // Built once and reused. SucceedDialogListener dismisses it and finishes the activity
            // from either button.
            succeedDialog = new ConfirmDialog(getContext(), getContext().getString(StringIds.plus_dialog_feedback_succeed_title), getContext().getString(StringIds.plus_dialog_feedback_succeed_msg), "", getContext().getString(StringIds.plus_i_know));
            succeedDialog.setButtonListener(new SucceedDialogListener(this));
        }
        succeedDialog.show();
    }

    /**
     * 处理返回事件
     *
     * @return true: 已处理（显示退出确认框）
     */
    public boolean handleBackPressed() {
        // Example: empty content with contact "x" shows the dialog and returns true. With both
        // fields empty it returns false, so the back button finishes directly.
        if ((TextUtils.isEmpty(content.getText()) && TextUtils.isEmpty(contactWay.getText()))) {
            return false;
        } else {
            if (exitDialog == null) {
                exitDialog = new ConfirmDialog(getContext(), getContext().getString(StringIds.plus_dialog_exit_feedback_title), getContext().getString(StringIds.plus_dialog_exit_feedback_msg), getContext().getString(StringIds.plus_still_exit), getContext().getString(StringIds.plus_btn_cancel));
                exitDialog.setButtonListener(new ExitDialogListener(this));
            }
            exitDialog.show();
            return true;
        }
    }

    public void onPictureResult(Intent data) {
        // Passes the code stored by onPictureSelected together with the adapter's current path.
        presenter.handlePickResult(requestCode, data, pictureAdapter.getCurrentPath());
    }

    public void setPictures(List<String> paths) {
        pictureAdapter.setPictures(paths);
    }

    @Override
    public void onPictureRemoved(int position) {
        // The removal is only passed to the presenter here; the adapter's list changes when
        // setPictures is called.
        presenter.removePicture(position);
    }

    public void onTakePhotoResult(Intent data) {
        // Photo results always go with -1 rather than the stored requestCode.
        presenter.handlePickResult(-1, data, pictureAdapter.getCurrentPath());
    }

    @Override
    public void onPictureSelected(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Counts the content's words into wordSum as "count/500", grey while the count is between 10
     * and 500 and red outside, and updates the submit button from it.
     */
    static class ContentWatcher implements TextWatcher {
        private final FeedbackView view;

        ContentWatcher(FeedbackView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            int count = view.getWordCount(s.toString());
            view.wordSum.setText(count + "/500");
            // Example: 12 ASCII letters show "12/500" in grey. A count of 9 or of 501 turns it red
            // and so disables submit.
            view.wordSum.setTextColor(Color.parseColor(count >= 10 && count <= 500 ? "#a1a7ab" : "#f25b5b"));
            view.updateSubmitState();
        }
    }

    /**
     * Updates the submit button when the contact changes.
     */
    static class ContactWatcher implements TextWatcher {
        private final FeedbackView view;

        ContactWatcher(FeedbackView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            view.updateSubmitState();
        }
    }

    /**
     * Closes the screen once the sent feedback is acknowledged.
     */
    static class SucceedDialogListener implements ConfirmDialog.ButtonListener {
        private final FeedbackView view;

        SucceedDialogListener(FeedbackView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            // Both buttons act the same: dismiss, then finish the activity.
            onCancel();
        }

        @Override
        public void onCancel() {
            view.succeedDialog.dismiss();
            ((Activity) view.getContext()).finish();
        }
    }

    /**
     * Leaves the unsent feedback on "still exit", or stays on cancel.
     */
    static class ExitDialogListener implements ConfirmDialog.ButtonListener {
        private final FeedbackView view;

        ExitDialogListener(FeedbackView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            // Finishing discards the typed feedback; nothing here saves it.
            view.exitDialog.dismiss();
            ((Activity) view.getContext()).finish();
        }

        @Override
        public void onCancel() {
            view.exitDialog.dismiss();
        }
    }
}
