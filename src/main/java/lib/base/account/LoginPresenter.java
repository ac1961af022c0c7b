/*
 * Sends the phone login's two server steps, each as a JSON POST through a BaseClient that parses
 * the answer into a LoginRegisterResponse. sendVerifyCode and login build their bodies with json
 * and then share send, whose flag routes the parsed status to the matching LoginView method. The
 * view lives in one field that attachView sets and that each answer reads when it arrives, so a
 * view attached later still receives answers to requests made before it.
 */
package lib.base.account;

import com.velreria.account.entity.login.response.LoginRegisterResponse;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.RequestSource;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The phone login's server calls: send the SMS code to an area and phone, then log in with it.
 * Results reach the attached LoginView on the main thread.
 */
public class LoginPresenter {

    /**
     * What the login screen is told. A refused step gets {"status": "<error number>"}.
     */
    public interface LoginView {
        void onIdle();

        void onCodeSent2();

        void onSendCodeFailed(String msg);

        void onVerifyCodeFailed(String msg);

        void onLoginSuccess(LoginRegisterResponse response);

        void onNetworkError(String msg);

        void onLogoutSuccess();
    }

    interface Service {
        @POST("/api/client/login/code")
        Observable<Response<String>> sendCode(@Body String body);

        @POST("/api/client/login")
        Observable<Response<String>> login(@Body String body);
    }

    private final Service service;
    private LoginView view;

    public LoginPresenter(String host, Map<String, String> headers) {
        service = new RetrofitClient(host, headers).create(Service.class);
    }

    public void attachView(LoginView view) {
        this.view = view;
    }

    /**
     * Asks the server to text a code to the phone, as {"phone", "areaCode"}.
     */
    public void sendVerifyCode(String phone, String areaCode) {
        String body = json("phone", phone, "areaCode", areaCode);
        send(() -> service.sendCode(body), false);
    }

    /**
     * Logs in with the code, as {"phone", "code", "type", "areaCode", "client"}.
     */
    public void login(String phone, String code, String type, String areaCode, String client) {
        String body = json("phone", phone, "code", code, "type", type, "areaCode", areaCode, "client", client);
        send(() -> service.login(body), true);
    }

    /**
     * The login flag picks which view methods hear the answer: true for the login step, false for
     * the code request.
     */
    private void send(RequestSource source, final boolean login) {
        new BaseClient(source, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                LoginRegisterResponse response = (LoginRegisterResponse) data;
                // With no view attached the answer is dropped, so attachView must come before
                // sendVerifyCode or login for anything to be heard.
                if (view == null) {
                    return;
                }
                String failure = "{\"status\":" + JSONObject.quote(response.getStatus()) + "}";
                // Only status "1" counts as success; any other status, null included, goes to the
                // step's failure method, so status "2" sends {"status":"2"}.
                if (!"1".equals(response.getStatus())) {
                    if (login) {
                        view.onVerifyCodeFailed(failure);
                    } else {
                        view.onSendCodeFailed(failure);
                    }
                } else if (login) {
                    view.onLoginSuccess(response);
                } else {
                    view.onCodeSent2();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // A request that fails to get an answer reaches onNetworkError the same way for
                // both steps.
                if (view != null) {
                    view.onNetworkError(errorMessage);
                }
            }
        }, new LoginRegisterResponse()).start();
    }

    private static String json(String... keysAndValues) {
        JSONObject json = new JSONObject();
        try {
            // Arguments are key, value pairs; an odd count reads past the array's end. A null
            // value leaves its key out, since org.json's put removes a key given null.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                json.put(keysAndValues[i], keysAndValues[i + 1]);
            }
        } catch (JSONException e) {
            // put throws for a null key, and every key passed here is a literal string.
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
