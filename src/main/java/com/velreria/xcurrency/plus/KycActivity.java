/*
 * Lets the user choose an identity document, takes or picks its photos, and reports the outcome to
 * the caller under result 556 with KEY_KYC_IS_SUCCESS. MainKycView reports the choice. Each choice
 * records currentCertificateType and shows that document's CertificateView, whose callback asks
 * for photos. Photo results come back in onActivityResult and go to the view matching
 * currentCertificateType, so the type must stay set until the photo returns. The remitter choice
 * instead opens a verification page with a token.
 */
package com.velreria.xcurrency.plus;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.track.RPEasyTrack;
import com.velreria.base.feature.BaseActivity;
import com.velreria.xcurrency.plus.kyc.ui.CertificateView;
import com.velreria.xcurrency.plus.kyc.ui.main.MainKycView;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.base.feature.util.PhotoPermissionDialogs;
import com.velreria.xcurrency.plus.util.PermissionUtil;
import com.velreria.base.feature.util.PhotoHelper;
import common.ui.view.inject.ActivityViewInjector;

import java.io.File;

public class KycActivity extends BaseActivity implements MainKycView.MainKycListener {

    @BindView(R2.id.view_main_kyc)
    MainKycView mainKycView;

    @BindView(R2.id.view_passport)
    CertificateView passportView;

    @BindView(R2.id.view_residence_permit)
    CertificateView residencePermitView;

    @BindView(R2.id.view_driver_license)
    CertificateView driverLicenseView;


    private Unbinder unbinder;
    /**
     * -1 means no choice; 1 is the passport view, 2 the residence permit view, 3 the driver
     * license view. A photo result that arrives while the value is -1 reaches no view.
     */
    private int currentCertificateType = -1;

    /**
     * The log calls receive the text "null" when the launching intent lacks the symbol extra.
     */
    private String transferSymbol = "null";
    private String receiveSymbol = "null";


    /**
     * Must run after initViews, which binds these fields. Each certificate view gets its own
     * callback object, and all of them act on this activity.
     */
    private void setListeners() {
        mainKycView.setListener(this);

        passportView.setListener(new CertificateCallback(this));

        residencePermitView.setListener(new CertificateCallback(this));

        driverLicenseView.setListener(new CertificateCallback(this));
    }

    /**
     * Records a failed result but leaves the screen open. A later finishWithSuccess replaces this
     * result.
     */
    private void showIdCardError() {
        Intent intent = new Intent();
        intent.putExtra("KEY_KYC_IS_SUCCESS", false);
        setResult(556, intent);
        Toast.makeText(this, R.string.plus_kyc_idcard_error, Toast.LENGTH_SHORT).show();
    }

    final void finishWithSuccess() {
        Intent intent = new Intent();
        intent.putExtra("KEY_KYC_IS_SUCCESS", true);
        setResult(556, intent);
        finish();
    }

    /**
     * Binds the views first, because the setup below needs them. Each certificate view gets a key,
     * a name, a title and two or three lines of text.
     */
    private void initViews() {
        unbinder = ButterKnife.bind(this);
        ActivityViewInjector.setImmersive(this, true);

        passportView.setDocumentInfo("passport",
                getResources().getString(R.string.plus_certificates_passport),
                getResources().getString(R.string.plus_passport_text_title),
                new String[]{
                        getResources().getString(R.string.plus_passport_text2),
                        getResources().getString(R.string.plus_passport_text3)
                });

        residencePermitView.setDocumentInfo("residence",
                getResources().getString(R.string.plus_certificates_other),
                getResources().getString(R.string.plus_others_text_title),
                new String[]{
                        getResources().getString(R.string.plus_others_text2),
                        getResources().getString(R.string.plus_others_text3),
                        getResources().getString(R.string.plus_others_text)
                });

        driverLicenseView.setDocumentInfo("driver",
                getResources().getString(R.string.plus_certificates_drivers),
                getResources().getString(R.string.plus_driver_text_title),
                new String[]{
                        getResources().getString(R.string.plus_driver_text2),
                        getResources().getString(R.string.plus_driver_text3),
                        getResources().getString(R.string.plus_driver_text)
                });

        if (getIntent().hasExtra("transfer_symbol")) {
            transferSymbol = getIntent().getStringExtra("transfer_symbol");
        }
        if (getIntent().hasExtra("receive_symbol")) {
            receiveSymbol = getIntent().getStringExtra("receive_symbol");
        }

    }

    /**
     * Passes the request codes 200 and 100, which are the ones onActivityResult handles, together
     * with the target file path.
     */
    final void showImageChooser(String storagePath) {
        PhotoPermissionDialogs.showCameraAndAlbumDialog(200, 100, storagePath, this, "");
    }

    /**
     * With permission granted, the camera writes into storagePath and the result comes back under
     * request 100. Otherwise a dialog names the denied permission, or permission is requested, and
     * no photo is taken on this call.
     */
    final void capturePhoto(String storagePath) {
        if (PermissionUtil.hasPermissions(this)) {
            Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(storagePath)));
            imageCaptureIntent.putExtra("return-data", true);
            startActivityForResult(imageCaptureIntent, 100);
        } else if (PermissionUtil.canRequestPermissions(this)) {
            if (PermissionUtil.isCameraDenied(this)) {
                PhotoPermissionDialogs.showNoPhotoDialog(this, "kyc");
            } else if (PermissionUtil.isStorageDenied(this)) {
                PhotoPermissionDialogs.showNoStorageDialog(this, "kyc");
            } else if (PermissionUtil.isCameraAndStorageDenied(this)) {
                PhotoPermissionDialogs.showNoPhotoStorageDialog(this, "kyc");
            } else {
                PermissionUtil.requestPermissions(this);
            }
        } else {
            PermissionUtil.requestPermissions(this);
        }
    }

    /**
     * A null or empty token does nothing. Before the page opens under request 5000, RPSDK gets a
     * success message and code, and the token is set for tracking.
     */
    private void startVerification(String token) {

        if (!TextUtils.isEmpty(token)) {
            RPSDK.setErrorMsg(getResources().getString(R.string.liveness_success));
            RPSDK.setErrorCode("SUCCESS");
            RPEasyTrack.setVerifyToken(token);
            Intent intent = new Intent();
            intent.putExtra("url", "https://h5.m.taobao.com/user_verify/cloudauth.html?token=" + token);
            intent.setClass(getApplicationContext(), NewRPH5Activity.class);
            startActivityForResult(intent, 5000);
        }
    }

    @Override
    public void onIdSelected() {
        KycEventTracker.logCertificateType(transferSymbol, receiveSymbol, "residence");
        // The type is recorded before the view is shown, so a later photo result can find the
        // view. This choice logs "residence" and opens the residence permit view.
        currentCertificateType = 2;
        residencePermitView.show();
    }

    @Override
    public void onPassportSelected() {
        KycEventTracker.logCertificateType(transferSymbol, receiveSymbol, "passport");
        currentCertificateType = 1;
        passportView.show();
    }

    @Override
    public void onOtherSelected() {
        KycEventTracker.logCertificateType(transferSymbol, receiveSymbol, "driver");
        currentCertificateType = 3;
        driverLicenseView.show();
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The first switch routes photos by request code. The second reacts to the result code of
        // whatever request returned. Both can apply to the same result.
        switch (requestCode) {
            case 100:
                if (resultCode == Activity.RESULT_OK) {
                    // Request 100 brings no image data here, so the matching view's setImage() is
                    // called with no path.
                    switch (currentCertificateType) {
                        case 1:
                            //护照
                            passportView.setImage();
                            break;
                        case 2:
                            //居留许可
                            residencePermitView.setImage();
                            break;
                        case 3:
                            //驾照
                            driverLicenseView.setImage();
                            break;
                    }
                }
                break;
            case 200:
                if (resultCode == Activity.RESULT_OK) {
                    // Request 200 carries the picked image's Uri in data, and PhotoHelper turns it
                    // into a file path for the view.
                    Uri uri = data.getData();
                    String imagePath = PhotoHelper.getFilePath(this, uri);
                    switch (currentCertificateType) {
                        case 1:
                            //护照
                            passportView.setImage(imagePath);
                            break;
                        case 2:
                            //居留许可
                            residencePermitView.setImage(imagePath);
                            break;
                        case 3:
                            //驾照
                            driverLicenseView.setImage(imagePath);
                            break;
                    }
                }
        }


        // 666 closes with success. 667 records a failure and shows a message but stays open.
        switch (resultCode) {
            case 666:
                finishWithSuccess();
                break;
            case 667:
                showIdCardError();
                break;
        }
    }

    @Override
    public void onBackPressed() {

        // The first certificate view that consumes back ends the handling. Only when none does is
        // the back press logged and the screen left.
        if (passportView.handleBackPressed()) {
            return;
        } else if (residencePermitView.handleBackPressed()) {
            return;
        } else if (driverLicenseView.handleBackPressed()) {
            return;
        }

        KycEventTracker.logKycBack();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_kyc);

        initViews();
        setListeners();
    }

    @Override
    protected void onDestroy() {
        // The views are released before unbind, because unbind nulls the fields that the null
        // checks test.
        super.onDestroy();
        if (mainKycView != null) {
            mainKycView.release();
        }

        if (passportView != null) {
            passportView.release();
        }
        if (residencePermitView != null) {
            residencePermitView.release();
        }
        if (driverLicenseView != null) {
            driverLicenseView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        KycEventTracker.endPage(this, "xTransfer_KYC");
    }

    @Override
    protected void onResume() {
        super.onResume();
        KycEventTracker.startPage(this, "xTransfer_KYC");
    }

    @Override
    public void onRemitterSelected(String token) {
        // Logs "idcard" and hands the token from MainKycView to startVerification.
        KycEventTracker.logCertificateType(transferSymbol, receiveSymbol, "idcard");
        startVerification(token);
    }

    @Override
    public void onDriversSelected() {
        // Uses the same permission checks as capturePhoto, but when permissions are held it asks
        // the main view to load its data instead of taking a photo.
        if (PermissionUtil.hasPermissions(this)) {
            mainKycView.loadData();
        } else if (PermissionUtil.canRequestPermissions(this)) {

            if (PermissionUtil.isCameraDenied(this)) {
                PhotoPermissionDialogs.showNoPhotoDialog(this, "kyc");
            } else if (PermissionUtil.isStorageDenied(this)) {
                PhotoPermissionDialogs.showNoStorageDialog(this, "kyc");
            } else if (PermissionUtil.isCameraAndStorageDenied(this)) {
                PhotoPermissionDialogs.showNoPhotoStorageDialog(this, "kyc");
            } else {
                PermissionUtil.requestPermissions(this);
            }
        } else {
            PermissionUtil.requestPermissions(this);
        }
    }

    /**
     * A certificate view's requests: a photo from the camera or the album, the hand-held photo
     * from the camera only; a committed certificate closes the screen with success, a dismissed
     * view drops the chosen type.
     */
    static class CertificateCallback implements CertificateView.CertificateListener {
        private final KycActivity activity;

        CertificateCallback(KycActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            // Clearing the type means a photo result that returns after the view is dismissed is
            // dropped.
            activity.currentCertificateType = -1;
        }

        @Override
        public void onTakeComplexPhoto(String path) {
            activity.capturePhoto(path);
        }

        @Override
        public void onCommitted() {
            // Commit finishes with success without waiting for any result code.
            activity.finishWithSuccess();
        }

        @Override
        public void onTakePhoto(String path) {
            activity.showImageChooser(path);
        }
    }
}
