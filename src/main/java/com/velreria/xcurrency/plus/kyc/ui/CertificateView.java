/*
 * Collects two or three photos of an identity document and uploads them. setDocumentInfo picks the
 * layout from the length of the label array. A slot tap stores the tapped view as this view's tag,
 * makes a file path and asks the host callback for a photo; the host's later setImage call loads
 * that path into the matching slot and keeps it as the ImageView's tag. Once every slot has a path
 * tag, updateCommitState fills imageParams and enables commit, and a commit tap passes them to the
 * presenter, whose result returns through the notify and error methods. show clears the tags and
 * hide clears the images.
 */
package com.velreria.xcurrency.plus.kyc.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.PhotoHelper;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;

import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import java.util.LinkedHashMap;

/**
 * 用于收集KYC证件的界面
 */
public class CertificateView extends BaseView
        implements CertificateViewListener, View.OnClickListener {

    /**
     * Upload parts keyed "front", "reverse" or "complex", kept by the LinkedHashMap in insertion
     * order. The map is rebuilt only when all slots are filled, so a half-filled form never
     * changes it.
     */
    private LinkedHashMap<String, String> imageParams = new LinkedHashMap<>();

    /**
     * "TYPE_PAYEE" switches to the payee upload and photo flow; any other value is sent as the
     * type. A commit tap needs it non-null because the tracking switch in onClick dereferences it.
     */
    String documentType;
    /**
     * Entries are used as the slots' hint texts. The length, 2 or 3, selects the layout; with any
     * other length or null, updateCommitState never touches the commit button.
     */
    String[] sidePaths;

    @BindView(2131428346)
    TextView title;
    @BindView(2131428351)
    ConstraintLayout titleLayout;
    @BindView(2131427520)
    RelativeLayout commitLayout;
    @BindView(2131427519)
    TextView commit;
    @BindView(2131427626)
    ImageView back;
    @BindView(2131427734)
    TextView identity;
    @BindView(2131427736)
    TextView identityName;
    @BindView(2131428418)
    TextView typeName;
    @BindView(2131428424)
    TextView upload;
    @BindView(2131427990)
    FrameLayout partOne;
    @BindView(2131427991)
    ImageView oneImg;
    @BindView(2131427999)
    TextView oneTxt;
    @BindView(2131428000)
    FrameLayout partTwo;
    @BindView(2131428001)
    ImageView twoImg;
    @BindView(2131428002)
    TextView twoTxt;
    /**
     * Shown in place of the commit text while an upload is running.
     */
    @BindView(2131427834)
    RotateImage loading;
    /**
     * Holds the two first-part slots of the three-slot layout and stands in for oneImg there.
     */
    @BindView(2131427992)
    LinearLayout oneMoreLayout;
    @BindView(2131427993)
    FrameLayout partOneOne;
    @BindView(2131427994)
    ImageView oneOneImg;
    @BindView(2131427995)
    TextView oneOneTxt;
    @BindView(2131427996)
    FrameLayout partOneTwo;
    @BindView(2131427997)
    ImageView oneTwoImg;
    @BindView(2131427998)
    TextView oneTwoTxt;

    private String holderName;
    private String documentNumber;

    private CertificatePresenter presenter;

    /**
     * Only the path from the latest slot tap is kept, and setImage() loads it.
     */
    private String pendingImagePath;

    /**
     * Package-private so ExitConfirmListener can reach it; it is null after release, and every use
     * checks for null.
     */
    CertificateListener callback;

    private BuriedListener buriedListener;


    public CertificateView(Context context) {
        this(context, null);
    }

    public CertificateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CertificateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires an Activity context; any other Context throws ClassCastException.
        ActivityViewInjector.inject((Activity) context, this);

        this.presenter = new CertificatePresenterImpl(this);
    }

    final boolean isPayee() {
        return TextUtils.equals(documentType, "TYPE_PAYEE");
    }


    private void bindClickListeners() {
        back.setOnClickListener(this);
        partOne.setOnClickListener(this);
        partTwo.setOnClickListener(this);
        partOneOne.setOnClickListener(this);
        partOneTwo.setOnClickListener(this);
        commitLayout.setOnClickListener(this);
    }

    /**
     * 更新提交按钮状态
     */
    private void updateCommitState() {
        // Example: two slots, non-payee, both tags set gives {front: first path, complex: second
        // path} and enables commit. With only one tag set, commit stays disabled and imageParams
        // keeps what it had.
        if (sidePaths != null) {
            if (sidePaths.length == 2) {
                Object oneTag = oneImg.getTag();
                Object twoTag = twoImg.getTag();
                if (oneTag != null && twoTag != null) {
                    imageParams.clear();
                    imageParams.put("front", (String) oneImg.getTag());
                    // The second slot's key depends on the document type: "reverse" for a payee,
                    // "complex" otherwise.
                    if (isPayee()) {
                        imageParams.put("reverse", (String) twoImg.getTag());
                    } else {
                        imageParams.put("complex", (String) twoImg.getTag());
                    }
                    commitLayout.setEnabled(true);
                    commitLayout.setBackgroundResource(DrawableIds.plus_button_click);
                } else {
                    commitLayout.setEnabled(false);
                    commitLayout.setBackgroundResource(DrawableIds.plus_button_noramal);
                }
                // Padding is set again after the background change, since setting a background
                // resource replaces the view's padding with the drawable's.
                commitLayout.setPadding(DensityUtils.dpToPx(getContext(), 18.0F),
                        DensityUtils.dpToPx(getContext(), 8.0F), DensityUtils.dpToPx(getContext(), 18.0F),
                        DensityUtils.dpToPx(getContext(), 8.0F));
            } else if (sidePaths.length == 3) {
                // Three-slot mode always sends all three keys, whatever documentType is.
                Object oneOneTag = oneOneImg.getTag();
                Object oneTwoTag = oneTwoImg.getTag();
                Object twoTag = twoImg.getTag();
                if (oneOneTag != null && oneTwoTag != null && twoTag != null) {
                    imageParams.clear();
                    imageParams.put("front", (String) oneOneImg.getTag());
                    imageParams.put("reverse", (String) oneTwoImg.getTag());
                    imageParams.put("complex", (String) twoImg.getTag());
                    commitLayout.setEnabled(true);
                    commitLayout.setBackgroundResource(DrawableIds.plus_button_click);
                } else {
                    commitLayout.setEnabled(false);
                    commitLayout.setBackgroundResource(DrawableIds.plus_button_noramal);
                }
                commitLayout.setPadding(DensityUtils.dpToPx(getContext(), 18.0F),
                        DensityUtils.dpToPx(getContext(), 8.0F), DensityUtils.dpToPx(getContext(), 18.0F),
                        DensityUtils.dpToPx(getContext(), 8.0F));
            }
        }
    }

    private void initViews() {
        // Elevation exists from Lollipop on; older versions skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            titleLayout.setElevation(0);
        }
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        title.setText(StringIds.plus_transfer_remitter);
        title.setTypeface(FontUtils.getTypeface());
        oneTxt.setTypeface(FontUtils.getTypeface());
        twoTxt.setTypeface(FontUtils.getTypeface());
        oneOneTxt.setTypeface(FontUtils.getTypeface());
        oneTwoTxt.setTypeface(FontUtils.getTypeface());
    }

    /**
     * 清空已选图片并重置提交按钮
     */
    final void resetImages() {
        // Only drawables, hint texts and the commit button are reset; the path tags that
        // updateCommitState reads are cleared in show.
        if (sidePaths != null) {
            if (sidePaths.length == 2) {
                oneImg.setImageDrawable(null);
                oneTxt.setVisibility(View.VISIBLE);
                twoImg.setImageDrawable(null);
                twoTxt.setVisibility(View.VISIBLE);
                commitLayout.setEnabled(false);
                commitLayout.setBackgroundResource(DrawableIds.plus_button_noramal);
                commitLayout.setPadding(DensityUtils.dpToPx(getContext(), 18.0F),
                        DensityUtils.dpToPx(getContext(), 8.0F), DensityUtils.dpToPx(getContext(), 18.0F),
                        DensityUtils.dpToPx(getContext(), 8.0F));
            } else if (sidePaths.length == 3) {
                oneOneImg.setImageDrawable(null);
                oneOneTxt.setVisibility(View.VISIBLE);
                oneTwoImg.setImageDrawable(null);
                oneTwoTxt.setVisibility(View.VISIBLE);
                twoImg.setImageDrawable(null);
                twoTxt.setVisibility(View.VISIBLE);
                commitLayout.setEnabled(false);
                commitLayout.setBackgroundResource(DrawableIds.plus_button_noramal);
                commitLayout.setPadding(DensityUtils.dpToPx(getContext(), 18.0F),
                        DensityUtils.dpToPx(getContext(), 8.0F), DensityUtils.dpToPx(getContext(), 18.0F),
                        DensityUtils.dpToPx(getContext(), 8.0F));
            }
        }
    }

    /**
     * Dropping the callback means later upload results and dismiss events are not forwarded,
     * because each use checks for null.
     */
    @Override
    public void release() {
        super.release();
        this.callback = null;
    }

    /**
     * Undoes the commit tap's spinner and disabled state; the slots are not checked again here.
     */
    private void resetCommitButton() {
        commitLayout.setEnabled(true);
        loading.setVisibility(View.GONE);
        commit.setVisibility(View.VISIBLE);
    }

    private void showExitConfirm() {
        ConfirmDialog dlg = new ConfirmDialog(getContext(), getContext().getResources().getString(StringIds.plus_verify_isexit_title),
                getContext().getResources().getString(StringIds.plus_verify_isexit_message),
                getContext().getResources().getString(StringIds.plus_verify_isexit_okmessage),
                getContext().getResources().getString(StringIds.plus_verify_isexit_exitmessage));
        // The dialog is passed to its own listener so either button can dismiss it.
        dlg.setButtonListener(new ExitConfirmListener(this, dlg));
        dlg.show();
    }

    @Override
    public void hide() {
        // The view is not clickable during the slide-out; HideAnimationListener then hides the
        // view and clears the images.
        setClickable(false);
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_right);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new HideAnimationListener(this));
        startAnimation(animation);
    }

    @Override
    public void onClick(View v) {
        // Records the tapped view for setImage. Back and commit taps overwrite it too, so a
        // setImage call after them matches no slot.
        setTag(v);
        if (v == back) {
            handleBackPressed();
        } else if (v == partOne) {
            if (buriedListener != null) {
                buriedListener.onPartOneClick();
            }
            if (callback != null) {
                pendingImagePath = PhotoHelper.newImageFilePath();
                callback.onTakePhoto(pendingImagePath);
            }
        } else if (v == partTwo) {
            if (buriedListener != null) {
                buriedListener.onPartTwoClick();
            }
            if (callback != null) {
                pendingImagePath = PhotoHelper.newImageFilePath();
                // For a payee the second part is a plain photo sent as "reverse"; for other types
                // it is a complex photo sent as "complex".
                if (isPayee()) {
                    callback.onTakePhoto(pendingImagePath);
                } else {
                    callback.onTakeComplexPhoto(pendingImagePath);
                }
            }
        } else if (v == partOneOne) {
            // The first-part taps of the three-slot layout report nothing to buriedListener.
            if (callback != null) {
                pendingImagePath = PhotoHelper.newImageFilePath();
                callback.onTakePhoto(pendingImagePath);
            }
        } else if (v == partOneTwo) {
            if (callback != null) {
                pendingImagePath = PhotoHelper.newImageFilePath();
                callback.onTakePhoto(pendingImagePath);
            }
        } else if (v == commitLayout) {
            // The spinner goes on and commit goes off, so repeated taps start no second upload
            // until a result method calls resetCommitButton.
            loading.setVisibility(View.VISIBLE);
            commit.setVisibility(View.GONE);
            commitLayout.setEnabled(false);
            if (isPayee()) {
                // holderName and documentNumber come from setPayee and are null if it was not
                // called.
                presenter.uploadPayeeCertificate(holderName, documentNumber, imageParams);
            } else {
                presenter.uploadCertificate(documentType, imageParams);
            }

            // 埋点事件
            switch (documentType) {
                // Only these three types log a tracking event; "TYPE_PAYEE" and other values log
                // nothing.
                case "passport":
                    KycEventTracker.logPassportUploadClick();
                    break;
                case "driver":
                    KycEventTracker.logDriverUploadClick();
                    break;
                case "residence":
                    KycEventTracker.logResidenceUploadClick();
                    break;
                default:
                    break;
            }
            if (buriedListener != null) {
                buriedListener.onCommitClick();
            }
        }
    }

    /**
     * The child views exist only after inflation ends, so styling and listener setup wait until
     * here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindClickListeners();
    }

    @Override
    public void show() {
        super.show();
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_right);
        animation.setInterpolator(new DecelerateInterpolator());
        // ShowAnimationListener makes the view clickable again when the slide-in ends.
        animation.setAnimationListener(new ShowAnimationListener(this));
        startAnimation(animation);
        // Tags from an earlier session are cleared, so no slot counts as filled until setImage
        // runs again; images are cleared separately after hide.
        oneImg.setTag(null);
        twoImg.setTag(null);
        oneOneImg.setTag(null);
        oneTwoImg.setTag(null);
    }

    /**
     * Same effect as showRequestNetworkError: the commit button comes back, so the user can retry.
     */
    public void showUploadNetworkError() {
        resetCommitButton();
        Toast.makeText(getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * Same effect as notifyCommitFinished: the button is restored before the host hears of the
     * commit.
     */
    public void notifyCommitDone() {
        resetCommitButton();
        if (callback != null) {
            callback.onCommitted();
        }
    }

    public void setCertificateViewBuriedListener(BuriedListener listener) {
        this.buriedListener = listener;
    }

    /**
     * Loads the photo for the slot tapped last, using the path made at that tap.
     */
    public void setImage() {
        setImage(pendingImagePath);
    }

    /**
     * The payee whose documents a "TYPE_PAYEE" view uploads: shown in the identity rows and sent
     * with the photos.
     */
    public void setPayee(String name, String number) {
        this.holderName = name;
        this.documentNumber = number;
        identityName.setText(name);
        identity.setText(number);
    }

    public void setListener(CertificateListener callback) {
        this.callback = callback;
    }

    public void showRequestNetworkError() {
        resetCommitButton();
        Toast.makeText(getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
    }

    public void notifyCommitFinished() {
        resetCommitButton();
        if (callback != null) {
            callback.onCommitted();
        }
    }

    /**
     * Example: three labels put the first two on the slots in oneMoreLayout and the third on the
     * second part, hiding oneImg. Two labels hide oneMoreLayout and use oneImg and the second
     * part. Path tags are not cleared here.
     */
    public void setDocumentInfo(String documentType,
                                String typeNameText, String uploadText, String[] paths) {
        this.documentType = documentType;
        this.sidePaths = paths;
        typeName.setText(typeNameText);
        upload.setText(uploadText);
        // A null array changes only the two texts and the stored type.
        if (paths != null) {
            if (paths.length == 2) {
                oneMoreLayout.setVisibility(GONE);
                oneImg.setVisibility(VISIBLE);
                oneTxt.setVisibility(VISIBLE);
                oneTxt.setText(paths[0]);
                twoTxt.setText(paths[1]);
            } else if (paths.length == 3) {
                oneMoreLayout.setVisibility(VISIBLE);
                oneImg.setVisibility(GONE);
                oneTxt.setVisibility(GONE);
                oneOneTxt.setText(paths[0]);
                oneTwoTxt.setText(paths[1]);
                twoTxt.setText(paths[2]);
            }
        }
    }

    /**
     * Returns true, consuming the back press, only while the view is visible; leaving still waits
     * for the dialog's confirm button.
     */
    public boolean handleBackPressed() {
        if (getVisibility() == VISIBLE) {
            showExitConfirm();
            return true;
        }
        return false;
    }

    public void setImage(String path) {
        // A path that could not be resolved (null) leaves every slot as it was.
        if (path == null) {
            return;
        }
        String realPath = new String(path);
        View clickView = (View) getTag();
        // The tag set by the last onClick picks the slot; a tag that is not a slot changes no
        // image.
        if (clickView == partOne) {
            oneTxt.setVisibility(GONE);
            // The tag is cleared before the Glide request and set to the path after it, so the
            // slot counts as filled once the load is requested, before the image appears.
            oneImg.setTag(null);
            Glide.with(getContext()).load(realPath).into(oneImg);
            oneImg.setTag(realPath);
        } else if (clickView == partTwo) {
            twoTxt.setVisibility(GONE);
            twoImg.setTag(null);
            Glide.with(getContext()).load(realPath).into(twoImg);
            twoImg.setTag(realPath);
        } else if (clickView == partOneOne) {
            oneOneTxt.setVisibility(GONE);
            oneOneImg.setTag(null);
            Glide.with(getContext()).load(realPath).into(oneOneImg);
            oneOneImg.setTag(realPath);
        } else if (clickView == partOneTwo) {
            oneTwoTxt.setVisibility(GONE);
            oneTwoImg.setTag(null);
            Glide.with(getContext()).load(realPath).into(oneTwoImg);
            oneTwoImg.setTag(realPath);
        }
        // Runs even when no slot matched, checking the commit state again.
        updateCommitState();
    }

    /**
     * The photo callbacks receive the file path that the host's later setImage() call loads;
     * onDismiss follows an exit confirm, and onCommitted follows a finished upload.
     */
    public interface CertificateListener {
        void onDismiss();

        void onTakeComplexPhoto(String path);

        void onCommitted();

        void onTakePhoto(String path);
    }


    /**
     * Receives part-one and part-two taps before the photo request, and commit taps after the
     * upload starts.
     */
    public interface BuriedListener {

        void onPartOneClick();

        void onCommitClick();

        void onPartTwoClick();
    }

    /**
     * The exit dialog's buttons: leaving closes the dialog, slides the view out and tells the
     * host; staying only closes the dialog.
     */
    static class ExitConfirmListener implements ConfirmDialog.ButtonListener {
        private final CertificateView view;
        private final ConfirmDialog dialog;

        ExitConfirmListener(CertificateView view, ConfirmDialog dialog) {
            this.view = view;
            this.dialog = dialog;
        }

        @Override
        public void onConfirm() {
            dialog.dismiss();
            // The view starts sliding out before the host hears onDismiss.
            view.hide();
            if (view.callback != null) {
                view.callback.onDismiss();
            }
        }

        @Override
        public void onCancel() {
            dialog.dismiss();
        }
    }

    /**
     * Ends the slide-out: the view is gone and its chosen images are cleared.
     */
    static class HideAnimationListener implements Animation.AnimationListener {
        private final CertificateView view;

        HideAnimationListener(CertificateView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Once the view is GONE, handleBackPressed returns false again.
            view.setVisibility(GONE);
            view.resetImages();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Ends the slide-in: the view takes taps again.
     */
    static class ShowAnimationListener implements Animation.AnimationListener {
        private final CertificateView view;

        ShowAnimationListener(CertificateView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.setClickable(true);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
