/*
 * Shows the face-verification web page from the RPSDK base class and turns its outcome into an
 * activity result. The SDK listener registered in onCreate stores each reported AUDIT value in
 * auditResult, and the overridden finish() reads it when the page closes. A pass or an in-audit
 * outcome does not close the page but submits the result to the server through
 * CertificationPresenter. The presenter's callback then sets 666 or 667 and calls finish() again,
 * which now reaches the last branch because startCertification cleared auditResult. Fail and
 * exception close with 667, and not-verified closes with no result set.
 */
package com.velreria.xcurrency.plus;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.activity.RPH5Activity;
import com.velreria.xcurrency.plus.network.request.kyc.CertificationRequest;
import com.velreria.xcurrency.plus.network.task.CertificationPresenter;
import com.velreria.xcurrency.plus.kyc.entity.response.AliyunCertificationCompletedResponse;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import common.ui.view.inject.ActivityViewInjector;

public class NewRPH5Activity extends RPH5Activity{

    /**
     * Null until the SDK listener reports, and set back to null when a submission starts, so the
     * second finish() from CertificationCallback closes the page instead of submitting again.
     */
    RPSDK.AUDIT auditResult;
    // 根布局
    private ViewGroup contentView;
    // 阿里人脸认证
    private CertificationPresenter certificationPresenter;

    @Override
    public void finish() {
        if (auditResult == RPSDK.AUDIT.AUDIT_PASS) {
            // 认证通过
            startCertification();
        } else if (auditResult == RPSDK.AUDIT.AUDIT_FAIL) {
            // 认证不通过
            KycEventTracker.logCertificationFailed(1);
            // 667 is the same code the server callback sets when it declines the verification.
            setResult(667);
            super.finish();
        } else if (auditResult == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
            // 认证中
            startCertification();
        } else if (auditResult == RPSDK.AUDIT.AUDIT_NOT) {
            // 未认证
            KycEventTracker.logCertificationCancelled();
            super.finish();
        } else if (auditResult == RPSDK.AUDIT.AUDIT_EXCEPTION) {
            // 认证异常
            KycEventTracker.logCertificationFailed(2);
            setResult(667);
            super.finish();
        } else {
            // 其他状态
            if (certificationPresenter == null) {
                KycEventTracker.logCertificationCancelled();
            }
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = findViewById(android.R.id.content);
        contentView.setBackgroundColor(Color.WHITE);

        ActivityViewInjector.setImmersive(this, true);
        ActivityViewInjector.inject(this, contentView);

        // The listener is registered through a static RPSDK method and holds this activity, so its
        // reports land in this instance's auditResult.
        RPSDK.setRPCompletedListener(new CertificationCompletedListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a submission that is still running and drops the reference.
        if (certificationPresenter != null) {
            certificationPresenter.cancel();
            certificationPresenter = null;
        }
    }

    /**
     * 提交人脸认证结果
     */
    public void startCertification() {
        // 数据初始化
        auditResult = null;
        // Only one submission is kept: an earlier presenter is cancelled before a new one replaces
        // it.
        if (certificationPresenter != null) {
            certificationPresenter.cancel();
            certificationPresenter = null;
        }

        CertificationRequest certificationRequest = new CertificationRequest();
        // Headers are built from the stored account token, and the base URL comes from ApiUtils.
        certificationRequest.setHeaders(ApiUtils.buildParams(this, AccountUtils.getToken(this)));
        certificationRequest.setBaseUrl(ApiUtils.getBaseUrl());

        // The response object is handed to the presenter, and onSuccess casts its data to that
        // same type.
        certificationPresenter = new CertificationPresenter(certificationRequest, new CertificationCallback(this), new AliyunCertificationCompletedResponse());
        certificationPresenter.start();
    }

    /**
     * Keeps the outcome the verification page reports, for finish() to act on.
     */
    static class CertificationCompletedListener implements RPSDK.RPCompletedListener {

        private final NewRPH5Activity activity;

        CertificationCompletedListener(NewRPH5Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onAuditResult(RPSDK.AUDIT audit) {
            activity.auditResult = audit;
        }
    }

    /**
     * The server's answer to the submitted result: 666 when it records the verification, 667 when
     * it does not; a submission that fails to arrive closes the page with no result.
     */
    static class CertificationCallback implements RequestCallback {

        private final NewRPH5Activity activity;

        CertificationCallback(NewRPH5Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object data) {
            // isSuccess() true gives 666, false gives 667; finish() then closes because
            // auditResult is already null.
            activity.setResult(((AliyunCertificationCompletedResponse) data).isSuccess() ? 666 : 667);
            activity.finish();
        }

        @Override
        public void onFailure(String errorMessage) {
            Toast.makeText(activity, R.string.plus_network_error, Toast.LENGTH_SHORT).show();
            // No result is set here, so the caller receives the activity's default result.
            activity.finish();
        }
    }
}
