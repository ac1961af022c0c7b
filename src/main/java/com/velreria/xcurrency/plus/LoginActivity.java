/*
 * Runs an SMS-code login. The phone input view reports the number and the area code, a presenter
 * sends the code, and the screen then swaps the input view for the code view and starts its
 * countdown. A complete code goes to the presenter to log in. Success saves the login state and
 * closes the screen, while failures become toasts chosen from a status field in a JSON message. An
 * area chooser can replace the area code shown in the input view, and every call to the overridden
 * finish sets result 1008.
 */
package com.velreria.xcurrency.plus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.account.entity.login.response.LoginRegisterResponse;
import com.velreria.base.feature.BaseActivity;
import com.velreria.xcurrency.plus.login.choosearea.ChooseAreaView;
import com.velreria.xcurrency.plus.login.ui.InputPhoneView;
import com.velreria.xcurrency.plus.login.ui.VerifyCodeView;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.base.feature.util.AppSettings;

import org.json.JSONException;
import org.json.JSONObject;

import lib.base.account.LoginPresenter;
import common.ui.view.inject.ActivityViewInjector;
import core.data.area.model.AreaInfo;

public class LoginActivity extends BaseActivity implements
        InputPhoneView.InputPhoneListener,
        LoginPresenter.LoginView,
        VerifyCodeView.VerifyCodeListener,
        ChooseAreaView.ChooseAreaListener {

    @BindView(R.id.login_main_view)
    InputPhoneView inputPhoneView;

    @BindView(R.id.verify_view)
    VerifyCodeView verifyCodeView;

    @BindView(R.id.area_view)
    ChooseAreaView chooseAreaView;

    private LoginPresenter loginPresenter;

    /**
     * Both stay null until onPhoneSubmitted and onAreaCodeChosen set them. They are sent as they
     * are whenever a code is requested, resent or checked.
     */
    private String phoneNumber;
    private String areaCode;
    private Unbinder unbinder;
    private boolean fromSettings;

    /**
     * TextUtils.equals treats two nulls as equal and null against any text as unequal, so a
     * missing status falls to the final else branches below.
     */
    private boolean isEqual(String str1, String str2) {
        return TextUtils.equals(str1, str2);
    }

    /**
     * Picks the agreement page by the current language code. A code not in the list adds no
     * KEY_WEB_URL extra. Two of the codes map to the same page.
     */
    private void putWebUrl(Intent intent) {
        if (isEqual(AppSettings.getLanguageCode(this), "zh-CN")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/b091706212434156b74473c9c78a4356");
        }else if (isEqual(AppSettings.getLanguageCode(this), "zh-HK")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/dc4f571a72814017acccabb2c386dee9");
        }else if (isEqual(AppSettings.getLanguageCode(this), "pt")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/034eff02d86f4265a1f2a6f60ea494b9");
        }else if (isEqual(AppSettings.getLanguageCode(this), "en")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/ce619a66bec74e4f95e5a00d5e757283");
        }else if (isEqual(AppSettings.getLanguageCode(this), "it")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/b13c1f59f16d4cc4b1411163d93e156a");
        }else if (isEqual(AppSettings.getLanguageCode(this), "id")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/1dd819bc9f9744eb90fe1931693f481b");
        }else if (isEqual(AppSettings.getLanguageCode(this), "uk")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/473b496f502a44d5af766006b5221d5f");
        }else if (isEqual(AppSettings.getLanguageCode(this), "pl")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/473b496f502a44d5af766006b5221d5f");
        }else if (isEqual(AppSettings.getLanguageCode(this), "fr")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/23d2d16cf9e14725952a63b2c8d0202e");
        }else if (isEqual(AppSettings.getLanguageCode(this), "de")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/5347915fe3944763a72adaa6767b9392");
        }else if (isEqual(AppSettings.getLanguageCode(this), "ru")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/bfbf86125b864ab8bf9538c5cddd9d8b");
        }else if (isEqual(AppSettings.getLanguageCode(this), "es")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/6f7938d471ec43cbb986a568bc06b141");
        }else if (isEqual(AppSettings.getLanguageCode(this), "ja")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/3a4ae3741414486ab2c42da9c848b648");
        }else if (isEqual(AppSettings.getLanguageCode(this), "ko")){
            intent.putExtra("KEY_WEB_URL", "https://docs.example/page/c628d4463a66475b9c0fb6d787c117a3");
        }
    }

    @Override
    public void onAgreementClick() {
        // Opens the web screen with the agreement title and, when the language is listed, its
        // page.
        Intent intent = new Intent();
        intent.putExtra("KEY_WEB_TITLE", getResources().getString(R.string.plus_service_agreemen));
        putWebUrl(intent);
        intent.setClass(getBaseContext(), WebActivity.class);
        startActivityForResult(intent, 0);
    }

    @Override
    public void onExitClick() {
        finish();
    }

    @Override
    public void onIdle() {

    }

    @Override
    public void onSendCodeFailed(String msg) {
        // The message is parsed as JSON and its status field is read. A parse failure or a missing
        // status leaves string null, which matches none of the five codes, so the network-error
        // toast is shown.
        String string = null;
        try {
            JSONObject json = new JSONObject(msg);
            string = json.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (isEqual(string, "10001")) {
            Toast.makeText(this, getResources().getString(R.string.plus_send_failed_text), Toast.LENGTH_SHORT).show();
        } else if (isEqual(string, "10002")) {
            Toast.makeText(this, getResources().getString(R.string.plus_send_failed_text1), Toast.LENGTH_SHORT).show();
        } else if (isEqual(string, "10011")) {
            Toast.makeText(this, getResources().getString(R.string.plus_send_failed_text2), Toast.LENGTH_SHORT).show();
        } else if (isEqual(string, "10007")) {
            Toast.makeText(this, getResources().getString(R.string.plus_send_failed_text3), Toast.LENGTH_SHORT).show();
        } else if (isEqual(string, "10006")) {
            Toast.makeText(this, getResources().getString(R.string.plus_send_failed_text4), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(R.string.plus_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onVerifyCodeFailed(String msg) {
        // The failure is logged before the message is parsed, so every verify failure is recorded
        // whatever its content.
        KycEventTracker.logLoginResult(false, fromSettings, phoneNumber, areaCode);
        String string = null;
        try {
            JSONObject json = new JSONObject(msg);
            string = json.getString("status");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only the first status clears the typed code for another try. The third status shows
        // nothing, and any message that cannot be parsed gets the network-error toast.
        if (isEqual(string, "10004")) {
            Toast.makeText(this, getResources().getString(R.string.plus_code_error), Toast.LENGTH_SHORT).show();
            //验证码错误让用户再输入
            verifyCodeView.resetInput();
        } else if (isEqual(string, "10005")) {
            Toast.makeText(this, getResources().getString(R.string.plus_code_timeout), Toast.LENGTH_SHORT).show();
        } else if (isEqual(string, "10035")) {
        } else {
            Toast.makeText(this, getResources().getString(R.string.plus_network_error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCodeSent() {
        // Uses the number and area code stored by earlier callbacks. This only asks for the code
        // to be sent; the view switch waits for onCodeSent2.
        loginPresenter.sendVerifyCode(phoneNumber, areaCode);
    }

    @Override
    public void onCodeComplete(String code) {
        // The code is checked against the same number and area code it was sent to, together with
        // two fixed strings.
        loginPresenter.login(phoneNumber, code, "smsCode", areaCode, "xtransfer");
    }

    @Override
    public void onCodeIncomplete() {

    }

    @Override
    public void onTimeout() {
        // A timeout requests a new code for the same number and area code.
        loginPresenter.sendVerifyCode(phoneNumber, areaCode);
    }

    @Override
    public void onLoginSuccess(LoginRegisterResponse response) {
        // Login state is saved before finish because the overridden finish checks
        // AccountUtils.isLoggedIn to decide whether to add the entry-type extra.
        KycEventTracker.logLoginResult(true, fromSettings, phoneNumber, areaCode);
        verifyCodeView.hide();
        verifyCodeView.showLoading();
        Toast.makeText(this, getResources().getString(R.string.plus_login_success), Toast.LENGTH_SHORT).show();
        AccountUtils.saveLoginState(this, true, response.getUserData());
        finish();
    }

    @Override
    public void onNetworkError(String msg) {
        Toast.makeText(this, getResources().getString(R.string.plus_network_error), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogoutSuccess() {
        // Follows the same order as login: the state is written before finish reads it.
        AccountUtils.saveLoginState(this, false, "");
        finish();
        Toast.makeText(this, getResources().getString(R.string.plus_logout_success), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAreaSelect() {
        chooseAreaView.show();
    }

    @Override
    public void onAreaSelected(AreaInfo info) {
        // A null selection is ignored. The selected code is logged together with the code shown
        // before, saved with the area's zh-CN name, and shown in the input view. The areaCode
        // field changes only through onAreaCodeChosen.
        if (info == null) {
            return;
        }
        KycEventTracker.logAreaSelected(inputPhoneView.getPhoneTextCode(), info.getAreaCode());
        AccountUtils.saveArea(this,info.getAreaCode(),info.getName("zh-CN"));
        inputPhoneView.setAreaCode(info.getAreaCode());
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onCodeSent2() {
        // Swaps the phone input for the code view, shows the number the code went to and starts
        // that view's countdown.
        inputPhoneView.hide();
        verifyCodeView.show();
        verifyCodeView.setPhoneNumber(phoneNumber, areaCode);
        verifyCodeView.countDownTimer.start();
        Toast.makeText(this, getResources().getString(R.string.plus_code_send), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAreaCodeChosen(String areaCode) {
        this.areaCode = areaCode;
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The entry type from the launch intent (0 when absent) is echoed back only when logged
        // in. Result 1008 is set either way.
        if(AccountUtils.isLoggedIn(this)){
            intent.putExtra("login_enter_type",getIntent().getIntExtra("login_enter_type",0));
        }
        this.setResult(1008, intent);
        super.finish();
    }

    @Override
    public void onPhoneSubmitted(String number) {
        phoneNumber = number;
    }

    @Override
    public void onBackPressed2() {
        verifyCodeView.hide();
        inputPhoneView.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes the area chooser first, then leaves the code view for the phone input. Only
        // otherwise does it fall to the default, which calls the overridden finish.
        if (chooseAreaView.getVisibility() == View.VISIBLE) {
            chooseAreaView.handleBackPressed();
        } else if (verifyCodeView.getVisibility() == View.VISIBLE) {
            verifyCodeView.hide();
            inputPhoneView.show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_login);

        // initPresenter binds the views and builds the presenter, so it must run before
        // setListeners attaches them.
        initPresenter();

        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbinder is null if initPresenter never ran.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // inject is repeated on every resume, not only in onCreate.
        ActivityViewInjector.inject(this, findViewById(R.id.main_container));
    }

    private void setListeners() {
        inputPhoneView.setListener(this);
        loginPresenter.attachView(this);
        verifyCodeView.setListener(this);
        chooseAreaView.setListener(this);
    }

    private void initPresenter() {
        // ButterKnife.bind runs before attachCallbacks, which needs chooseAreaView to be bound.
        ActivityViewInjector.setImmersive(this, true);
        unbinder = ButterKnife.bind(this);
        loginPresenter = new LoginPresenter(ApiUtils.getBaseUrl(), ApiUtils.buildParams(this, ""));
        chooseAreaView.attachCallbacks();
    }

}
