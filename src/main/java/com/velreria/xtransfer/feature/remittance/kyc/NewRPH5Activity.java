/*
 * Extends the RPSDK verification web screen so that closing it acts on the audit outcome held in
 * auditResult. On a pass, finish() submits a certification-completed request through
 * CertificationCompletedTask instead of closing. On a fail it logs an event and closes with result
 * 667. Any other outcome logs an unfinished event and closes. A new submission or onDestroy
 * cancels any task already running.
 */
package com.velreria.xtransfer.feature.remittance.kyc;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import base.ui.util.statusbar.StatusBarHelper;

import com.alibaba.security.rp.RPSDK;
import com.alibaba.security.rp.activity.RPH5Activity;
import com.velreria.base.feature.util.EventHelper;
import com.velreria.base.feature.util.RequestHelper;
import com.velreria.login.feature.account.LoginHelper;
import com.velreria.networktool.retrofit2_rxjava2.BaseRequest;
import com.velreria.xtransfer.feature.AppConfig;
import com.velreria.xtransfer.feature.remittance.kyc.entity.request.AliyunCertificationCompletedRequest;
import com.velreria.xtransfer.feature.remittance.kyc.entity.response.AliyunCertificationCompletedResponse;
import com.velreria.xtransfer.feature.remittance.kyc.task.CertificationCompletedTask;

public class NewRPH5Activity extends RPH5Activity {

    //RPSDK相关
    RPSDK.AUDIT auditResult;
    private    CertificationCompletedTask verifyTask;
    //页面控件相关
    private ViewGroup contentRoot;

    //提交认证完成结果
    public void startVerification() {
        // With the result reset, a further finish() call takes the final else branch unless
        // auditResult is set again.
        auditResult = null;

        if (verifyTask != null) {
            verifyTask.cancel();
            verifyTask = null;
        }

        // Headers carry the logged-in user's token plus the app id, channel and version from
        // AppConfig.
        final BaseRequest request = new AliyunCertificationCompletedRequest();
        request.setHeaders(RequestHelper.buildHeaders(this,
                LoginHelper.getUserToken(this),
                AppConfig.getInstance().getAppId(),
                AppConfig.getInstance().getChannel(),
                AppConfig.getInstance().getVersionName()));

        request.setBaseUrl(RequestHelper.getBaseUrl());

        AliyunCertificationCompletedResponse respone = new AliyunCertificationCompletedResponse();
        // The callback receives this activity, and a fresh response instance is made for each
        // submission.
        verifyTask = new CertificationCompletedTask(request, new CertificationCompletedCallback(this), respone);
        verifyTask.start();
    }

    @Override
    public void finish() {

        // The pass branch never calls super.finish(), so the screen stays open while the request
        // runs.
        if (auditResult == RPSDK.AUDIT.AUDIT_PASS) {
            startVerification();//通过
        } else if (auditResult == RPSDK.AUDIT.AUDIT_FAIL) {
            //不通过
            EventHelper.onKycAuditFailed(1);
            // Result code 667 lets the calling activity tell a failed audit apart from other
            // closes.
            setResult(667);
            super.finish();
        } else if (auditResult == RPSDK.AUDIT.AUDIT_NOT) {
            //未认证
            EventHelper.onKycAuditUnfinished();
            super.finish();
        } else {
            EventHelper.onKycAuditUnfinished();
            super.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //状态栏透明和间距处理
        contentRoot = (ViewGroup) findViewById(android.R.id.content);
        contentRoot.setBackgroundColor(Color.WHITE);
        StatusBarHelper.setTranslucent(this, true);
        StatusBarHelper.addStatusBarPadding(this, contentRoot);

        RPSDK.setRPCompletedListener(new NewRPH5CompletedListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling here means a pending submission is not left running after the activity is
        // gone.
        if (verifyTask != null) {
            verifyTask.cancel();
            verifyTask = null;
        }
    }
}
