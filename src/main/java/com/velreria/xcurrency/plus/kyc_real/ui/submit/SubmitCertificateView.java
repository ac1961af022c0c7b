/*
 * Shows the front and back photos of a captured document for confirmation, then submits them.
 * setData loads both images with Glide and stores the two paths under "front" and "reverse", along
 * with the certificate data. A tap on the confirm area hides the label, shows a cover and a
 * spinner, and passes both to the presenter. The presenter answers through showSubmitError or
 * onSubmitSucceeded; each restores the controls, and only success notifies the listener. setData
 * must run before a confirm tap, or the presenter receives a null certificate and an empty map.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.submit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.util.ui.display.DensityUtils;
import butterknife.BindView;
import common.ui.view.inject.ActivityViewInjector;

import com.bumptech.glide.Glide;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.data.model.CertificateData;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

import java.util.LinkedHashMap;

public class SubmitCertificateView extends BaseView implements CertificateUploadView {
    @BindView(R.id.title_bar) StandardTitleView titleView;
    @BindView(R.id.confirm_layout) RelativeLayout confirmLayout;
    @BindView(R.id.re_upload1) TextView reUpload1;
    @BindView(R.id.re_upload2) TextView reUpload2;
    @BindView(R.id.confirm) TextView confirm;
    @BindView(R.id.box1) FrameLayout box1;
    @BindView(R.id.box2) FrameLayout box2;
    @BindView(R.id.image1) ImageView image1;
    @BindView(R.id.image2) ImageView image2;
    @BindView(R.id.loading) RotateImage loading;
    @BindView(R.id.cover) View cover;

    /**
     * A LinkedHashMap keeps insertion order, so iteration yields front before reverse.
     */
    LinkedHashMap<String, String> imagePaths = new LinkedHashMap<>();

    /**
     * Set by setData and passed unchanged to presenter.submit.
     */
    CertificateData certificate;
    SubmitCertificateListener listener;

    SubmitCertificatePresenter presenter;

    public SubmitCertificateView(Context context) {
        this(context, null);
    }

    public SubmitCertificateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubmitCertificateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ActivityViewInjector.inject((Activity) getContext(), this);
        presenter = new SubmitCertificatePresenterImpl(this);
    }

    private void bindListeners() {
        titleView.setListener(new StandardTitleView.BackClickListener() {
            @Override
            public void onBackClick() {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        reUpload1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetakeFront();
                }
            }
        });
        reUpload2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRetakeBack();
                }
            }
        });
        confirmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cover and spinner stay up until the presenter calls showSubmitError or
                // onSubmitSucceeded.
                confirm.setVisibility(GONE);
                cover.setVisibility(VISIBLE);
                loading.setVisibility(VISIBLE);
                presenter.submit(certificate, imagePaths);
            }
        });
    }

    private void setupViews() {
        titleView.setTitle(getResources().getString(R.string.plus_submit_certificate));
        // boxes and images keep an 17:11 card aspect ratio
        box1.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels -
                DensityUtils.dpToPx(getContext(), 60.0F)*2;
        // Example: if 60 dp is 180 px on a 1080 px wide screen, box1 is 1080 − 360 = 720 px wide
        // and 720 × 11 / 17 = 465 px high, because integer division drops the fraction.
        box1.getLayoutParams().height = box1.getLayoutParams().width * 11 / 17;
        // With 12 dp as 36 px, image1 is inset 36 px per side: 720 − 72 = 648 px wide and 648 × 11
        // / 17 = 419 px high.
        image1.getLayoutParams().width = box1.getLayoutParams().width - DensityUtils.dpToPx(getContext(), 12.0F)*2;
        image1.getLayoutParams().height = image1.getLayoutParams().width * 11 / 17;
        // The second box and image copy the first pair's computed sizes, so both cards come out
        // the same size.
        box2.getLayoutParams().width = box1.getLayoutParams().width;
        box2.getLayoutParams().height = box1.getLayoutParams().height;
        image2.getLayoutParams().width = image1.getLayoutParams().width;
        image2.getLayoutParams().height = image1.getLayoutParams().height;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupViews();
        bindListeners();
    }

    @Override
    public void showSubmitError() {
        // Both outcomes undo the three visibility changes made on confirm, so the confirm label is
        // shown again.
        loading.setVisibility(GONE);
        confirm.setVisibility(VISIBLE);
        cover.setVisibility(GONE);
        Toast.makeText(getContext(), R.string.plus_network_error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onSubmitSucceeded() {
        loading.setVisibility(GONE);
        confirm.setVisibility(VISIBLE);
        cover.setVisibility(GONE);
        // Only a successful submit reaches the listener; an error just shows the toast.
        if (listener != null) {
            listener.onSubmit();
        }
    }

    /**
     * onRetakeFront and onRetakeBack come from the two re-upload labels, and onSubmit is called
     * only after the presenter reports success.
     */
    public interface SubmitCertificateListener {
        void onBack();
        void onRetakeFront();
        void onRetakeBack();
        void onSubmit();
    }

    public void setData(CertificateData certificate, String image1, String image2) {
        // Glide.with(this) ties both loads to this view; the paths are also stored below for
        // upload.
        Glide.with(this).load(image1).into(this.image1);
        Glide.with(this).load(image2).into(this.image2);
        this.certificate = certificate;
        imagePaths.clear();
        // "front" and "reverse" are the keys presenter.submit receives.
        imagePaths.put("front", image1);
        imagePaths.put("reverse", image2);
    }

    public void setListener(SubmitCertificateListener mListener) {
        this.listener = mListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Any visibility change resets the back icon tint to the fixed colour.
        titleView.setBackImageForColor(Color.parseColor("#2b3038"));
    }
}
