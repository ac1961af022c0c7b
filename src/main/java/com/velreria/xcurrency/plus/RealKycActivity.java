/*
 * Runs a real-name identity check through four views in one layout: a certificate chooser, a
 * residence-card form, a photo capture view and a review page. Intent extras decide which
 * certificate types the chooser offers. onNextStep then routes by the chosen type: to the
 * residence form, to a permission check and web verification for "idcard", or straight to photo
 * capture. PhotoListener moves the photo view from step to step using buildPhotoTips, submits the
 * photos once no tips remain, and then swaps in the review page. Back presses are offered to the
 * views in turn, and the outcome goes back to the caller as result 556 with a success flag.
 */
package com.velreria.xcurrency.plus;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.track.RPEasyTrack;
import com.velreria.xcurrency.plus.data.model.CertificateData;
import com.velreria.xcurrency.plus.kyc_real.ui.ReviewView;
import com.velreria.xcurrency.plus.kyc_real.ui.photo.PhotoIdentityInformationView;
import com.velreria.xcurrency.plus.kyc_real.ui.residence_card.JPYResidenceView;
import com.velreria.xcurrency.plus.kyc_real.ui.select.SelectCertificateView;
import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.PermissionUtil;

import common.ui.view.inject.ActivityViewInjector;

import java.util.ArrayList;

public class RealKycActivity extends BaseActivity implements SelectCertificateView.SelectCertificateListener, JPYResidenceView.ResidenceListener, ReviewView.ReviewListener {

    @BindView(R2.id.view_select_certificate)
    SelectCertificateView selectCertificateView;

    @BindView(R2.id.view_residence_jpy)
    JPYResidenceView jpyResidenceView;

    @BindView(R2.id.view_photo)
    PhotoIdentityInformationView photo;

    @BindView(R2.id.view_kyc_review)
    ReviewView reviewView;


    /**
     * Set in initExtras and used last in onDestroy, after every bound view has been released.
     */
    private Unbinder unbinder;
    /**
     * When an extra is absent these fields keep the literal text "null", so joins and event logs
     * below still get a string.
     */
    String transferSymbol = "null";
    String receiveSymbol = "null";
    String orderNo = "null";
    String channel = "null";

    /**
     * Stored only by onSubmit and passed on with the photo submission; it stays null if onSubmit
     * never ran.
     */
    CertificateData kycState;

    /**
     * Holds the type last chosen in onNextStep; both buildPhotoTips and the photo submission read
     * it.
     */
    String certificateType = "null";

    private void initExtras() {
        // Binding needs the layout, which onCreate sets before it calls this method.
        unbinder = ButterKnife.bind(this);
        ActivityViewInjector.setImmersive(this, true);

        if (getIntent().hasExtra("transfer_symbol")) {
            transferSymbol = getIntent().getStringExtra("transfer_symbol");
        }
        if (getIntent().hasExtra("receive_symbol")) {
            receiveSymbol = getIntent().getStringExtra("receive_symbol");
        }
        if (getIntent().hasExtra("orderno")) {
            orderNo = getIntent().getStringExtra("orderno");
        }
        if (getIntent().hasExtra("channel")) {
            channel = getIntent().getStringExtra("channel");
        }
        findViewById(android.R.id.content).setBackgroundColor(Color.WHITE);

        // Example: transfer "JPY" with receive "CNY" gives "JPYCNY", so the chooser gets "JP". Any
        // other pair gets "CN", including missing extras, which give "nullnull".
        String symbol = transferSymbol + receiveSymbol;
        selectCertificateView.showCertificateTypes(TextUtils.equals("JPYCNY", symbol) ? "JP" : "CN");
    }

    private void initListeners() {
        selectCertificateView.setListener(this);
        jpyResidenceView.setListener(this);
        photo.setListener(new PhotoListener(this));
        reviewView.setListener(this);
    }

    /**
     * Returns the four tip strings for whichever step the photo view is on now, keyed by
     * certificateType. JapanResidence and passport have tips for the idle and front steps, and
     * residence and driver also for the two step. Any other state or type, such as idcard, yields
     * an empty list, which PhotoListener reads as the signal to submit. Since this is a switch on
     * a String, certificateType must not be null.
     */
    final ArrayList<String> buildPhotoTips() {
        ArrayList<String> list = new ArrayList<>();
        switch (certificateType) {
            case "JapanResidence":
                if (photo.isIdleStep()) {
                    list.add(getResources().getString(R.string.plus_photo_jp_one_card));
                    list.add(getResources().getString(R.string.plus_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_photo_clear_prompt));
                } else if (photo.isFrontStep()) {
                    list.add(getResources().getString(R.string.plus_photo_jp_two_card));
                    list.add(getResources().getString(R.string.plus_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_photo_clear_prompt));
                }
                return list;
            case "passport":
                if (photo.isIdleStep()) {
                    list.add(getResources().getString(R.string.plus_photo_passport_one_card));
                    list.add(getResources().getString(R.string.plus_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_photo_clear_prompt));
                } else if (photo.isFrontStep()) {
                    // The passport's second shot already uses the hand-held photo prompts;
                    // residence and driver use them only for their third shot.
                    list.add(getResources().getString(R.string.plus_photo_passport_two_card));
                    list.add(getResources().getString(R.string.plus_hand_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_hand_photo_clear_prompt));
                }

                return list;
            case "residence":
                if (photo.isIdleStep()) {
                    list.add(getResources().getString(R.string.plus_photo_residence_one_card));
                    list.add(getResources().getString(R.string.plus_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_photo_clear_prompt));
                } else if (photo.isFrontStep()) {
                    list.add(getResources().getString(R.string.plus_photo_residence_two_card));
                    list.add(getResources().getString(R.string.plus_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_photo_clear_prompt));
                } else if (photo.isTwoStep()) {
                    list.add(getResources().getString(R.string.plus_photo_residence_three_card));
                    list.add(getResources().getString(R.string.plus_hand_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_hand_photo_clear_prompt));
                }
                return list;
            case "driver":
                if (photo.isIdleStep()) {
                    list.add(getResources().getString(R.string.plus_photo_driver_one_card));
                    list.add(getResources().getString(R.string.plus_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_photo_clear_prompt));
                } else if (photo.isFrontStep()) {
                    list.add(getResources().getString(R.string.plus_photo_driver_two_card));
                    list.add(getResources().getString(R.string.plus_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_photo_clear_prompt));
                } else if (photo.isTwoStep()) {
                    list.add(getResources().getString(R.string.plus_photo_driver_three_card));
                    list.add(getResources().getString(R.string.plus_hand_photo_prompt));
                    list.add(getResources().getString(R.string.plus_photo_clear));
                    list.add(getResources().getString(R.string.plus_hand_photo_clear_prompt));
                }
                return list;
        }
        return list;
    }

    @Override
    public void onCancel() {
        KycEventTracker.logResidenceCancel();
        onBackPressed();
    }

    public void onExit() {
        // The exit goes through onBackPressed, so when a view consumes the press it steps back
        // only one layer.
        KycEventTracker.logKycExit();
        onBackPressed();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onNextStep(String certificateType) {
        // The photo view is reset before the type is stored and tips are built, so buildPhotoTips
        // reads the fresh step state for the new type.
        photo.resetState();
        KycEventTracker.logNextStep();
        this.certificateType = certificateType;
        switch (certificateType) {
            case "JapanResidence":
                jpyResidenceView.show();
                break;
            case "idcard":
                // The idcard type skips the photo view here. It checks permissions and reloads the
                // chooser, and its verification starts from onCertificateSelected.
                checkCameraAndCapture();
                break;
            case "passport":
                KycEventTracker.logCertificateType(transferSymbol, receiveSymbol, "passport");
                break;
            case "residence":
                KycEventTracker.logCertificateType(transferSymbol, receiveSymbol, "residence");
                break;
            case "driver":
                KycEventTracker.logCertificateType(transferSymbol, receiveSymbol, "driver");
                break;
        }
        // Here passport, residence, driver and any unknown type configure the photo view at step
        // 1; an unknown type gets an empty tip list. JapanResidence is configured later, in
        // onSubmit.
        if (!TextUtils.equals(certificateType, "JapanResidence") && !TextUtils.equals(certificateType, "idcard")) {
            photo.configure(buildPhotoTips(), 1, false, false, false, orderNo, channel, transferSymbol, receiveSymbol);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is examined, not the request code. 666 finishes with success, 667
        // sets the failure result and shows a toast, and any other code leaves the screen as it
        // is.
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 666://success
                finishWithSuccess();
                break;
            case 667://failure
                finishWithFailure();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (reviewView.isShowing()) {
            KycEventTracker.logReviewBack();
            super.onBackPressed();
        } else if (!photo.onBackPressed()) {
            // When the residence form is dismissed, its progress is logged. Example: with the
            // first photo taken and the second missing, completeCount is 1; each field score comes
            // straight from the form's has* methods.
            if (jpyResidenceView.dismiss()) {
                int completeCount = 0;
                if (photo.getOnePhotoFile() != null) {
                    completeCount++;
                }
                if (photo.getTwoPhotoFile() != null) {
                    completeCount++;
                }
                String certificateType = "JapanResidence";
                int nameComplete = jpyResidenceView.hasName();
                int numberComplete = jpyResidenceView.hasCardId();
                int placeComplete = jpyResidenceView.hasPlace();
                int qualificationComplete = jpyResidenceView.hasQualification();
                int validTermComplete = jpyResidenceView.hasValidTerm();
                KycEventTracker.logResidenceProgress(certificateType, completeCount, nameComplete, numberComplete, placeComplete, qualificationComplete, validTermComplete);
            } else if (!selectCertificateView.shouldInterceptBack()) {
                super.onBackPressed();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A recreated activity is finished rather than restored, but setup still runs, so the
        // fields are bound for the lifecycle calls that follow.
        if (savedInstanceState != null) {
            finish();
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initExtras binds the views and initListeners uses them.
        setContentView(R.layout.plus_activity_real_kyc);
        initExtras();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        // Views are released before unbind, because unbinding sets these fields to null.
        super.onDestroy();
        if (selectCertificateView != null) {
            selectCertificateView.release();
        }

        if (jpyResidenceView != null) {
            jpyResidenceView.release();
        }

        if (photo != null) {
            photo.release();
        }

        if (reviewView != null) {
            reviewView.release();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera pauses here and restarts in onResume through startCameraIfReady. endPage and
        // startPage pair up under the same page name.
        if (photo != null) {
            photo.pauseCamera();
        }
        KycEventTracker.endPage(this, "xTransfer_RealKYC");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (photo != null) {
            photo.startCameraIfReady();
        }
        KycEventTracker.startPage(this, "xTransfer_RealKYC");
    }

    @Override
    public void onSkip() {
        KycEventTracker.logReviewSkip();
        finishWithSuccess();
    }

    @Override
    public void onSubmit(CertificateData kycState) {
        // The form data is kept for the final photo submission. The photo view then starts at step
        // 1 with tips for the stored certificateType.
        this.kycState = kycState;
        photo.configure(buildPhotoTips(), 1, false, false, false, orderNo, channel, transferSymbol, receiveSymbol);
        KycEventTracker.logKycSubmit();
    }

    private void finishWithFailure() {
        Intent intent = new Intent();
        // Success and failure both use result code 556; the caller tells them apart by the
        // KEY_KYC_IS_SUCCESS flag.
        intent.putExtra("KEY_KYC_IS_SUCCESS", false);
        setResult(556, intent);
        Toast.makeText(this, R.string.plus_kyc_idcard_error, Toast.LENGTH_SHORT).show();
    }

    private void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("KEY_KYC_IS_SUCCESS", true);
        setResult(556, intent);
        finish();
    }

    @Override
    public void onCertificateSelected(String token) {
        KycEventTracker.logCertificateType(transferSymbol, receiveSymbol, "idcard");
        startCloudVerify(token);
    }

    private void startCloudVerify(String token) {
        // A null or empty token starts nothing.
        if (!TextUtils.isEmpty(token)) {
            // The SDK message and code are set to success before the verification screen opens.
            RPSDK.setErrorMsg(getResources().getString(R.string.liveness_success));
            RPSDK.setErrorCode("SUCCESS");
            //token填充
            RPEasyTrack.setVerifyToken(token);

            Intent intent = new Intent();
            // The token is appended to the verification page address, and the outcome comes back
            // to onActivityResult under request code 5000.
            intent.putExtra("url", "https://h5.m.taobao.com/user_verify/cloudauth.html?token=" + token);
            intent.setClass(getApplicationContext(), NewRPH5Activity.class);
            startActivityForResult(intent, 5000);
        }
    }


    private void checkCameraAndCapture() {
        // With every permission granted, the chooser reloads. Otherwise it requests whichever of
        // camera and storage is missing, or both together when both are. If each single check
        // passes but hasPermissions still fails, or requests can't be made, the permission
        // settings open instead.
        if (PermissionUtil.hasPermissions((Context) this)) {
            selectCertificateView.retryLoad();
        } else if (PermissionUtil.canRequestPermissions((Context) this)) {
            if (!PermissionUtil.hasCameraPermission(this) && !PermissionUtil.hasStoragePermission(this)) {
                PermissionUtil.requestPermissions(this);
            } else if (!PermissionUtil.hasCameraPermission(this)) {
                PermissionUtil.requestCameraPermission(this);
            } else if (!PermissionUtil.hasStoragePermission(this)) {
                PermissionUtil.requestStoragePermission(this);
            } else {
                PermissionUtil.openPermissionSettings(this);
            }
        } else {
            PermissionUtil.openPermissionSettings(this);
        }
    }

    /**
     * Moves the photo view through the certificate's steps: an accepted photo opens the next
     * step while the type has tips for one, else submits the photos taken; a finished
     * submission shows the review page.
     */
    static class PhotoListener implements PhotoIdentityInformationView.PhotoCallback {
        /**
         * Holds the activity so callbacks can read its views and flow state: order, channel,
         * symbols, type and kycState.
         */
        private final RealKycActivity activity;

        PhotoListener(RealKycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onNextRequested() {
            // Builds tips for the step the photo view is on now. Non-empty tips mean another shot
            // is needed: from the front step it moves to step 2, and from any other step to step
            // 3. Example: a driver licence on its front step gets the second-card tips with step
            // 2.
            PhotoIdentityInformationView photo = activity.photo;
            ArrayList<String> tips = activity.buildPhotoTips();
            if (!tips.isEmpty()) {
                int nextStep = photo.isFrontStep() ? 2 : 3;
                photo.configure(tips, nextStep, false, false, false, activity.orderNo, activity.channel,
                        activity.transferSymbol, activity.receiveSymbol);
            } else if (photo.isThreeStep()) {
                photo.submitPhotos(activity.kycState, activity.certificateType, photo.getOnePhotoFile().getPath(),
                        photo.getTwoPhotoFile().getPath(), photo.getThreePhotoFile().getPath());
            } else {
                photo.submitPhotos(activity.kycState, activity.certificateType, photo.getOnePhotoFile().getPath(),
                        photo.getTwoPhotoFile().getPath());
            }
        }

        @Override
        public void onRetakeRequested() {
        }

        @Override
        public void onConfirmRequested() {
        }

        @Override
        public void onSubmitStateChanged(boolean isLoading) {
        }

        @Override
        public void onNetworkError() {
        }

        @Override
        public void onFinished() {
            // Hides the photo view and opens the review page, passing an empty string as its first
            // argument.
            activity.photo.hide();
            activity.reviewView.showReview("", activity.transferSymbol, activity.receiveSymbol);
        }
    }
}
