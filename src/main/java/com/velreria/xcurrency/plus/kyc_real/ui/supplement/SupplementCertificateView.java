/*
 * Collects a picture of a certificate's front and of its reverse side, and then submits both
 * together with either an account or a certificate type and number. bindData or bindAccount stores
 * what will be submitted, clears both boxes and slides the view in. Tapping a box records that box
 * in the view's own tag and asks the listener to pick an image. setImage then reads that tag to
 * choose the box, stores the image path in the box's tag, and enables confirm once both boxes hold
 * a path. Confirm shows a spinner and hands the paths to the presenter, and showSubmitError,
 * showNetworkError and notifySuccess undo the spinner again.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.supplement;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.LinkedHashMap;

public class SupplementCertificateView extends BaseView implements ISupplementCertificateView, View.OnClickListener {

    @BindView(ViewIds.title_layout)
    ConstraintLayout titleLayout;

    @BindView(ViewIds.exit)
    ImageView back;

    @BindView(ViewIds.title)
    TextView title;

    @BindView(ViewIds.box1)
    FrameLayout box1;

    @BindView(ViewIds.image1)
    ImageView image1;

    @BindView(ViewIds.add1)
    RelativeLayout add1;

    @BindView(ViewIds.re_upload1)
    TextView reUpload1;


    @BindView(ViewIds.box2)
    FrameLayout box2;

    @BindView(ViewIds.image2)
    ImageView image2;

    @BindView(ViewIds.add2)
    RelativeLayout add2;

    @BindView(ViewIds.re_upload2)
    TextView reUpload2;

    @BindView(ViewIds.confirm_layout)
    RelativeLayout confirmLayout;

    @BindView(ViewIds.confirm)
    TextView confirm;

    @BindView(ViewIds.loading)
    RotateImage loading;

    @BindView(ViewIds.cover)
    View cover;


    /**
     * Receives the image-pick, re-upload and success requests, and is nulled by release; every
     * call site checks it for null first.
     */
    CertificateListener listener;
    private BuriedListener buriedListener;

    /**
     * certType and certNumber are submitted only while account is null.
     */
    private String certType;
    private String certNumber;
    /**
     * Rebuilt by updateConfirmState with the keys "front" and then "reverse"; LinkedHashMap keeps
     * that insertion order for the presenter.
     */
    private LinkedHashMap<String, String> images = new LinkedHashMap<>();
    /**
     * Created in the constructor with this view as its argument, and used only by the confirm
     * click.
     */
    private CertificatePresenter presenter18;
    private Account account;

    public SupplementCertificateView(Context context) {
        this(context, null);
    }

    public SupplementCertificateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupplementCertificateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the Context to be an Activity; any other Context throws
        // ClassCastException here, before the presenter exists.
        ActivityViewInjector.inject((Activity) context, this);
        presenter18 = new CertificatePresenterImpl(this);
    }

    private void showExitDialog() {
        ConfirmDialog dialog = new ConfirmDialog(getContext(),
                getContext().getResources().getString(StringIds.plus_supplement_isexit_title),
                getContext().getResources().getString(StringIds.plus_supplement_isexit_message),
                getContext().getResources().getString(StringIds.plus_supplement_isexit_okmessage),
                getContext().getResources().getString(StringIds.plus_verify_isexit_exitmessage));
        // The listener holds the dialog so it can dismiss it before finishing the Activity.
        dialog.setOnConfirmListener(new ExitDialogListener(this, dialog));
        dialog.show();
    }

    private void bindClickListeners() {
        back.setOnClickListener(this);
        box1.setOnClickListener(this);
        box2.setOnClickListener(this);
        reUpload1.setOnClickListener(this);
        reUpload2.setOnClickListener(this);
        confirmLayout.setOnClickListener(this);
    }

    /**
     * Confirm is enabled only when both box tags hold a path, so the map is never submitted with
     * one side missing.
     */
    private void updateConfirmState() {
        // each box keeps the path of its uploaded image as tag
        if (box1.getTag() != null && box2.getTag() != null) {
            confirmLayout.setEnabled(true);
            confirmLayout.setBackgroundResource(DrawableIds.plus_explorer_button_round_light);

            images.clear();
            images.put("front", (String) box1.getTag());
            images.put("reverse", (String) box2.getTag());
        } else {
            confirmLayout.setEnabled(false);
            confirmLayout.setBackgroundResource(DrawableIds.plus_explorer_button_round_default);
        }
    }

    private void initViews() {
        // setElevation exists only from Lollipop onward; on older versions the call is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleLayout.setElevation(0);
        }

        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);

        title.setTypeface(FontUtils.getBoldTypeface());

        // The box fills the screen width less 52dp on each side, with an 11:17 height ratio; e.g.
        // with a 1080px screen and dpToPx giving 156, the width is 768 and the height is 768*11/17
        // = 496 by integer division.
        int offset = DensityUtils.dpToPx(getContext(), 52f);
        box1.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels - 2 * offset;
        box1.getLayoutParams().height = box1.getLayoutParams().width * 11 / 17;

        // The image is 8dp narrower on each side than its box; e.g. with dpToPx giving 24, the
        // width is 768-48 = 720 and the height is 720*11/17 = 465.
        offset = DensityUtils.dpToPx(getContext(), 8f);
        image1.getLayoutParams().width = box1.getLayoutParams().width - 2 * offset;
        image1.getLayoutParams().height = image1.getLayoutParams().width * 11 / 17;

        // The second box and image copy the first pair's computed sizes, so both sides match
        // exactly.
        box2.getLayoutParams().width = box1.getLayoutParams().width;
        box2.getLayoutParams().height = box1.getLayoutParams().height;

        image2.getLayoutParams().width = image1.getLayoutParams().width;
        image2.getLayoutParams().height = image1.getLayoutParams().height;

        reUpload1.setTypeface(FontUtils.getBoldTypeface());
        reUpload2.setTypeface(FontUtils.getBoldTypeface());
        confirm.setTypeface(FontUtils.getBoldTypeface());

        confirmLayout.setEnabled(false);
    }

    private void resetViews() {
        // Clearing the pick target means a setImage call that arrives before any box is tapped
        // updates neither box.
        setTag(null);

        box1.setTag(null);
        box2.setTag(null);

        image1.setImageResource(DrawableIds.plus_xtransfer_payee_img_idcard_front);
        image2.setImageResource(DrawableIds.plus_xtransfer_payee_img_idcard_back);

        box1.setEnabled(true);
        box2.setEnabled(true);

        add1.setVisibility(View.VISIBLE);
        add2.setVisibility(View.VISIBLE);

        reUpload1.setVisibility(View.GONE);
        reUpload2.setVisibility(View.GONE);

        images.clear();
        // The button is not disabled here; show, which both bind methods call next, disables it.
        confirmLayout.setBackgroundResource(DrawableIds.plus_explorer_button_round_default);
    }

    private void resetLoading() {
        // Undoes the loading state set by the confirm click; the button is enabled again because
        // submitting required both images, and they are still set.
        confirmLayout.setEnabled(true);
        loading.setVisibility(View.GONE);
        confirm.setVisibility(View.VISIBLE);
        cover.setVisibility(View.GONE);
    }

    /**
     * Returns true when the exit dialog was shown, so the caller skips its own back handling; a
     * hidden view returns false.
     */
    public boolean onBackPressed() {
        if (getVisibility() == VISIBLE) {
            showExitDialog();
            return true;
        }
        return false;
    }

    @Override
    public void release() {
        super.release();
        listener = null;

    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            onBackPressed();
        } else if (v == box1) {
            // the view's tag remembers which box receives the picked image
            setTag(v);
            if (buriedListener != null) buriedListener.onFrontSelected();
            if (listener != null) listener.onPickImage();


        } else if (v == box2) {
            setTag(v);
            if (buriedListener != null) buriedListener.onReverseSelected();
            if (listener != null) listener.onPickImage();
        } else if (v == reUpload1) {
            // Re-upload targets the same box but calls its own listener method instead of
            // onPickImage.
            setTag(box1);
            if (listener != null) listener.onReuploadFront();
        } else if (v == reUpload2) {
            setTag(box2);
            if (listener != null) listener.onReuploadBack();
        } else if (v == confirmLayout) {
            // Swaps the label for the spinner, disables the button and shows the cover until one
            // of the result methods calls resetLoading.
            loading.setVisibility(View.VISIBLE);
            confirm.setVisibility(View.GONE);
            confirmLayout.setEnabled(false);
            cover.setVisibility(VISIBLE);

            // A bound account takes precedence over the certificate type and number.
            if (account != null) {
                presenter18.submitAccount(account, images);
            } else {
                presenter18.submitCertificate(certType, certNumber, images);
            }

            if (buriedListener != null) buriedListener.onConfirm();
        }
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The views are sized and wired only after inflation, when the bound fields exist.
        initViews();
        bindClickListeners();
    }


    @Override
    public void show() {
        super.show();

        // Confirm starts disabled on every show, because the boxes were just cleared.
        confirmLayout.setEnabled(false);
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_right);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new AnimationEndListener(this));
        startAnimation(animation);
    }

    /**
     * Behaves exactly like showNetworkError: it restores the button and shows the same network
     * toast.
     */
    public void showSubmitError() {
        resetLoading();
        Toast.makeText(getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
    }

    public void notifySuccess() {
        // The loading state is restored before the listener is told, so the view is usable if it
        // stays on screen.
        resetLoading();
        if (listener != null)
            listener.onSubmitSuccess();
    }

    public void setCertificateViewBuriedListener(BuriedListener listener) {
        buriedListener = listener;
    }

    /**
     * Glide loads the picture into the preview, while the path itself is kept in the box's tag as
     * the value that will be submitted.
     */
    public void setImage(String path) {
        View v = (View) getTag();
        if (v == box1) {
            Glide.with(getContext()).load(path).into(image1);

            box1.setTag(path);
            add1.setVisibility(GONE);
            box1.setEnabled(false);

            reUpload1.setVisibility(VISIBLE);
        } else if (v == box2) {
            Glide.with(getContext()).load(path).into(image2);

            box2.setTag(path);
            add2.setVisibility(GONE);
            box2.setEnabled(false);

            reUpload2.setVisibility(VISIBLE);
        }

        // Runs even when no box matched, in which case it only re-checks the existing tags.
        updateConfirmState();
    }

    public void setListener(CertificateListener listener) {
        this.listener = listener;
    }

    /**
     * True when the most recent box tap or re-upload targeted the front box.
     */
    public boolean isFrontSelected() {
        return getTag() == box1;
    }

    public void showNetworkError() {
        resetLoading();
        Toast.makeText(getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * The fields are set before resetViews and show, so a following submit uses this type and
     * number; an account bound earlier is dropped, as it would take precedence.
     */
    public void bindData(String title, String certType, String certNumber) {
        this.account = null;
        this.certType = certType;
        this.certNumber = certNumber;
        this.title.setText(title);
        resetViews();
        show();
    }

    /**
     * certType and certNumber keep their old values, but the non-null account makes the confirm
     * click ignore them.
     */
    public void bindAccount(String titleText, Account account) {
        this.account = account;
        this.title.setText(titleText);
        resetViews();
        show();
    }

    /**
     * A null account is dropped and not forwarded.
     */
    public void onAccountSelected(Account account) {
        if (account != null) {
            if (listener != null) {
                listener.onAccountSelected(account);
            }
        }
    }

    /**
     * Notified as each box is tapped and after each submit; it is independent of
     * CertificateListener and is not cleared by release.
     */
    public interface BuriedListener {
        void onFrontSelected();

        void onConfirm();

        void onReverseSelected();
    }

    public interface CertificateListener {
        void onReset();

        void onAccountSelected(Account account);

        void onReuploadFront();

        void onReuploadBack();

        void onSubmitSuccess();

        void onPickImage();
    }

    /**
     * Leaving is confirmed: closes the dialog and the screen.
     */
    static class ExitDialogListener implements ConfirmDialog.OnConfirmListener {
        private final SupplementCertificateView view;
        private final ConfirmDialog dialog;

        ExitDialogListener(SupplementCertificateView view, ConfirmDialog dialog) {
            this.view = view;
            this.dialog = dialog;
        }

        @Override
        public void onConfirm(ConfirmDialog confirmDialog) {
            // getContext must still be the Activity that the constructor cast.
            dialog.dismiss();
            ((Activity) view.getContext()).finish();
        }
    }

    /**
     * Clears the slide-in once it has run.
     */
    static class AnimationEndListener implements Animation.AnimationListener {
        private final SupplementCertificateView view;

        AnimationEndListener(SupplementCertificateView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs when the slide-in ends, so the view is left without a running animation.
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
