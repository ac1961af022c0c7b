/*
 * Loads the accounts an order can be paid into, collects the paths of proof pictures, and uploads
 * the proof as one multipart request. The pictures list is the presenter's only state. After each
 * change a copy of it goes to setPictureList, so the view never holds the live list.
 * submitCredentials reads its pictures from tradeInfo, not from this list.
 */
package com.velreria.xcurrency.plus.order.ui.transfer_xcurrency;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velreria.account.entity.account.xaccount.XAccountsQueryResponse;
import com.velreria.networktool.retrofit2_rxjava2.BaseClient;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient;
import com.velreria.xcurrency.plus.feedback.FeedbackPresenter;
import com.velreria.xcurrency.plus.order.entity.transfer_xcurrency.TransferTradeInfo;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Asks the server for the platform's accounts an order is paid into, keeps the proof pictures the
 * user picks, and sends the proof in one multipart request.
 */
public class TransferXCurrencyPresenter implements TransferPresenter {

    interface Service {
        @GET("/api/client/order/xaccounts")
        Observable<Response<String>> accounts(@Query("currency") String currency, @Query("channel") String channel,
                                              @Query("orderno") String orderNo);

        @Multipart
        @POST("/api/client/order/credentials")
        Observable<Response<String>> submit(@Part("id") RequestBody orderId, @Part("account") RequestBody accountId,
                                            @Part("tradeNo") RequestBody tradeNo,
                                            @Part List<MultipartBody.Part> pictures);
    }

    private final TransferXCurrencyContract view;
    /**
     * Picture paths in the order they were added; a browser result replaces all of them.
     */
    private final ArrayList<String> pictures = new ArrayList<>();

    public TransferXCurrencyPresenter(TransferXCurrencyContract view) {
        this.view = view;
    }

    private Context context() {
        return ((View) view).getContext();
    }

    private Service service() {
        return new RetrofitClient(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(context(), AccountUtils.getToken(context()))).create(Service.class);
    }

    @Override
    public void loadAccounts(String fromCurrency, String dpCode, String orderStatus) {
        final Service service = service();
        // orderStatus is sent as the orderno query parameter. Any failure is reported as no
        // account rather than as a network error.
        new BaseClient(() -> service.accounts(fromCurrency, dpCode, orderStatus), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.showAccounts((XAccountsQueryResponse) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                view.onNoAccount();
            }
        }, new XAccountsQueryResponse()).start();
    }

    @Override
    public void onPictureResult(int requestCode, Intent data, String photoName) {
        // A 1007 result without an IMAGE_LIST leaves the list unchanged but still sends it to the
        // view again.
        if (requestCode == 1007) {
            if (data != null && data.getStringArrayListExtra("IMAGE_LIST") != null) {
                pictures.clear();
                pictures.addAll(data.getStringArrayListExtra("IMAGE_LIST"));
            }
        } else if (requestCode == -1) {
            // For -1 only photoName is read. A null or empty name adds nothing and reports the
            // failure.
            if (photoName == null || photoName.isEmpty()) {
                view.showAddPictureFailed();
                return;
            }
            pictures.add(photoName);
        } else {
            // Any other request code, 1005 included, resolves the returned URI to a path. If there
            // is no data, no URI or no path, the failure is shown and the list stays as it was.
            String path = data == null || data.getData() == null ? null : FeedbackPresenter.getPath(context(), data.getData());
            if (path == null) {
                view.showAddPictureFailed();
                return;
            }
            pictures.add(path);
        }
        view.setPictureList(new ArrayList<>(pictures));
    }

    @Override
    public void removePicture(int position) {
        // position is an index into the list; an out-of-range value throws
        // IndexOutOfBoundsException before the view is updated.
        pictures.remove(position);
        view.setPictureList(new ArrayList<>(pictures));
    }

    @Override
    public void submitCredentials(TransferTradeInfo tradeInfo, String tradeNo) {
        MediaType text = MediaType.parse("text/plain; charset=utf-8");
        List<MultipartBody.Part> parts = FeedbackPresenter.pictureParts(tradeInfo.pictureList);
        final Service service = service();
        // A missing account or trade number is sent as an empty text part, so the order id,
        // account and trade number parts are always present.
        final String accountId = tradeInfo.account == null ? "" : tradeInfo.account.getId();
        new BaseClient(() -> service.submit(RequestBody.create(text, tradeInfo.orderId), RequestBody.create(text, accountId),
                RequestBody.create(text, tradeNo == null ? "" : tradeNo), parts), new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Only a status of "1" confirms the proof; any other answer shows the same network
                // error as a failed request.
                if ("1".equals(data)) {
                    view.onCredentialsConfirmed();
                } else {
                    view.showNetworkError();
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                view.showNetworkError();
            }
        }, new FeedbackPresenter.StatusConverter()).start();
    }
}
