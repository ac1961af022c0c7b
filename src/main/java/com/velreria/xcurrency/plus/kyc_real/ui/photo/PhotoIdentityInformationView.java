/*
 * Runs a camera flow that captures up to three identity-document photos, one per step numbered 1
 * to 3, with 0 as idle. The host calls configure for each step. Tapping the oval shutter takes a
 * picture, and CameraEventListener routes the bytes into submitPhoto. SubmitPhotoTask then writes
 * them to a cache file on a background thread and switches the UI on the main thread to a review
 * state with retake and confirm. Back navigation walks the steps down, and the view slides out
 * when none remain. photoStep, captureInProgress and showPreview are shared between the view and
 * its nested listener classes, and submitPhotos finally hands the saved paths to the presenter.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.photo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreria.camera.CameraView;
import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.data.model.CertificateData;
import com.velreria.base.feature.util.ColorUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.PermissionUtil;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import common.ui.view.inject.ActivityViewInjector;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class PhotoIdentityInformationView extends BaseView implements PhotoLifecycle {
    /**
     * Saved JPEGs for steps 1, 2 and 3. SubmitPhotoTask sets them; configure nulls a step's file
     * when entered without disableAnimation, and release nulls all three.
     */
    File onePhotoFile;
    File twoPhotoFile;
    File threePhotoFile;

    /**
     * Downsampled previews of the same captures. They are shown again when back returns to step 1
     * or 2.
     */
    Bitmap onePhotoBitmap;
    Bitmap twoPhotoBitmap;
    Bitmap threePhotoBitmap;

    /**
     * Raw bytes of the most recent capture, whatever its step.
     */
    byte[] photoData;
    PhotoCallback listener;
    boolean requireComplex;
    /**
     * Created lazily by getBackgroundHandler. It is null until the first capture and again after
     * release.
     */
    private Handler backgroundHandler;
    /**
     * Per-step texts. When a list holds exactly four entries, 0 and 1 are the capture title and
     * subtitle and 2 and 3 the review ones. Any other size leaves the text views unchanged.
     */
    private ArrayList<String> oneContentTexts = new ArrayList<>();
    private ArrayList<String> twoContentTexts = new ArrayList<>();
    private ArrayList<String> threeContentTexts = new ArrayList<>();
    /**
     * 0 is idle and 1 to 3 are the capture steps. configure sets it and onBackPressed lowers it.
     */
    private int photoStep = 0;
    /**
     * Set by configure. When true, back returns false unless a picture is under review, and
     * configure skips both the slide-in and the file reset.
     */
    private boolean animationDisabled = false;
    /**
     * Guards the shutter so only one takePicture is pending. It is cleared when the picture is
     * saved or the save fails, on retake, and on configure.
     */
    boolean captureInProgress = false;
    boolean showPreview = false;
    @BindView(ViewIds.content_layout)
    LinearLayout content;
    @BindView(ViewIds.status_bar)
    View statusBar;
    @BindView(ViewIds.title_bar)
    StandardTitleView titleView;
    @BindView(ViewIds.photo_box)
    PhotoBoxView photoBox;
    @BindView(ViewIds.camera)
    CameraView camera;
    @BindView(ViewIds.preview_image)
    ImageView preImage;
    @BindView(ViewIds.content_title)
    TextView contentTitle;
    @BindView(ViewIds.content_subtitle)
    TextView contentSubtitle;
    @BindView(ViewIds.oval_layout)
    FrameLayout ovalLayout;
    @BindView(ViewIds.inneroval)
    ImageView inneroval;
    @BindView(ViewIds.re_photo)
    TextView rePhoto;
    @BindView(ViewIds.confirm)
    TextView confirm;
    @BindView(ViewIds.loading_layout)
    FrameLayout loadingLayout;

    /**
     * Passed through to the presenter by submitPhotos and replaced on each configure.
     */
    private String issuingCountry = "null";
    private String issuingRegion = "null";
    private String surnameText = "null";
    private String givenNameText = "null";

    private CameraView.CameraListener cameraListener;
    private PhotoPresenter photoPresenter;

    public PhotoIdentityInformationView(Context context) {
        this(context, null);
    }

    /**
     * Returns false when the view is hidden, or when animationDisabled blocks stepping back with
     * no picture under review, so the host can handle back itself. With a picture under review,
     * back acts as retake and stays on the step. Otherwise the step drops by one: reaching 0 or
     * below slides the view out, and any other step reopens the previous step's review. Example:
     * back from step 2's camera gives step 1, stops the camera, shows retake and confirm, puts
     * onePhotoBitmap in the preview and shows texts 2 and 3 of step 1.
     */
    public boolean onBackPressed() {
        if (getVisibility() != View.VISIBLE) {
            return false;
        }
        if (rePhoto.getVisibility() == View.VISIBLE) {
            showPreview = false;
            rePhoto.performClick();
        } else {
            if (animationDisabled) {
                return false;
            }
            photoStep--;
            if (photoStep <= 0) {
                hide();
            } else {
                camera.setVisibility(View.GONE);
                camera.stop();
                rePhoto.setVisibility(View.VISIBLE);
                confirm.setVisibility(View.VISIBLE);
                ovalLayout.setVisibility(View.GONE);
            }
            // Rear facing value 0 and the guide box are restored even when the view is sliding
            // out.
            camera.setFacing(0);
            photoBox.setVisibility(View.VISIBLE);
            if (getCurrentContentText().size() == 4) {
                contentTitle.setText(getCurrentContentText().get(2));
                contentSubtitle.setText(getCurrentContentText().get(3));
            }
            if (isFrontStep()) {
                showPreview = true;
                preImage.setVisibility(View.VISIBLE);
                preImage.setImageBitmap(onePhotoBitmap);
            } else if (isTwoStep()) {
                showPreview = true;
                preImage.setVisibility(View.VISIBLE);
                preImage.setImageBitmap(twoPhotoBitmap);
            } else {
                preImage.setVisibility(View.GONE);
                showPreview = false;
            }
        }
        return true;
    }

    // Entry point for the helper classes of this package to hand over a captured photo.
    static void submitPhoto(PhotoIdentityInformationView view, byte[] data) {
        view.submitPhoto(data);
    }

    /**
     * Shows the loading overlay and queues the save on the background thread. Null bytes are
     * ignored.
     */
    private void submitPhoto(final byte[] data) {
        if (data == null) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        getBackgroundHandler().post(new SubmitPhotoTask(this, data));
    }

    public PhotoIdentityInformationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both helpers are built before inflation finishes; the camera listener is attached only once
     * onFinishInflate calls bindListeners.
     */
    public PhotoIdentityInformationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        cameraListener = new CameraEventListener(this);
        photoPresenter = new PhotoPresenterImpl(this);
    }

    public interface PhotoCallback {
        void onNextRequested();

        void onRetakeRequested();

        void onConfirmRequested();

        void onSubmitStateChanged(boolean isLoading);

        void onNetworkError();

        void onFinished();
    }

    private void bindListeners() {
        titleView.setListener(new TitleBackListener(this));
        ovalLayout.setOnClickListener(new OvalClickListener(this));
        rePhoto.setOnClickListener(new RePhotoClickListener(this));
        confirm.setOnClickListener(new ConfirmClickListener(this));
        camera.setCameraListener(cameraListener);
    }

    /**
     * Camera, preview image and guide box all get the full screen width and half the screen
     * height. PhotoBoxView reads its size from these params, so its window lines up with the
     * camera frame. setLayoutParams reapplies the changed params.
     */
    private void setupLayout() {
        content.setBackgroundColor(ColorUtils.withAlpha(0xFF000000, 0.5f));
        statusBar.getLayoutParams().height = ActivityViewInjector.getStatusBarHeight(getContext());
        titleView.setBackImageForColor(0xFFFFFFFF);
        titleView.setBackgroundColor(0x00000000);
        camera.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        camera.getLayoutParams().height = ActivityViewInjector.getScreenHeight(getContext()) / 2;
        camera.setLayoutParams(camera.getLayoutParams());
        preImage.getLayoutParams().width = camera.getLayoutParams().width;
        preImage.getLayoutParams().height = camera.getLayoutParams().height;
        preImage.setLayoutParams(preImage.getLayoutParams());
        photoBox.getLayoutParams().width = camera.getLayoutParams().width;
        photoBox.getLayoutParams().height = camera.getLayoutParams().height;
        photoBox.setLayoutParams(photoBox.getLayoutParams());
        contentTitle.setTypeface(FontUtils.getTypeface());
        contentSubtitle.setTypeface(FontUtils.getTypeface());
    }

    /**
     * True only when already granted; otherwise a request or, once denied for good, the settings
     * page is started and false returned, so the camera must be started later. The host context
     * has to be an Activity.
     */
    final boolean checkCameraPermission() {
        if (PermissionUtil.hasCameraPermission(getContext())) {
            return true;
        }

        if (PermissionUtil.canRequestPermissions(getContext()) && PermissionUtil.isCameraDenied((Activity) getContext())) {
            PermissionUtil.openPermissionSettings((Activity) getContext());
        } else {
            PermissionUtil.requestCameraPermission((Activity) getContext());
        }

        return false;
    }

    /**
     * One HandlerThread serves every save, so captures are written in the order they were taken.
     * release quits it, and a later capture starts a new one.
     */
    private Handler getBackgroundHandler() {
        if (backgroundHandler == null) {
            HandlerThread thread = new HandlerThread("background");
            thread.start();
            backgroundHandler = new Handler(thread.getLooper());
        }
        return backgroundHandler;
    }

    /**
     * A step outside 1 to 3 gets a fresh empty list, so the size-four checks skip and nothing
     * stored is changed.
     */
    final ArrayList<String> getCurrentContentText() {
        if (isFrontStep()) {
            return oneContentTexts;
        } else if (isTwoStep()) {
            return twoContentTexts;
        } else if (isThreeStep()) {
            return threeContentTexts;
        } else {
            return new ArrayList<>();
        }
    }

    public File getOnePhotoFile() {
        return onePhotoFile;
    }

    public File getThreePhotoFile() {
        return threePhotoFile;
    }

    public File getTwoPhotoFile() {
        return twoPhotoFile;
    }

    /**
     * quitSafely lets saves already due finish first. Dropping the listener means finishLoading
     * and the click listeners no longer reach the host.
     */
    @Override
    public void release() {
        super.release();
        if (titleView != null) {
            titleView.release();
        }
        if (backgroundHandler != null) {
            backgroundHandler.getLooper().quitSafely();
            backgroundHandler = null;
        }
        listener = null;
        onePhotoFile = null;
        twoPhotoFile = null;
        threePhotoFile = null;
    }

    /**
     * Stops the camera and ignores clicks at once. The view becomes GONE only when the slide-out
     * ends, through ExitAnimationListener.
     */
    @Override
    public void hide() {
        camera.setVisibility(GONE);
        camera.stop();
        setClickable(false);

        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_right);
        animation.setAnimationListener(new ExitAnimationListener(this));
        startAnimation(animation);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupLayout();
        bindListeners();
    }

    /**
     * Also reached from SubmitPhotoTask when the file write fails, which is why the overlay is
     * hidden here too.
     */
    public void showNetworkError() {
        loadingLayout.setVisibility(View.GONE);
        Toast.makeText(getContext(), StringIds.plus_network_error, Toast.LENGTH_SHORT).show();
    }

    public void finishLoading() {
        loadingLayout.setVisibility(View.GONE);
        if (listener != null) {
            listener.onFinished();
        }
    }

    public void setListener(PhotoCallback listener) {
        this.listener = listener;
    }

    public boolean isIdleStep() {
        return photoStep == 0;
    }

    public boolean isFrontStep() {
        return photoStep == 1;
    }

    public boolean isThreeStep() {
        return photoStep == 3;
    }

    public boolean isTwoStep() {
        return photoStep == 2;
    }

    /**
     * Only stops a camera that is shown.
     */
    public void pauseCamera() {
        if (getVisibility() == VISIBLE) {
            camera.stop();
        }
    }

    public void resetState() {
        loadingLayout.setVisibility(GONE);
        photoStep = 0;
        animationDisabled = false;
        captureInProgress = false;
        showPreview = false;
    }

    /**
     * Unlike checkCameraPermission this never asks for anything. It starts the camera only if it
     * is visible, permitted and supported, which covers a start that configure or retake had to
     * defer to a permission request.
     */
    public void startCameraIfReady() {
        if (getVisibility() == VISIBLE && PermissionUtil.hasPermissions(getContext()) && PermissionUtil.isCameraSupported(getContext())) {
            camera.start();
        }
    }

    /**
     * Shows the view and enters the given step with the camera in capture state and texts 0 and 1.
     * contentText is copied into the step's own list; a step outside 1 to 3 stores nothing. The
     * permission check may start a request instead of the camera.
     */
    public void configure(final ArrayList<String> contentText, final int step, boolean disableAnimation, boolean isFront, boolean needModel, final String surname,
                          final String givenName, final String issuingCountry, final String issuingRegion) {
        super.show();
        camera.setVisibility(VISIBLE);
        this.issuingCountry = issuingCountry;
        this.issuingRegion = issuingRegion;
        this.surnameText = surname;
        this.givenNameText = givenName;
        preImage.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        // isFront selects camera facing value 1 and hides the guide box; otherwise facing value 0
        // is used and the box is shown.
        if (isFront) {
            camera.setFacing(1);
            photoBox.setVisibility(View.GONE);
        } else {
            camera.setFacing(0);
            photoBox.setVisibility(View.VISIBLE);
        }
        titleView.setBackImageForColor(0xFFFFFFFF);
        captureInProgress = false;
        showPreview = false;
        photoStep = step;
        animationDisabled = disableAnimation;
        requireComplex = needModel;
        confirm.setVisibility(View.GONE);
        rePhoto.setVisibility(GONE);
        ovalLayout.setVisibility(VISIBLE);
        if (checkCameraPermission()) {
            camera.start();
        }
        if (isFrontStep()) {
            oneContentTexts.clear();
            oneContentTexts.addAll(contentText);
        } else if (isTwoStep()) {
            twoContentTexts.clear();
            twoContentTexts.addAll(contentText);
        } else if (isThreeStep()) {
            threeContentTexts.clear();
            threeContentTexts.addAll(contentText);
        }
        if (getCurrentContentText().size() == 4) {
            contentTitle.setText(getCurrentContentText().get(0));
            contentSubtitle.setText(getCurrentContentText().get(1));
        }
        if (disableAnimation) {
            return;
        }
        // Step 1 clears its file and falls through to the slide-in below. Steps 2 and 3 clear
        // their file and return without sliding. Step 0 slides in and keeps every file.
        if (isFrontStep()) {
            onePhotoFile = null;
        } else if (isTwoStep()) {
            twoPhotoFile = null;
            return;
        } else if (isThreeStep()) {
            threePhotoFile = null;
            return;
        } else {
            Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_right);
            animation.setAnimationListener(new EnterAnimationListener(this));
            startAnimation(animation);
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_right);
        animation.setAnimationListener(new EnterAnimationListener(this));
        startAnimation(animation);
    }

    /**
     * Maps the paths to part names by count. Two paths give front plus complex for "passport" and
     * front plus reverse for any other type. Three give front, reverse and complex in that order.
     * Any other non-zero count sends an empty map, and no paths sends nothing.
     */
    public void submitPhotos(CertificateData certificateData, String certificateType, String... photoPath) {
        if (photoPath != null && photoPath.length > 0) {
            final LinkedHashMap<String, String> photos = new LinkedHashMap<String, String>();
            if (photoPath.length == 2) {
                photos.put("front", photoPath[0]);
                if (TextUtils.equals("passport", certificateType)) {
                    photos.put("complex", photoPath[1]);
                } else {
                    photos.put("reverse", photoPath[1]);
                }
            } else if (photoPath.length == 3) {
                photos.put("front", photoPath[0]);
                photos.put("reverse", photoPath[1]);
                photos.put("complex", photoPath[2]);
            }
            // "JapanResidence" is sent under the key "residence"; every other type is sent as
            // given.
            String key = certificateType;
            if (TextUtils.equals("JapanResidence", certificateType)) {
                key = "residence";
            }
            photoPresenter.submit(certificateData, key, photos, surnameText, givenNameText, issuingCountry, issuingRegion);
        }
    }

    /**
     * Hands each picture the camera takes to submitPhoto.
     */
    static class CameraEventListener implements CameraView.CameraListener {
        private final PhotoIdentityInformationView view;

        CameraEventListener(PhotoIdentityInformationView view) {
            this.view = view;
        }

        @Override
        public void onPictureTaken(byte[] data) {
            submitPhoto(view, data);
        }
    }

    /**
     * Saves a taken picture as the current step's file and preview bitmap, off the UI thread,
     * then shows it for review with retake and confirm.
     */
    static class SubmitPhotoTask implements Runnable {
        private final PhotoIdentityInformationView view;
        private final byte[] data;

        SubmitPhotoTask(PhotoIdentityInformationView view, byte[] data) {
            this.view = view;
            this.data = data;
        }

        @Override
        public void run() {
            // The step is read once so that the file name and the slot that receives the results
            // agree, even if photoStep changes before the main-thread part runs.
            final int step = view.photoStep;
            // The name combines the step and the current milliseconds, for example kyc_2_ followed
            // by the time, so a retake writes a new file instead of overwriting the old one.
            final File file = new File(view.getContext().getCacheDir(), "kyc_" + step + "_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException e) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    view.captureInProgress = false;
                    view.showNetworkError();
                });
                return;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inSampleSize 4 decodes a quarter of the width and height, for example 4000x3000 to
            // 1000x750, which is a sixteenth of the pixels.
            options.inSampleSize = 4;
            final Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
            // The view changes are posted back to the main looper, since Android views may only be
            // touched from there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    view.photoData = data;
                    // Step 0 or any value above 3 still saves the file but fills no slot.
                    if (step == 1) {
                        view.onePhotoFile = file;
                        view.onePhotoBitmap = bitmap;
                    } else if (step == 2) {
                        view.twoPhotoFile = file;
                        view.twoPhotoBitmap = bitmap;
                    } else if (step == 3) {
                        view.threePhotoFile = file;
                        view.threePhotoBitmap = bitmap;
                    }
                    view.loadingLayout.setVisibility(GONE);
                    view.camera.stop();
                    view.camera.setVisibility(GONE);
                    view.ovalLayout.setVisibility(GONE);
                    view.preImage.setVisibility(VISIBLE);
                    view.preImage.setImageBitmap(bitmap);
                    view.rePhoto.setVisibility(VISIBLE);
                    view.confirm.setVisibility(VISIBLE);
                    if (view.getCurrentContentText().size() == 4) {
                        view.contentTitle.setText(view.getCurrentContentText().get(2));
                        view.contentSubtitle.setText(view.getCurrentContentText().get(3));
                    }
                    view.showPreview = true;
                    view.captureInProgress = false;
                }
            });
        }
    }

    /**
     * The title's back button steps back like the system back.
     */
    static class TitleBackListener implements StandardTitleView.BackClickListener {
        private final PhotoIdentityInformationView view;

        TitleBackListener(PhotoIdentityInformationView view) {
            this.view = view;
        }

        @Override
        public void onBackClick() {
            view.onBackPressed();
        }
    }

    /**
     * The shutter: takes one picture at a time.
     */
    static class OvalClickListener implements View.OnClickListener {
        private final PhotoIdentityInformationView view;

        OvalClickListener(PhotoIdentityInformationView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The flag is set before takePicture, so a second tap before the result arrives is
            // ignored.
            if (!view.captureInProgress) {
                view.captureInProgress = true;
                view.camera.takePicture();
            }
        }
    }

    /**
     * Drops the shown picture and opens the camera again for the same step.
     */
    static class RePhotoClickListener implements View.OnClickListener {
        private final PhotoIdentityInformationView view;

        RePhotoClickListener(PhotoIdentityInformationView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Returns the step to capture state with texts 0 and 1. The old file stays in its slot
            // until the next picture replaces it, and the host is told only after the camera
            // restart has been attempted.
            view.showPreview = false;
            view.captureInProgress = false;
            view.preImage.setVisibility(GONE);
            view.rePhoto.setVisibility(GONE);
            view.confirm.setVisibility(GONE);
            view.ovalLayout.setVisibility(VISIBLE);
            view.camera.setVisibility(VISIBLE);
            if (view.getCurrentContentText().size() == 4) {
                view.contentTitle.setText(view.getCurrentContentText().get(0));
                view.contentSubtitle.setText(view.getCurrentContentText().get(1));
            }
            if (view.checkCameraPermission()) {
                view.camera.start();
            }
            if (view.listener != null) {
                view.listener.onRetakeRequested();
            }
        }
    }

    /**
     * Accepts the shown picture; the host moves on to the next step or submits.
     */
    static class ConfirmClickListener implements View.OnClickListener {
        private final PhotoIdentityInformationView view;

        ConfirmClickListener(PhotoIdentityInformationView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.listener != null) {
                view.listener.onNextRequested();
            }
        }
    }

    /**
     * Hides the view once it has slid out.
     */
    static class ExitAnimationListener implements Animation.AnimationListener {
        private final PhotoIdentityInformationView view;

        ExitAnimationListener(PhotoIdentityInformationView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
            view.setVisibility(GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Clears the slide-in once it has run.
     */
    static class EnterAnimationListener implements Animation.AnimationListener {
        private final PhotoIdentityInformationView view;

        EnterAnimationListener(PhotoIdentityInformationView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
