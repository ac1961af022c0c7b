package core.account.api;

import com.velreria.account.entity.login.response.LogoutResponse;
import com.velreria.account.entity.name.response.NameModifyResponse;
import com.velreria.account.entity.name.response.NameTimeResponse;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.RequestSource;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;

import java.util.Map;

import org.json.JSONObject;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * The server's account calls for the signed-in user, whose token rides in the headers: log out,
 * ask when the name may change, change it.
 */
public class AccountApi {

    /**
     * Result of one call, on the main thread.
     */
    public interface Callback<T> {
        void onSuccess(T response);

        void onFailure(String errorMessage);
    }

    interface Service {
        @POST("/api/client/account/logout")
        Observable<Response<String>> logout();

        @GET("/api/client/account/name/time")
        Observable<Response<String>> getNameTime();

        @POST("/api/client/account/name")
        Observable<Response<String>> modifyName(@Body String body);
    }

    private final Service service;

    public AccountApi(String host, Map<String, String> headers) {
        service = new RetrofitClient(host, headers).create(Service.class);
    }

    /**
     * Ends the session on the server.
     */
    public void logout(Callback<LogoutResponse> callback) {
        send(service::logout, new LogoutResponse(), callback);
    }

    /**
     * How many days remain before the name may be changed again (0: now).
     */
    public void getNameTime(Callback<NameTimeResponse> callback) {
        send(service::getNameTime, new NameTimeResponse(), callback);
    }

    /**
     * Sends the new name as {"name": name}.
     */
    public void modifyName(String name, Callback<NameModifyResponse> callback) {
        String body = "{\"name\":" + JSONObject.quote(name) + "}";
        send(() -> service.modifyName(body), new NameModifyResponse(), callback);
    }

    private static <T> void send(RequestSource source, JsonConverter<T> converter, final Callback<T> callback) {
        new BaseClient(source, new RequestCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess((T) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                callback.onFailure(errorMessage);
            }
        }, converter).start();
    }
}
