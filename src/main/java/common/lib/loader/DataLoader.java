package common.lib.loader;

import com.velreria.appconfig.AppConfigRequest;
import com.velreria.appconfig.entity.response.AppConfigResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the home screen's app config (splash and pop images, upgrade offer) from the server and
 * hands it to the listener on the main thread.
 */
public class DataLoader {

    private final String baseUrl;
    private final Map<String, String> params;
    private DataLoadListener listener;
    private AppConfigRequest request;

    public DataLoader(String baseUrl, Map<String, String> params) {
        this.baseUrl = baseUrl;
        this.params = params;
    }

    public void setListener(DataLoadListener listener) {
        this.listener = listener;
    }

    /**
     * Fetches the config with the user's request parameters.
     */
    public void load() {
        fetch(params);
    }

    /**
     * Fetches the default config, sending none of the user's parameters.
     */
    public void loadDefault() {
        fetch(new HashMap<String, String>());
    }

    /**
     * Stops a running fetch; the listener hears nothing after this.
     */
    public void cancel() {
        listener = null;
        if (request != null) {
            request.release();
            request = null;
        }
    }

    private void fetch(Map<String, String> headers) {
        if (request != null) {
            request.release();
        }
        request = new AppConfigRequest(baseUrl, headers);
        request.setCallback(new AppConfigRequest.Callback() {
            @Override
            public void onSuccess(AppConfigResponse response) {
                if (listener != null) {
                    listener.onConfigLoaded(response);
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                // the stored config stays in use
            }
        });
        request.request();
    }

    /**
     * Told of each config the server sends.
     */
    public interface DataLoadListener {
        void onConfigLoaded(AppConfigResponse response);
    }
}
