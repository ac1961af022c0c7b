/*
 * Exercises OrderActivity against a local order backend through its two entry modes. Built with a
 * CONFIRM_ORDER_REQUEST_DATA extra, it shows the confirmation form; built with an ORDERID extra,
 * it loads that order's status. setUp prepares currencies, registers the order endpoints, starts
 * the server, publishes its URL and saves a login with token t1, and the endpoints keep created
 * orders under that token. Tests click through the views that replace refreshLayout's custom view.
 * They poll with waitFor until the expected view type or text appears, then check both the screen
 * and the order record held by the endpoints.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velreria.account.entity.account.Account;
import com.velreria.currency.CurrencyManager;
import com.velreria.stub.BackendServer;
import com.velreria.stub.OrderEndpoints;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.order.entity.Order;
import com.velreria.xcurrency.plus.order.cancel_transfer.CancelTransferView;
import com.velreria.xcurrency.plus.order.ui.ConfirmOrderCompleteView;
import com.velreria.xcurrency.plus.order.ui.detail.OrderDetailView;
import com.velreria.xcurrency.plus.order.ui.status.OrderStatusView;
import com.velreria.xcurrency.plus.order.ui.transfer_xcurrency.TransferXCurrencyView;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferXCurrencyJpyAccountView2;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Orders through OrderActivity as the app starts it: confirmed from the transfer's request data,
 * or opened by id on its status.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private final BackendServer server = new BackendServer();
    /**
     * Handle on the order endpoints; tests read its orders map and set paySeconds directly.
     */
    private OrderEndpoints orders;

    @Before
    public void setUp() throws Exception {
        // The currency singleton is initialised with the application and loaded before the server
        // starts and before any OrderActivity is built.
        CurrencyManager.init(RuntimeEnvironment.getApplication(), "", false);
        CurrencyManager.getInstance().loadCurrencies();
        orders = OrderEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Saving token t1 is why every test looks orders up with orders.orders.get("t1").
        AccountUtils.saveLoginState(host, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    /**
     * Polls for up to 10 seconds, idling the main looper and sleeping 10 ms each round so
     * callbacks from server replies can run. The closing assertTrue turns a timeout into a test
     * failure instead of a silent fall-through.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static ConfirmOrderRequestData request() {
        return request("USD", "CNY");
    }

    /**
     * Builds the payload OrderActivity confirms: an alipay account in CNY named Li Lei, and a
     * 100-unit order selling sell for buy on the normal channel. The nine trailing nulls leave the
     * account's other constructor arguments empty.
     */
    private static ConfirmOrderRequestData request(String sell, String buy) {
        ConfirmOrderRequestData data = new ConfirmOrderRequestData();
        data.account = new Account("a1", "li@example.com", "Li Lei", "alipay", "CNY",
                null, null, null, null, null, null, null, null, null);
        data.order = new Order();
        data.order.amount = 100;
        data.order.sellCur = sell;
        data.order.buyCur = buy;
        data.channel = "normal";
        return data;
    }

    @Test
    public void confirmsAnOrderAndShowsItsStatus() throws Exception {
        Intent intent = new Intent().putExtra("CONFIRM_ORDER_REQUEST_DATA", request());
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();

        // Submitting posts the order. Success shows as ConfirmOrderCompleteView replacing the
        // custom view, after which the server holds exactly one order for t1 with remark family.
        activity.findViewById(R.id.layout_submit_order).performClick();
        waitFor(() -> activity.refreshLayout.getCustomView() instanceof ConfirmOrderCompleteView);
        assertEquals(1, orders.orders.get("t1").size());
        assertEquals("family", orders.orders.get("t1").get(0).remark);

        // The jump button swaps in OrderStatusView, and a freshly confirmed order titles itself as
        // waiting for payment.
        activity.refreshLayout.getCustomView().findViewById(R.id.jump_order_status).performClick();
        waitFor(() -> activity.refreshLayout.getCustomView() instanceof OrderStatusView);
        View status = activity.refreshLayout.getCustomView();
        assertEquals("Waiting for your payment",
                ((TextView) status.findViewById(R.id.view_order_title_message).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void theConfirmationsFeeRateAndArrivalStandOutFromWhatIsBehindThem() {
        Intent intent = new Intent().putExtra("CONFIRM_ORDER_REQUEST_DATA", request());
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();

        // For each of the fee, rate and expected rows, climbs parent by parent from the value text
        // to the first ancestor whose background is a ColorDrawable. It then requires the text
        // colour to differ from that colour.
        for (int row : new int[]{R.id.table_fee, R.id.table_rate, R.id.table_expected}) {
            TextView value = activity.findViewById(row).findViewById(R.id.value);
            View behind = value;
            while (!(behind.getBackground() instanceof ColorDrawable)) {
                behind = (View) behind.getParent();
            }
            assertNotEquals(value.getCurrentTextColor(), ((ColorDrawable) behind.getBackground()).getColor());
        }
    }

    @Test
    public void theConfirmationsSubmitBarHasItsWordAndEachTitleStandsApartFromItsCurrency() {
        Intent intent = new Intent().putExtra("CONFIRM_ORDER_REQUEST_DATA", request());
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();

        assertEquals(activity.getString(R.string.plus_submit), ((TextView) activity.findViewById(R.id.submit_order)).getText().toString());
        // Each currency symbol beside a title must carry a positive start margin.
        for (int symbol : new int[]{R.id.transfer_symbol, R.id.receive_symbol}) {
            assertTrue(((ViewGroup.MarginLayoutParams) activity.findViewById(symbol).getLayoutParams()).getMarginStart() > 0);
        }
    }

    @Test
    public void confirmsAJpyTransferToAnAccountWithNoDepositType() {
        // Buying JPY for an account built with all optional fields null must still render the
        // confirmation with the payee name filled in.
        Intent intent = new Intent().putExtra("CONFIRM_ORDER_REQUEST_DATA", request("USD", "JPY"));
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();

        assertEquals("Li Lei", ((TextView) activity.findViewById(R.id.table_name).findViewById(R.id.value)).getText().toString());
    }

    /** An order confirmed on the server, opened by id as the history opens it. */
    private OrderActivity openConfirmedOrder() throws Exception {
        return openConfirmedOrder(request());
    }

    /**
     * Confirms the order in one activity and waits until the server records it under t1. It then
     * builds a second activity with only that order's ORDERID extra and returns it once its status
     * view has loaded.
     */
    private OrderActivity openConfirmedOrder(ConfirmOrderRequestData request) throws Exception {
        Intent confirm = new Intent().putExtra("CONFIRM_ORDER_REQUEST_DATA", request);
        OrderActivity confirming = Robolectric.buildActivity(OrderActivity.class, confirm).setup().get();
        confirming.findViewById(R.id.layout_submit_order).performClick();
        waitFor(() -> orders.orders.containsKey("t1") && !orders.orders.get("t1").isEmpty());
        String id = orders.orders.get("t1").get(0).id;
        OrderActivity activity = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("ORDERID", id)).setup().get();
        waitFor(() -> activity.refreshLayout.getCustomView() instanceof OrderStatusView);
        return activity;
    }

    /**
     * Expects the current custom view to contain view_order_title_message, which the status view
     * does.
     */
    private static String statusTitle(OrderActivity activity) {
        return ((TextView) activity.refreshLayout.getCustomView().findViewById(R.id.view_order_title_message)
                .findViewById(R.id.title)).getText().toString();
    }

    @Test
    public void opensTheOrderDetail() throws Exception {
        OrderActivity activity = openConfirmedOrder();

        activity.refreshLayout.getCustomView().findViewById(R.id.order_detail).performClick();
        waitFor(() -> activity.refreshLayout.getCustomView() instanceof OrderDetailView);
        View detail = activity.refreshLayout.getCustomView();
        String orderNo = orders.orders.get("t1").get(0).orderNo;
        assertEquals(orderNo, ((TextView) detail.findViewById(R.id.table_order_id).findViewById(R.id.value)).getText().toString());
        // 100 USD less the 0.5% fee, at the stand-in's 7.2 CNY per USD
        assertEquals("716.40", ((TextView) detail.findViewById(R.id.receive_money_number)).getText().toString());
    }

    @Test
    public void aRefreshedDetailShowsTheReceivingAccountOnce() throws Exception {
        OrderActivity activity = openConfirmedOrder();
        activity.refreshLayout.getCustomView().findViewById(R.id.order_detail).performClick();
        waitFor(() -> activity.refreshLayout.getCustomView() instanceof OrderDetailView);

        // Editing the server record and calling refresh directly reloads the detail in place. The
        // wait is on the cause text becoming the study string. The receive-account container must
        // then still hold one child, so a refresh replaces that block rather than adding a second.
        orders.orders.get("t1").get(0).remark = "study";
        activity.orderDetailView.refresh(orders.orders.get("t1").get(0).id);
        TextView cause = activity.orderDetailView.findViewById(R.id.table_transfer_cause).findViewById(R.id.value);
        waitFor(() -> activity.getString(R.string.plus_cause_study).equals(cause.getText().toString()));
        assertEquals(1, ((ViewGroup) activity.orderDetailView.findViewById(R.id.view_receive_account_message)).getChildCount());
    }

    @Test
    public void cancelsTheOrderWithAReason() throws Exception {
        OrderActivity activity = openConfirmedOrder();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_title).findViewById(R.id.navbar_more).getVisibility());

        // The more button opens a popup, and its first child is clicked as the cancel entry.
        activity.findViewById(R.id.layout_title).findViewById(R.id.navbar_more).performClick();
        PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ViewGroup) more.getContentView()).getChildAt(0).performClick();
        assertTrue(activity.refreshLayout.getCustomView() instanceof CancelTransferView);
        View cancel = activity.refreshLayout.getCustomView();
        ListView reasons = cancel.findViewById(R.id.resonlist);
        reasons.performItemClick(null, 1, 1);
        cancel.findViewById(R.id.cancel_button_layout).performClick();
        // Cancelling asks for confirmation in a dialog; once confirmed, the activity returns to
        // the status view.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(() -> activity.refreshLayout.getCustomView() instanceof OrderStatusView);

        assertEquals("I entered wrong details", orders.orders.get("t1").get(0).cancelReason);
        waitFor(() -> "Cancelled".equals(statusTitle(activity)));
        // Only an order still waiting for payment offers the cancel action.
        assertEquals(View.GONE, activity.findViewById(R.id.layout_title).findViewById(R.id.navbar_more).getVisibility());
    }

    @Test
    public void anUnpaidOrderClosesWhenItsCountdownEnds() throws Exception {
        // A 3-second payment window on the server lets the status view's countdown run out inside
        // the test.
        orders.paySeconds = 3;
        OrderActivity activity = openConfirmedOrder();
        // The countdown exists only once the status has loaded, hence the wait for a non-null
        // timer.
        waitFor(() -> activity.countDownTimer != null);

        // The real sleep lets the server's 3 seconds pass in wall-clock time. Idling 4 seconds of
        // looper time then fires the timer's ticks and its end. After that, the order must read
        // Cancelled on screen and process_cancelled on the server.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitFor(() -> "Cancelled".equals(statusTitle(activity)));
        assertEquals("process_cancelled", orders.orders.get("t1").get(0).globalStatus);
    }

    @Test
    public void paysIntoThePlatformsAlipayWithATradeNumber() throws Exception {
        // Selling CNY for HKD: one_submit and then the Alipay option lead to
        // TransferXCurrencyView.
        OrderActivity activity = openConfirmedOrder(request("CNY", "HKD"));

        activity.refreshLayout.getCustomView().findViewById(R.id.one_submit).performClick();
        activity.findViewById(R.id.layout_alipay_transfer).performClick();
        waitFor(() -> activity.refreshLayout.getCustomView() instanceof TransferXCurrencyView);
        View transfer = activity.refreshLayout.getCustomView();
        ((EditText) transfer.findViewById(R.id.layout_credentials).findViewById(R.id.input)).setText("2026121600001");
        transfer.findViewById(R.id.layout_submit_credentials).performClick();
        waitFor(() -> activity.refreshLayout.getCustomView() instanceof ConfirmOrderCompleteView);

        assertEquals("process_x_confirming", orders.orders.get("t1").get(0).globalStatus);
        // the stand-in's transfers take 48 hours
        assertEquals("The money arrives within 2 days once the proof is checked.",
                ((TextView) activity.refreshLayout.getCustomView().findViewById(R.id.sub_description)).getText().toString());
    }

    @Test
    public void aJpyTransferShowsTheNoteTipOnceAndItsHelpLink() throws Exception {
        // Selling JPY brings up the JPY account view, found two parents above the account-note
        // row. That row's value must equal the order number.
        OrderActivity activity = openConfirmedOrder(request("JPY", "CNY"));
        String orderNo = orders.orders.get("t1").get(0).orderNo;

        activity.refreshLayout.getCustomView().findViewById(R.id.one_submit).performClick();
        activity.findViewById(R.id.layout_alipay_transfer).performClick();
        waitFor(() -> activity.findViewById(R.id.table_account_note) != null);
        View jpy = (View) activity.findViewById(R.id.table_account_note).getParent().getParent();
        assertTrue(jpy instanceof TransferXCurrencyJpyAccountView2);
        assertEquals(orderNo, ((TextView) jpy.findViewById(R.id.table_account_note).findViewById(R.id.value)).getText().toString());
        // The tip names the note the user must write, once.
        TextView tip = ShadowDialog.getLatestDialog().findViewById(R.id.transfer_tip_content);
        assertTrue(tip.getText().toString().contains(orderNo));
        ShadowDialog.getLatestDialog().findViewById(R.id.i_know).performClick();

        View link = jpy.findViewById(R.id.donot_know_how_to_edit);
        assertEquals(View.VISIBLE, link.getVisibility());
        link.performClick();
        // The help link starts WebActivity with an https address in KEY_WEB_URL.
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertTrue(help.getStringExtra("KEY_WEB_URL").startsWith("https://"));

        // The tip is not shown again for the next transfer.
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        // A new activity on the same order walks to the JPY view again. The latest dialog must
        // still be the same object captured above, compared by identity, so no new tip dialog was
        // created.
        OrderActivity again = Robolectric.buildActivity(OrderActivity.class,
                new Intent().putExtra("ORDERID", orders.orders.get("t1").get(0).id)).setup().get();
        waitFor(() -> again.refreshLayout.getCustomView() instanceof OrderStatusView);
        again.refreshLayout.getCustomView().findViewById(R.id.one_submit).performClick();
        again.findViewById(R.id.layout_alipay_transfer).performClick();
        waitFor(() -> again.findViewById(R.id.table_account_note) != null);
        assertTrue(shown == ShadowDialog.getLatestDialog());
    }
}
