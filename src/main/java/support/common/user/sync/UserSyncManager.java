package support.common.user.sync;

import android.content.Context;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.RequestParams;
import com.velreria.networktool.retrofit2_rxjava2.RequestTask;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import org.json.JSONObject;

/**
 * Reads the logged-in user from the server and keeps it with the session token, so the pages show
 * the user as the server has it.
 */
public class UserSyncManager {

    private static final UserSyncManager INSTANCE = new UserSyncManager();

    private RequestTask task;

    public static UserSyncManager getInstance() {
        return INSTANCE;
    }

    /**
     * A user who logged out meanwhile stays logged out; a failed read keeps the stored user.
     */
    public void syncUser(final Context context, final String token) {
        if (task != null) {
            task.cancel();
        }
        RequestParams params = new RequestParams();
        params.setUrl(ApiUtils.getBaseUrl() + "/api/client/account/info");
        params.setHeaders(ApiUtils.buildParams(context, token));
        task = new RequestTask(params, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                if (AccountUtils.isLoggedIn(context)) {
                    AccountUtils.saveLoginState(context, true, (String) data);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        }, new JsonConverter<String>() {
            @Override
            public String deserialize(String body) throws Exception {
                JSONObject json = new JSONObject(body);
                if (!"1".equals(json.optString("status"))) {
                    throw new IllegalStateException(json.optString("status"));
                }
                return json.getJSONObject("data").put("token", token).toString();
            }

            @Override
            public JSONObject serialize(String item) {
                return null;
            }
        });
        task.start();
    }
}
