/*
 * Turns server status strings into what the order pages show. The private titles() switch maps a
 * global status to a title and subtitle resource pair, and the status page, the detail page and
 * the history row all go through it. getStatusDetails looks at a history entry's own
 * "success"/"failed" field rather than the global status. getActions builds the ordered button
 * map. Every method is static and keeps no state, so each call reads only its arguments and the
 * context.
 */
package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.order.entity.detail.OrderDetailResponse;
import com.velreria.xcurrency.plus.order.entity.history_order.OneOrder;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusHistoriesItemData;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Turns an order's global status and history into what the order pages show: titles, colours,
 * step rows and the action buttons.
 */
public class OrderStatusUtils {

    /**
     * These values are used as case labels in getActions and titles, so they must stay
     * compile-time constants; they are compared with the globalStatus strings the server sends.
     */
    public static final String WAITING_PAYMENT = "process_x_user_transferring";
    public static final String CONFIRMING = "process_x_confirming";
    public static final String TRANSFERRING = "process_x_transferring";
    public static final String COMPLETED = "process_completed";
    public static final String CANCELLED = "process_cancelled";
    public static final String KYC_FAILED = "process_x_kyc_failed";
    public static final String PAYMENT_ADDING = "process_x_payment_adding";
    public static final String PAYMENT_ERROR = "process_x_user_payment_error";
    public static final String REFUNDING = "process_x_refund_waiting";

    /**
     * Colours are returned as hex strings inside the String[] results rather than as parsed ints.
     */
    private static final String COLOR_DONE = "#2b3038";
    private static final String COLOR_GOING = "#ff8a00";
    private static final String COLOR_FAILED = "#f5515f";
    private static final String COLOR_SUCCESS = "#1cb56a";

    /**
     * The action buttons for an order whose latest history entry is item: key "1x" is the main
     * button (11 refund, 12 transfer, 13 resubmit, 14 edit account, 15 supplement identity,
     * 16 KYC, 17 payment info, 18 re-upload certificate) and "21" the detail button.
     */
    public static LinkedHashMap<String, String> getActions(Context context, boolean isCny, String errorMessage,
                                                           OrderStatusHistoriesItemData item) {
        // A LinkedHashMap keeps insertion order, so the main button, when there is one, always
        // comes before "21". The map never holds more than two entries.
        LinkedHashMap<String, String> actions = new LinkedHashMap<>();
        // Null becomes "" because a switch on a null String throws NullPointerException; "" then
        // falls to default.
        String status = item.globalStatus == null ? "" : item.globalStatus;
        switch (status) {
            case WAITING_PAYMENT:
                actions.put("12", context.getString(StringIds.plus_transfer_now));
                break;
            case PAYMENT_ERROR:
                actions.put("14", context.getString(StringIds.plus_edit_receive_account));
                break;
            case KYC_FAILED:
                actions.put("16", context.getString(StringIds.plus_go_kyc));
                break;
            case PAYMENT_ADDING:
                // The same label maps to a different code depending on isCny: CNY orders get 15
                // (supplement identity), others 17 (payment info).
                actions.put(isCny ? "15" : "17", context.getString(StringIds.plus_supplement_payment_info));
                break;
            case REFUNDING:
                actions.put("11", context.getString(StringIds.plus_submit_refund));
                break;
            default:
                break;
        }
        // "21" is added for every status, so a status without a case, such as COMPLETED, yields
        // only the detail button.
        actions.put("21", context.getString(StringIds.plus_order_detail));
        return actions;
    }

    /**
     * One step row from its latest history entry: {title ("" keeps the step's own), time or
     * error line, title colour, state code: "2" done, "1" under way, "3" failed}.
     */
    public static String[] getStatusDetails(Context context, String errorMessage, OrderStatusHistoriesItemData item) {
        String time = item.created == null ? "" : item.created;
        // TextUtils.equals accepts null, so a null or unknown status skips both branches and ends
        // as under-way: {"", time, orange, "1"}.
        if (TextUtils.equals(item.status, "success")) {
            return new String[]{"", time, COLOR_DONE, "2"};
        } else if (TextUtils.equals(item.status, "failed")) {
            // Only a cancelled order renames the failed step. Any other failure returns "", so the
            // row keeps its step title.
            String title = TextUtils.equals(item.globalStatus, CANCELLED) ? context.getString(StringIds.plus_order_cancelled) : "";
            // A non-empty errorMessage takes the place of the time: a failed row with error
            // "timeout" shows "timeout", not the timestamp.
            return new String[]{title, TextUtils.isEmpty(errorMessage) ? time : errorMessage, COLOR_FAILED, "3"};
        }
        return new String[]{"", time, COLOR_GOING, "1"};
    }

    /**
     * The titles of the five steps an order goes through; a cancelled order shows submitted and
     * cancelled only.
     */
    public static List<String> getStepTitles(Context context, OrderStatusResponse response) {
        // response.orderStatusData is dereferenced without a check and must be non-null. The
        // result has two titles instead of five, so callers must not assume a fixed size.
        if (TextUtils.equals(response.orderStatusData.globalStatus, CANCELLED)) {
            return new ArrayList<>(Arrays.asList(context.getString(StringIds.plus_step_submitted),
                    context.getString(StringIds.plus_order_cancelled)));
        }
        // The list is wrapped in an ArrayList because Arrays.asList is fixed-size; callers can
        // then add or remove steps.
        return new ArrayList<>(Arrays.asList(context.getString(StringIds.plus_step_submitted),
                context.getString(StringIds.plus_step_pay),
                context.getString(StringIds.plus_step_confirm),
                context.getString(StringIds.plus_step_transfer),
                context.getString(StringIds.plus_step_received)));
    }

    /**
     * {title, subtitle} of the status page.
     */
    public static String[] getTitleMessages(Context context, OrderStatusResponse response) {
        return titles(context, response.orderStatusData.globalStatus);
    }

    /**
     * {title, subtitle} of the detail page.
     */
    public static String[] getTitleTexts(Context context, OrderDetailResponse response) {
        return titles(context, response.orderDetailData.globalStatus);
    }

    /**
     * {text, colour} of the expected-arrival row once the money has arrived or the order is
     * cancelled; null keeps the estimate.
     */
    public static String[] getExpectedInfo(Context context, OrderDetailResponse response) {
        String status = response.orderDetailData.globalStatus;
        // Any status other than these two returns null, so callers must check for null before
        // reading the array.
        if (TextUtils.equals(status, COMPLETED)) {
            return new String[]{context.getString(StringIds.plus_step_received), COLOR_SUCCESS};
        } else if (TextUtils.equals(status, CANCELLED)) {
            return new String[]{context.getString(StringIds.plus_order_cancelled), COLOR_FAILED};
        }
        return null;
    }

    /**
     * {status text, colour} of a history row.
     */
    public static String[] getStatusTextAndColor(Context context, OneOrder order) {
        String status = order.getGlobalStatus();
        // COMPLETED is green; CANCELLED, KYC_FAILED and PAYMENT_ERROR are red; everything else is
        // orange. This includes PAYMENT_ADDING, which shares PAYMENT_ERROR's title but not its red
        // colour.
        String color = TextUtils.equals(status, COMPLETED) ? COLOR_SUCCESS
                : TextUtils.equals(status, CANCELLED) || TextUtils.equals(status, KYC_FAILED)
                || TextUtils.equals(status, PAYMENT_ERROR) ? COLOR_FAILED : COLOR_GOING;
        // Only the title from titles() is used here; the subtitle is built but dropped.
        return new String[]{titles(context, status)[0], color};
    }

    /**
     * How the user paid the platform: Alipay, a bank transfer, or "" before paying.
     */
    public static String getPayText(Context context, OrderDetailResponse response) {
        // A null transfer means the user has not paid yet, so the row is left blank.
        if (response.orderDetailData.transfer == null) {
            return "";
        }
        // Any category other than "alipay", including null, shows the bank text.
        return context.getString(TextUtils.equals(response.orderDetailData.transfer.getCategory(), "alipay")
                ? StringIds.plus_pay_alipay : StringIds.plus_pay_bank);
    }

    private static String[] titles(Context context, String status) {
        int title;
        int subtitle;
        // Statuses without a case, such as REFUNDING, "" and null, fall to default and show the
        // processing texts.
        switch (status == null ? "" : status) {
            case WAITING_PAYMENT:
                title = StringIds.plus_status_waiting_payment;
                subtitle = StringIds.plus_status_waiting_payment_sub;
                break;
            case CONFIRMING:
                title = StringIds.plus_status_confirming;
                subtitle = StringIds.plus_status_confirming_sub;
                break;
            case TRANSFERRING:
                title = StringIds.plus_status_transferring;
                subtitle = StringIds.plus_status_transferring_sub;
                break;
            case COMPLETED:
                title = StringIds.plus_status_completed;
                subtitle = StringIds.plus_status_completed_sub;
                break;
            case CANCELLED:
                title = StringIds.plus_order_cancelled;
                subtitle = StringIds.plus_status_cancelled_sub;
                break;
            case KYC_FAILED:
                title = StringIds.plus_status_kyc_failed;
                subtitle = StringIds.plus_status_kyc_failed_sub;
                break;
            case PAYMENT_ADDING:
            // PAYMENT_ADDING falls through and shares the payment-error texts.
            case PAYMENT_ERROR:
                title = StringIds.plus_status_payment_error;
                subtitle = StringIds.plus_status_payment_error_sub;
                break;
            default:
                title = StringIds.plus_status_processing;
                subtitle = StringIds.plus_status_processing_sub;
                break;
        }
        // Title and subtitle hold resource ids until this point, and both are resolved through the
        // context together.
        return new String[]{context.getString(title), context.getString(subtitle)};
    }
}
