/*
 * Drives an identity verification screen with four document flows: an ID card form with a typed
 * name and number plus a captured photo, a two-photo passport panel, and one shared three-photo
 * panel used for residence and driver documents. The child panels and this view's own widgets
 * report taps through listener interfaces, and this view forwards most of them to a KycListener
 * set by the host. Submitting a flow first uploads its stored image paths or bytes through
 * QiniuUploader, which fetches a token, then uploads, then reports download paths. Those paths go
 * to KycApi.submitKyc, and the result returns through onKycSuccess or onUploadFailed. onShow must
 * run before any submit, because it creates the uploader, the API client and the image selector.
 */
package com.velreria.xcurrency.plus.kyc;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.velreria.qiniu.QiniuUploader;
import com.velreria.qiniu.QiniuUploader.UploadCallback;
import com.velreria.qiniu.entity.response.QiniuTokenResponse;
import com.velreria.xcurrency.plus.AppResources.DrawableIds;
import com.velreria.xcurrency.plus.AppResources.StringIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the callbacks of both child panels, the text watcher for both edit fields, the click
 * listener for its own widgets and the KYC API result callback, so one instance receives every
 * event on the screen.
 */
public class MainKycView extends BaseView implements TextWatcher, View.OnClickListener, OtherKycView.OtherKycListener, PassportView.PassportListener, KycApi.KycApiCallback {
    @BindView(R2.id.exit)
    ImageView exitIcon;

    @BindView(R2.id.title)
    TextView titleToolBar;

    @BindView(R2.id.idlayout)
    RelativeLayout idCardLayout;

    @BindView(R2.id.idcard)
    TextView idcardText;

    @BindView(R2.id.select)
    ImageView selectView;

    @BindView(R2.id.nameedit)
    EditText nameEditText;

    @BindView(R2.id.idcardedit)
    EditText idCardEditText;

    @BindView(R2.id.countinue_button_layout)
    RelativeLayout countinueLayout;

    @BindView(R2.id.loading)
    RotateImage loadingImage;

    @BindView(R2.id.countinue_text)
    TextView countinueText;

    @BindView(R2.id.idcardverifylayout)
    RelativeLayout idcardVerifyLayout;

    @BindView(R2.id.passport_kyc_view)
    PassportView passportLayout;

    @BindView(R2.id.other_kyc_view)
    OtherKycView otherLayout;

    @BindView(R2.id.idcardImage)
    ImageView cardImage;

    @BindView(R2.id.idcardtext)
    TextView iddcardText;

    @BindView(R2.id.idcardcameralayout)
    RelativeLayout idcardCameraLayout;

    @BindView(R2.id.name_clear)
    ImageView nameClear;

    @BindView(R2.id.idcard_clear)
    ImageView idcardClear;

    /**
     * Created in onShow; onClick opens it from the document-type row.
     */
    private ImageSelector imageSelector;

    /**
     * Receives exits, camera requests, image taps and success. Cleared in onHide, and the
     * forwarding methods check it for null before calling.
     */
    private KycListener listener;

    /**
     * Photos for the residence and driver flows, in slot order, rebuilt from frontImageSlots.
     * onNextClick2 sends the first three download paths in that order as the three image
     * arguments.
     */
    private List<String> frontImagePaths = new ArrayList<>();

    /**
     * Fixed positions 0, 1 and 2 for the residence or driver photos. A null entry means that slot
     * has no photo yet.
     */
    private final String[] frontImageSlots = new String[3];

    /**
     * Passport photo paths in the order they were picked.
     */
    private List<String> passportImagePaths = new ArrayList<>();

    /**
     * Encoded ID card photo, set by setIdcardImage and uploaded as raw bytes by uploadIdCardImage
     * rather than by file path.
     */
    private byte[] idCardImageBytes;

    /**
     * One uploader serves all three submit flows; each submit sets its own callback before calling
     * startUpload.
     */
    private QiniuUploader qiniuUploader;

    /**
     * Built in onShow with the account token; this view is registered as its callback.
     */
    private KycApi kycApi;

    /**
     * Passed to every uploadFiles call as the storage prefix for this screen's uploads.
     */
    private final String basePath = "android/kyc/";

    /**
     * Download paths from the last successful ID card upload; their count is logged on a confirmed
     * exit.
     */
    private List<String> uploadedIdCardPaths = new ArrayList<>();

    /**
     * Chains to the three-argument constructor with no attributes and a default style of 0.
     */
    public MainKycView(Context context) {
        this(context, null);
    }

    public MainKycView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainKycView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setListener(KycListener listener) {
        this.listener = listener;
    }

    /**
     * Runs once the layout is inflated; the bound view fields must already be set here, because
     * bindListeners dereferences every one of them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindListeners();
    }


    /**
     * Builds fresh network clients on every show, reading the base URL and, for KycApi, the
     * current account token, so a show after a token change uses the new token.
     */
    @Override
    public void onShow() {
        super.onShow();
        titleToolBar.setText(getContext().getResources().getString(StringIds.plus_kyc_title_bar));

        imageSelector = new ImageSelector(getContext(), this);

        // The uploader's parameters are built without a token, unlike those of the KYC client
        // below.
        qiniuUploader = new QiniuUploader(ApiUtils.getBaseUrl(), ApiUtils.buildParams(getContext(), null));

        kycApi = new KycApi(ApiUtils.getBaseUrl(), ApiUtils.buildParams(getContext(), AccountUtils.getToken(getContext())));
        kycApi.setCallback(this);

        exitIcon.setBackgroundDrawable(getResources().getDrawable(DrawableIds.plus_ripple_rounded_oval_bg));

        idCardEditText.setTypeface(FontUtils.getTypeface());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The continue button is not wired here; afterTextChanged attaches its click listener once
     * both fields have text.
     */
    private void bindListeners() {
        idCardLayout.setOnClickListener(this);
        exitIcon.setOnClickListener(this);
        otherLayout.setListener(this);
        nameEditText.addTextChangedListener(this);
        idCardEditText.addTextChangedListener(this);
        cardImage.setOnClickListener(this);
        passportLayout.setListener(this);
        idcardCameraLayout.setOnClickListener(this);
        nameClear.setOnClickListener(this);
        idcardClear.setOnClickListener(this);
    }

    /**
     * With the listener dropped, the null-checked forwarders ignore events that arrive after
     * hiding, such as a late KYC result.
     */
    @Override
    public void onHide() {
        super.onHide();
        this.listener = null;
    }

    /**
     * Panel taps are passed to the host, which handles picking the image; with no listener set,
     * nothing happens.
     */
    @Override
    public void onOtherLayoutClick() {
        if (listener != null) {
            listener.onOtherLayoutClick();
        }
    }

    @Override
    public void onOtherLayout2Click() {
        if (listener != null) {
            listener.onOtherLayout2Click();
        }
    }

    @Override
    public void onOtherLayout3Click() {
        if (listener != null) {
            listener.onOtherLayout3Click();
        }
    }

    /**
     * Submits the residence or driver flow. The submit event is logged even when nothing is sent:
     * with no photo picked, or before onShow has created the uploader, the method returns without
     * showing loading.
     */
    @Override
    public void onNextClick2() {
        KycEventTracker.logKycSubmit();
        if (frontImagePaths.size() == 0 || qiniuUploader == null) {
            return;
        }
        // Loading stays visible and the type row stays locked until the upload errors, is
        // cancelled, or the KYC result arrives.
        otherLayout.showLoading();
        setIdLayoutEnable();
        // Token first, then files: the token callback starts the actual upload with the decrypted
        // upload token, the upload domain and basePath.
        qiniuUploader.setCallback(new UploadCallback() {
            @Override
            public void onTokenReceived(QiniuTokenResponse token) {
                qiniuUploader.uploadFiles(frontImagePaths, token.getDecryptUptoken(), ApiUtils.getUploadDomain(), basePath);
            }

            @Override
            public void onUploadSuccess(List<String> downloadPaths) {
                // The type is chosen from the label on the type row: if it equals the
                // driver's-licence string the type is driver, otherwise residence. Indices 0, 1
                // and 2 are read, so three photos must have been uploaded, in slot order.
                if (TextUtils.equals(idcardText.getText(), getContext().getResources().getString(StringIds.plus_certificates_drivers)))
                    kycApi.submitKyc(nameEditText.getText().toString(), idCardEditText.getText().toString(), "driver", downloadPaths.get(0), downloadPaths.get(1), downloadPaths.get(2));
                else
                    kycApi.submitKyc(nameEditText.getText().toString(), idCardEditText.getText().toString(), "residence", downloadPaths.get(0), downloadPaths.get(1), downloadPaths.get(2));
            }

            // Only onUploadSuccess starts the submit; this hook does nothing.
            @Override
            public void onUploadComplete(List<String> downloadPaths) {

            }

            // Error and cancel behave the same way: a network toast, then the panel's loading and
            // the type row are restored.
            @Override
            public void onError() {
                showNetworkError();
                otherLayout.hideLoading();
                setIdLayoutEnableTrue();
            }

            @Override
            public void onCancel() {
                showNetworkError();
                otherLayout.hideLoading();
                setIdLayoutEnableTrue();
            }
        });
        qiniuUploader.startUpload(true);
    }

    private void showNetworkError() {
        Toast.makeText(getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { //输入框输入之前
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { //输入框正在输入
    }

    /**
     * Shared by both edit fields, so every change re-checks both of them. Each clear icon is
     * visible only while its field is non-empty. The continue button is enabled only when both
     * fields hold at least one character: for example, name "A" with an empty number leaves it
     * disabled. The click listener is attached whenever the button is enabled and is never
     * removed; a disabled view does not deliver clicks.
     */
    @Override
    public void afterTextChanged(Editable s) { //输入框输入之后
        if (nameEditText.getText().length() > 0) {
            nameClear.setVisibility(VISIBLE);
        } else {
            nameClear.setVisibility(GONE);
        }

        if (idCardEditText.getText().length() > 0) {
            idcardClear.setVisibility(VISIBLE);
        } else {
            idcardClear.setVisibility(GONE);
        }

        if (0 >= nameEditText.getText().length() || 0 >= idCardEditText.getText().length() || cardImage == null) {
            countinueLayout.setEnabled(false);
            countinueLayout.setBackgroundResource(DrawableIds.plus_button_noramal);
        } else {
            countinueLayout.setEnabled(true);
            countinueLayout.setOnClickListener(this);
            countinueLayout.setBackgroundResource(DrawableIds.plus_button_click);
        }
    }

    @Override
    public void onPostImageClick() {
        if (listener != null) {
            listener.onPostImageClick();
        }
    }

    @Override
    public void onNegImageClick() {
        if (listener != null) {
            listener.onNegImageClick();
        }
    }

    /**
     * Passport counterpart of onNextClick2. It uploads passportImagePaths and drives the passport
     * panel's loading state.
     */
    @Override
    public void onNextClick() {
        KycEventTracker.logKycSubmit();
        if (passportImagePaths.size() == 0 || qiniuUploader == null) {
            return;
        }
        passportLayout.showLoading();
        setIdLayoutEnable();
        qiniuUploader.setCallback(new UploadCallback() {
            @Override
            public void onTokenReceived(QiniuTokenResponse token) {
                qiniuUploader.uploadFiles(passportImagePaths, token.getDecryptUptoken(), ApiUtils.getUploadDomain(), basePath);
            }

            @Override
            public void onUploadSuccess(List<String> downloadPaths) {
                // Only entries 0 and 1 are sent, with an empty third image. They are the first two
                // paths added: picking front, front again, then back gives [f1, f2, b], so f1 and
                // f2 are sent.
                kycApi.submitKyc(nameEditText.getText().toString(), idCardEditText.getText().toString(), "passport", downloadPaths.get(0), downloadPaths.get(1), "");
            }

            @Override
            public void onUploadComplete(List<String> downloadPaths) {

            }

            @Override
            public void onError() {
                showNetworkError();
                passportLayout.hideLoading();
                setIdLayoutEnableTrue();
            }

            @Override
            public void onCancel() {
                showNetworkError();
                passportLayout.hideLoading();
                setIdLayoutEnableTrue();
            }
        });
        qiniuUploader.startUpload(true);
    }

    /**
     * Unlocks the type row and hands success to the host; loading indicators are not reset here.
     */
    @Override
    public void onKycSuccess() {
        setIdLayoutEnableTrue();
        if (listener != null) {
            listener.onKycSuccess();
        }
    }

    /**
     * Resets the continue button and both panels' loading indicators together, because this
     * callback does not say which flow submitted.
     */
    @Override
    public void onUploadFailed() {
        showContinueState();
        if (otherLayout != null) {
            otherLayout.hideLoading();
        }

        if (passportLayout != null) {
            passportLayout.hideLoading();
        }
        Toast.makeText(getContext(), getContext().getResources().getString(StringIds.plus_upload_failed_tips), Toast.LENGTH_SHORT).show();
    }

    /**
     * Views are matched by identity, each in its own if, so a view reaches only its own branch.
     * The camera row and the card image both ask the host for a camera capture.
     */
    @Override
    public void onClick(View v) {
        if (v == idCardLayout) {
            imageSelector.openSelector(selectView);
        }

        if (v == countinueLayout) {
            showLoadingState();
            listener.onNextClick();
        }

        if (v == exitIcon) {
            confirmExit();
        }

        if (v == idcardCameraLayout) {
            listener.onCameraClick();
        }

        if (v == cardImage) {
            listener.onCameraClick();
        }

        if (v == nameClear) {
            nameEditText.setText("");
        }

        if (v == idcardClear) {
            idCardEditText.setText("");
        }
    }

    public void setIdcardText(String Idcard) {
        idcardText.setText(Idcard);
    }

    /**
     * Switches to the three-photo panel with residence wording. showDriverLayout uses the same
     * panel with driver wording, and afterwards the two flows are told apart only by the
     * idcardText label.
     */
    public void showResidenceLayout() {
        otherLayout.onResume();
        idcardVerifyLayout.setVisibility(GONE);
        passportLayout.onPause();
        otherLayout.setOtherTextTitleText(getContext().getResources().getString(StringIds.plus_others_text_title));
        otherLayout.setOtherTextText(getContext().getResources().getString(StringIds.plus_others_text));
        otherLayout.setOtherTextText2(getContext().getResources().getString(StringIds.plus_others_text2));
        otherLayout.setOtherTextText3(getContext().getResources().getString(StringIds.plus_others_text3));
    }

    public void showDriverLayout() {
        otherLayout.onResume();
        idcardVerifyLayout.setVisibility(GONE);
        passportLayout.onPause();
        otherLayout.setOtherTextTitleText(getContext().getResources().getString(StringIds.plus_driver_text_title));
        otherLayout.setOtherTextText(getContext().getResources().getString(StringIds.plus_driver_text));
        otherLayout.setOtherTextText2(getContext().getResources().getString(StringIds.plus_driver_text2));
        otherLayout.setOtherTextText3(getContext().getResources().getString(StringIds.plus_driver_text3));
    }

    /**
     * Each show method resumes one panel and pauses the other; the ID card form is a plain layout,
     * so it is hidden or shown through its visibility.
     */
    public void showPassportLayout() {
        passportLayout.onResume();
        idcardVerifyLayout.setVisibility(GONE);
        otherLayout.onPause();
    }

    public void showIdCardLayout() {
        idcardVerifyLayout.setVisibility(VISIBLE);
        otherLayout.onPause();
        passportLayout.onPause();
    }

    /**
     * The residence and driver setters replace their slot; the passport setters append to their
     * list, so picking the same slot twice adds two paths.
     */
    public void setImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(otherLayout.otherImage);
        otherLayout.setHaveImage1(true);
        // Slot 0 becomes the first image that onNextClick2 sends.
        setFrontImagePath(0, imagePath);
    }


    /**
     * Same effect as setPositiveImage: both fill slot 1 and the second image view.
     */
    public void setPostImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(otherLayout.otherImage2);
        otherLayout.setHaveImage2(true);
        setFrontImagePath(1, imagePath);
    }

    /**
     * Same effect as setNegativeImage: both fill slot 2 and the third image view.
     */
    public void setNeImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(otherLayout.otherImage3);
        otherLayout.setHaveImage3(true);
        setFrontImagePath(2, imagePath);
    }

    public void setPositiveImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(otherLayout.otherImage2);
        otherLayout.setHaveImage2(true);
        setFrontImagePath(1, imagePath);
    }

    public void setNegativeImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(otherLayout.otherImage3);
        otherLayout.setHaveImage3(true);
        setFrontImagePath(2, imagePath);
    }

    /**
     * Rebuilds the list from the slots on every call, so order follows slot number rather than
     * pick order, and picking a slot again replaces its path. Empty slots are skipped, which moves
     * later paths forward: slots [p0, null, p2] give [p0, p2].
     */
    private void setFrontImagePath(int slot, String imagePath) {
        frontImageSlots[slot] = imagePath;
        frontImagePaths.clear();
        for (String path : frontImageSlots) {
            if (path != null) {
                frontImagePaths.add(path);
            }
        }
    }

    /**
     * Resets only the image views and the panels' have-image flags; the stored slots, path lists
     * and ID card bytes keep their values.
     */
    public void resetImages() {
        otherLayout.otherImage.setImageResource(DrawableIds.plus_feedback_camera);

        otherLayout.otherImage2.setImageResource(DrawableIds.plus_feedback_camera);

        otherLayout.otherImage3.setImageResource(DrawableIds.plus_feedback_camera);

        passportLayout.postImage.setImageResource(DrawableIds.plus_feedback_camera);

        passportLayout.negImage.setImageResource(DrawableIds.plus_feedback_camera);

        otherLayout.setHaveImage1(false);
        otherLayout.setHaveImage2(false);
        otherLayout.setHaveImage3(false);

        passportLayout.setHaveImage(false);
        passportLayout.setHaveImage2(false);
    }

    public void setCardImage(Bitmap bitmap) {
        cardImage.setImageBitmap(bitmap);
    }

    public void clearIdCardText() {
        iddcardText.setText("");
    }

    /**
     * Host callbacks: the host handles picking images and camera capture, and receives the final
     * success or the confirmed exit.
     */
    public interface KycListener {
        void onExitConfirmed();

        void onPostImageClick();

        void onNegImageClick();

        void onNextClick();

        void onCameraClick();

        void onKycSuccess();

        void onOtherLayoutClick();

        void onOtherLayout2Click();

        void onOtherLayout3Click();
    }

    /**
     * Returns trimmed text; the submit methods send the untrimmed field text.
     */
    public String getNameEdit() {
        return nameEditText.getText().toString().trim();
    }

    public String getIDEdit() {
        return idCardEditText.getText().toString().trim();
    }

    /**
     * Appends rather than replaces, as does setPassportPostImage, which has the same effect.
     */
    public void setPassportPositiveImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(passportLayout.postImage);
        passportLayout.setHaveImage(true);
        passportImagePaths.add(imagePath);
    }

    /**
     * Same effect as setPassportNegImage: both show the back image and append its path.
     */
    public void setPassportNegativeImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(passportLayout.negImage);
        passportLayout.setHaveImage2(true);
        passportImagePaths.add(imagePath);
    }

    public void setPassportNegImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(passportLayout.negImage);
        passportLayout.setHaveImage2(true);
        passportImagePaths.add(imagePath);
    }

    public void setPassportPostImage(String imagePath, Activity activity) {
        Glide.with(activity).load(imagePath).into(passportLayout.postImage);
        passportLayout.setHaveImage(true);
        passportImagePaths.add(imagePath);
    }

    /**
     * Uploads the ID card bytes and submits type idcard, sending the first download path as the
     * third image and empty strings as the first two. Before onShow, the uploader check returns
     * early. On error or cancel, showContinueState restores the button; a failed submit is handled
     * by onUploadFailed.
     */
    public void uploadIdCardImage() {
        if (uploadedIdCardPaths == null || qiniuUploader == null) {
            return;
        }

        qiniuUploader.setCallback(new UploadCallback() {
            @Override
            public void onTokenReceived(QiniuTokenResponse token) {
                qiniuUploader.uploadFiles(idCardImageBytes, token.getDecryptUptoken(), ApiUtils.getUploadDomain(), basePath);
            }

            @Override
            public void onUploadSuccess(List<String> downloadPaths) {
                kycApi.submitKyc(nameEditText.getText().toString(), idCardEditText.getText().toString(), "idcard", "", "", downloadPaths.get(0));
                // Saved after submitKyc is called, so this list reflects the last successful
                // upload when exit progress is logged.
                uploadedIdCardPaths = downloadPaths;
            }

            @Override
            public void onUploadComplete(List<String> downloadPaths) {
            }

            @Override
            public void onError() {
                showNetworkError();
                showContinueState();
            }

            @Override
            public void onCancel() {
                showNetworkError();
                showContinueState();
            }
        });
        qiniuUploader.startUpload(true);
    }

    /**
     * The bytes are read only when the token arrives, so they must be set before
     * uploadIdCardImage's token callback runs.
     */
    public void setIdcardImage(byte[] idcardImage) {
        idCardImageBytes = idcardImage;
    }

    /**
     * Reverses showLoadingState. It re-enables continue without re-checking whether the fields are
     * filled.
     */
    public void showContinueState() {
        loadingImage.setVisibility(GONE);
        countinueText.setVisibility(VISIBLE);
        countinueLayout.setEnabled(true);
        setIdLayoutEnableTrue();
    }

    public void showLoadingState() {
        loadingImage.setVisibility(VISIBLE);
        countinueText.setVisibility(GONE);
        countinueLayout.setEnabled(false);
        setIdLayoutEnable();
    }

    /**
     * Locks the document-type row while an upload or submit is running; setIdLayoutEnableTrue
     * undoes it.
     */
    public void setIdLayoutEnable() {
        idCardLayout.setEnabled(false);
        idCardLayout.setClickable(false);
    }

    public void setIdLayoutEnableTrue() {
        idCardLayout.setEnabled(true);
        idCardLayout.setClickable(true);
    }

    /**
     * Logs the exit tap, then shows a confirmation dialog unless both field texts are null and no
     * photo paths are stored. On confirm with a listener set, the host is told first, the shared
     * upload is cancelled, and per-document progress counts are logged. The residence and driver
     * entries log the same count, because both flows share frontImagePaths.
     */
    public void confirmExit() {
        KycEventTracker.logKycExit();
        if (nameEditText.getText() == null && idCardEditText.getText() == null && frontImagePaths.size() == 0 && passportImagePaths.size() == 0) {
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(getContext(),
                getContext().getResources().getString(StringIds.plus_verify_isexit_title),
                getContext().getResources().getString(StringIds.plus_verify_isexit_message),
                getContext().getResources().getString(StringIds.plus_verify_isexit_okmessage),
                getContext().getResources().getString(StringIds.plus_verify_isexit_exitmessage)
        );

        dialog.setButtonListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onCancel() {
                // Staying only dismisses the dialog; any upload in progress continues.
                dialog.dismiss();
                KycEventTracker.logExitDialogStay();
            }

            @Override
            public void onConfirm() {
                KycEventTracker.logExitDialogLeave();
                if (listener != null) {
                    listener.onExitConfirmed();
                    qiniuUploader.cancel();
                    // 增加埋点
                    KycEventTracker.logDocumentProgress("idcard", uploadedIdCardPaths.size(), true, true);
                    KycEventTracker.logDocumentProgress("passport", passportImagePaths.size(), false, false);
                    KycEventTracker.logDocumentProgress("residence", frontImagePaths.size(), false, false);
                    KycEventTracker.logDocumentProgress("driver", frontImagePaths.size(), false, false);
                }
            }
        });

        dialog.show();
    }

    /**
     * Returns the document-type label, the same text onNextClick2 compares to choose between
     * driver and residence.
     */
    public String getIdCardText() {
        return idcardText.getText().toString();
    }

    /**
     * Pass-throughs to the child panels' text-clearing methods.
     */
    public void setOtherTextNull() {
        otherLayout.setOtherTextNull();
    }

    public void setOtherText2Null() {
        otherLayout.setOtherText2Null();
    }

    public void setOtherText3Null() {
        otherLayout.setOtherText3Null();
    }

    public void setPassportTextNull() {
        passportLayout.setPostImageTextNull();
    }

    public void setPassportText2Null() {
        passportLayout.setNegImageTextNull();
    }
}
