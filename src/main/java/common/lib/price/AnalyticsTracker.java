package common.lib.price;

import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.price.entity.response.OnePriceData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Requests the transfer quote of a currency pair from the server and hands it to the callbacks
 * registered at that time.
 */
public class AnalyticsTracker {

    interface Service {
        @GET("/api/client/xtransfer/price")
        Observable<Response<String>> price(@Query("sellCur") String sellCur, @Query("buyCur") String buyCur, @Query("assignId") String assignId);
    }

    private static final AnalyticsTracker INSTANCE = new AnalyticsTracker();

    private final List<AnalyticsCallback<OnePriceData>> callbacks = new ArrayList<>();
    private BaseClient client;

    public static AnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public void addCallback(AnalyticsCallback<OnePriceData> callback) {
        if (!callbacks.contains(callback)) {
            callbacks.add(callback);
        }
    }

    public void removeCallback(AnalyticsCallback<OnePriceData> callback) {
        callbacks.remove(callback);
    }

    /**
     * Asks for the quote of sellCur in buyCur, replacing a request still running. The quote is per
     * pair, so the amount typed is not sent. A failed request tells no one.
     */
    public void request(String baseUrl, Map<String, String> params, final String sellCur, final String buyCur, String amount) {
        request(baseUrl, params, sellCur, buyCur, amount, null);
    }

    /**
     * The same, with the coupon assignId (none when null) taken off the quote's fee.
     */
    public void request(String baseUrl, Map<String, String> params, final String sellCur, final String buyCur, String amount, String assignId) {
        if (client != null) {
            client.cancel();
        }
        final Service service = new RetrofitClient(baseUrl, params).create(Service.class);
        client = new BaseClient(() -> service.price(sellCur, buyCur, assignId), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // A copy, since a callback removes itself while being told.
                for (AnalyticsCallback<OnePriceData> callback : new ArrayList<>(callbacks)) {
                    callback.onPriceLoaded((OnePriceData) data);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
            }
        }, new OnePriceData());
        client.start();
    }

    /**
     * Told of each quote that arrives.
     */
    public interface AnalyticsCallback<T> {
        void onPriceLoaded(T response);
    }
}
