/*
 * Dialog that lists the price types as rows with tinted radio buttons and hides the row for the
 * type it was opened with. Tapping a row checks its button, and checking a button unchecks the one
 * checked before and posts a dismissal 300 ms later. After the dialog closes, the caller reads the
 * choice from getPriceType, which maps the checked button back to the same strings that onCreate
 * compares against. The constructor must run first because it inflates the view that onCreate
 * searches, and it stores the type that onCreate reads.
 */
package com.velreria.xcurrency.ui;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.ThemeHelper;

public class PriceTypeDialog extends AlertDialog implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private String priceType;

    private ViewGroup middlePriceLayout;
    private ViewGroup exchangeBuyLayout;
    private ViewGroup exchangeSellLayout;
    private ViewGroup cashBuyLayout;
    private ViewGroup cashSellLayout;

    private AppCompatRadioButton middlePriceButton;
    private AppCompatRadioButton exchangeBuyButton;
    private AppCompatRadioButton exchangeSellButton;
    private AppCompatRadioButton cashBuyButton;
    private AppCompatRadioButton cashSellButton;

    /**
     * The only button kept checked; onCheckedChanged maintains it, and it is null until the user
     * picks a row.
     */
    private RadioButton checkedButton;

    private View dialogView;

    private ThemeHelper themeHelper;

    /**
     * Created in the constructor, so it posts to the looper of the thread that built the dialog,
     * normally the main thread.
     */
    private Handler handler;

    /**
     * 构造函数
     *
     * @param context context
     */
    public PriceTypeDialog(Activity context, String priceType) {
        super(context);

        themeHelper = ((BaseApplication) context.getApplication()).themeHelper;
        handler = new Handler();

        this.priceType = priceType;

        // Inflated with no parent, and handed to setView before the dialog is shown so AlertDialog
        // puts it in its content area.
        dialogView = LayoutInflater.from(getContext()).inflate(R.layout.price_type_dialog, null, false);
        setView(dialogView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        middlePriceLayout = (ViewGroup) dialogView.findViewById(R.id.middle_price_layout);
        exchangeBuyLayout = (ViewGroup) dialogView.findViewById(R.id.exchange_buy_layout);
        exchangeSellLayout = (ViewGroup) dialogView.findViewById(R.id.exchange_sell_layout);
        cashBuyLayout = (ViewGroup) dialogView.findViewById(R.id.cash_buy_layout);
        cashSellLayout = (ViewGroup) dialogView.findViewById(R.id.cash_sell_layout);

        middlePriceButton = (AppCompatRadioButton) dialogView.findViewById(R.id.middle_price_button);
        exchangeBuyButton = (AppCompatRadioButton) dialogView.findViewById(R.id.exchange_buy_button);
        exchangeSellButton = (AppCompatRadioButton) dialogView.findViewById(R.id.exchange_sell_button);
        cashBuyButton = (AppCompatRadioButton) dialogView.findViewById(R.id.cash_buy_button);
        cashSellButton = (AppCompatRadioButton) dialogView.findViewById(R.id.cash_sell_button);

        int themeColor = themeHelper.themeColor;
        int grayColor = Color.GRAY;
        // Order matters: ColorStateList uses the first state set that matches, so a checked button
        // takes the theme colour and every other button gray.
        int[] colors = new int[]{themeColor, grayColor};
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_checked}
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);

        middlePriceButton.setSupportButtonTintList(colorStateList);
        exchangeBuyButton.setSupportButtonTintList(colorStateList);
        exchangeSellButton.setSupportButtonTintList(colorStateList);
        cashBuyButton.setSupportButtonTintList(colorStateList);
        cashSellButton.setSupportButtonTintList(colorStateList);

        // Listeners sit on the whole rows, so a tap anywhere in a row checks that row's button
        // through onClick.
        middlePriceLayout.setOnClickListener(this);
        exchangeBuyLayout.setOnClickListener(this);
        exchangeSellLayout.setOnClickListener(this);
        cashBuyLayout.setOnClickListener(this);
        cashSellLayout.setOnClickListener(this);

        middlePriceButton.setOnCheckedChangeListener(this);
        exchangeBuyButton.setOnCheckedChangeListener(this);
        exchangeSellButton.setOnCheckedChangeListener(this);
        cashBuyButton.setOnCheckedChangeListener(this);
        cashSellButton.setOnCheckedChangeListener(this);

        String priceType = this.priceType;
        // priceType must be non-null because equals is called on it. The row for the current type
        // is hidden, so only another type can be picked. An unknown string hides no row.
        if (priceType.equals("price")) {
            middlePriceLayout.setVisibility(View.GONE);
        } else if (priceType.equals("xch-buy")) {
            exchangeBuyLayout.setVisibility(View.GONE);
        } else if (priceType.equals("xch-sell")) {
            exchangeSellLayout.setVisibility(View.GONE);
        } else if (priceType.equals("cur-buy")) {
            cashBuyLayout.setVisibility(View.GONE);
        } else if (priceType.equals("cur-sell")) {
            cashSellLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.middle_price_layout: {
                middlePriceButton.setChecked(true);
                break;
            }
            case R.id.exchange_buy_layout: {
                exchangeBuyButton.setChecked(true);
                break;
            }
            case R.id.exchange_sell_layout: {
                exchangeSellButton.setChecked(true);
                break;
            }
            case R.id.cash_buy_layout: {
                cashBuyButton.setChecked(true);
                break;
            }
            case R.id.cash_sell_layout: {
                cashSellButton.setChecked(true);
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The manual uncheck below fires this method again with isChecked false, and that call is
        // ignored. This keeps exactly one button checked without the dialog ever tracking a group.
        if (isChecked) {
            if (checkedButton != null) {
                checkedButton.setChecked(false);
            }
            checkedButton = (RadioButton) buttonView;

            // The 300 ms delay leaves the new check mark visible before the dialog closes. Each
            // check posts its own dismissal.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, 300L);
        }
    }

    /**
     * 获取价格类型
     *
     * @return 当前选中的价格类型
     */
    public final String getPriceType() {
        // Stays null when nothing was checked, for example when the dialog is cancelled. Any other
        // id also falls through to null.
        String result = null;

        if (checkedButton != null) {
            switch (checkedButton.getId()) {
                case R.id.middle_price_button: {
                    result = "price";
                    break;
                }
                case R.id.exchange_buy_button: {
                    result = "xch-buy";
                    break;
                }
                case R.id.exchange_sell_button: {
                    result = "xch-sell";
                    break;
                }
                case R.id.cash_buy_button: {
                    result = "cur-buy";
                    break;
                }
                case R.id.cash_sell_button: {
                    result = "cur-sell";
                    break;
                }
                default: {
                    break;
                }
            }
        }

        return result;
    }
}
