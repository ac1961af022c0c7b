/*
 * Puts the submit screen in front of PhotoPresenterImpl. submit forwards the certificate to the
 * photo presenter, which reports back through the PhotoLifecycle methods here. Each of those
 * methods is mapped onto a call of the submit view.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.submit;

import android.content.Context;

import com.velreria.xcurrency.plus.data.model.CertificateData;
import com.velreria.xcurrency.plus.kyc_real.ui.photo.PhotoLifecycle;
import com.velreria.xcurrency.plus.kyc_real.ui.photo.PhotoPresenterImpl;

import java.util.LinkedHashMap;

/**
 * Submits the residence card through the KYC photo submission and tells the submit screen how
 * it went.
 */
public class SubmitCertificatePresenterImpl implements SubmitCertificatePresenter, PhotoLifecycle {

    private final CertificateUploadView view;
    /**
     * Built with this as its lifecycle, so the photo presenter's context and result calls arrive
     * at the methods below.
     */
    private final PhotoPresenterImpl photoPresenter = new PhotoPresenterImpl(this);

    public SubmitCertificatePresenterImpl(CertificateUploadView view) {
        this.view = view;
    }

    @Override
    public void submit(CertificateData certificate, LinkedHashMap<String, String> imagePaths) {
        // The kind is fixed to "residence", and the four trailing arguments are the text "null",
        // not a null reference.
        photoPresenter.submit(certificate, "residence", imagePaths, "null", "null", "null", "null");
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void showNetworkError() {
        view.showSubmitError();
    }

    @Override
    public void finishLoading() {
        // finishLoading is reported to the view as a successful submission.
        view.onSubmitSucceeded();
    }
}
