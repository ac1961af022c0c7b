/*
 * Settings screen with two rows, fiat and crypto currency, each showing its current decimal-point
 * choice. onCreate formats the option labels from a string array and builds the two rows through
 * the page helper. Tapping a row opens a DecimalPointDialog, built on first use, whose choice goes
 * to a fiat or crypto listener that holds this fragment. onResume and onPause report page start
 * and end, and onDestroy detaches and dismisses both dialogs before dropping the string data.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.SettingActivity;
import com.velreria.xcurrency.ui.DecimalPointDialog;

import java.util.ArrayList;

public class DecimalPointFragment extends ListFragment {

	/**
	 * Formatted option labels, shared by both dialogs and by the row label lookup; null after
	 * onDestroy.
	 */
	String[] displayValues;
	ArrayList<String[]> valueRows;
	Activity activity;
	DecimalPointDialog fiatDialog;
	DecimalPointDialog cryptoDialog;

	DecimalPointAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this.getActivity();

		Context context = this.getActivity();
		String[] values = context.getResources().getStringArray(R.array.currency_values);
		// Each array entry is a format string given two arguments. Entry 0 gets the "none" text
		// and every other entry gets the "bits" text, and both get a two-space string as the
		// second argument.
		for (int i = 0; i < values.length; i++) {
			if (0 == i) {
				String none =  context.getResources().getString(R.string.none);
				values[i] = String.format(values[i], none, "  ");
			} else {

				String language = android.support.graphics.drawable.XCurrencyPageHelper.getLanguage(context);
				boolean isZh_CN = language.contains("zh");
				String bits;
				// A leading space is added to the bits text only when the language string contains
				// "zh".
				if (isZh_CN) {
					bits = " " + context.getResources().getString(R.string.bits);
				} else {
					bits = context.getResources().getString(R.string.bits);
				}

				values[i] = String.format(values[i], bits, "  ");
			}
		}
		displayValues = values;

		// Each row pairs a title with a label the helper derives from displayValues and the value
		// stored under the given key. Row order matters, because onListItemClick maps position 0
		// to fiat and position 1 to crypto.
		String[] row1 = {getResources().getString(R.string.fiat_currency), android.support.graphics.drawable.XCurrencyPageHelper.getDecimalLabel(activity, displayValues, "KEY_NEW_DEFAULT_FIAT_VALUE")};


		valueRows = new ArrayList<String[]>();
		valueRows.add(row1);

		String[] row2 = {getResources().getString(R.string.crypto_currency), android.support.graphics.drawable.XCurrencyPageHelper.getDecimalLabel(activity, displayValues, "KEY_DEFAULT_CRYPTO_VALUE")};
		valueRows.add(row2);

		adapter = new DecimalPointAdapter(this, activity, valueRows);
		this.setListAdapter(adapter);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		view.setBackgroundColor(-1);
		// When the view has a parent, that parent's padding is cleared so the list sits flush
		// inside it.
		final ViewGroup topParent = (ViewGroup) view.getParent();
		if (topParent != null) {
			topParent.setPadding(0, 0, 0, 0);
		}
		this.getListView().setDrawSelectorOnTop(true);
		this.getListView().setDivider(null);
		if (Build.VERSION.SDK_INT < 21) {
			getListView().setSelector(getResources().getDrawable(R.drawable.list_selector));
			getListView().setCacheColorHint(0);
		}
		// This assumes the list's layout params are FrameLayout params; any other type makes the
		// cast throw ClassCastException.
		final FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getListView().getLayoutParams();
		layoutParams.topMargin = getResources().getDimensionPixelOffset(R.dimen.decimal_point_to_margin);
		// The host activity must be a SettingActivity, otherwise this cast throws; its toolbar
		// title is set here.
		SettingActivity settingActivity = (SettingActivity)activity;
		settingActivity.toolbar.setTitle(R.string.set_decimal_point);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Any position other than 0 or 1 does nothing.
		if (0 == position) {
			// Each dialog is built once, on its first tap, and then reused. Its starting index is
			// read from the stored value only at that moment.
			if (null == fiatDialog) {
				fiatDialog = new DecimalPointDialog(this.getActivity());
				fiatDialog.setItems(this.getResources().getString(R.string.fiat_currency), displayValues);

				int defaultIndex = android.support.graphics.drawable.XCurrencyPageHelper.getDecimalIndex(activity, "KEY_NEW_DEFAULT_FIAT_VALUE");
				fiatDialog.setSelectedIndex(defaultIndex);

				fiatDialog.setOnItemChosenListener(new FiatDecimalPointListener(this));
			}
			// Checking isShowing first means a repeat tap does not call show() again while the
			// dialog is already visible.
			if (fiatDialog.isShowing()) {
				// do nothing
			} else {
				fiatDialog.show();
			}

		} else if (1 == position) {

			if (null == cryptoDialog) {
				cryptoDialog = new DecimalPointDialog(this.getActivity());
				cryptoDialog.setItems(this.getResources().getString(R.string.crypto_currency), displayValues);

				int defaultIndex = android.support.graphics.drawable.XCurrencyPageHelper.getDecimalIndex(activity, "KEY_DEFAULT_CRYPTO_VALUE");
				cryptoDialog.setSelectedIndex(defaultIndex);

				cryptoDialog.setOnItemChosenListener(new CryptoDecimalPointListener(this));
			}
			if (cryptoDialog.isShowing()) {
				// do nothing
			} else {
				cryptoDialog.show();
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onPause reports the same page name, so start and end are logged under one name.
		android.support.graphics.drawable.XCurrencyPageHelper.onPageStart("DecimalPointView");
	}

	@Override
	public void onPause() {
		super.onPause();
		android.support.graphics.drawable.XCurrencyPageHelper.onPageEnd("DecimalPointView");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Clearing the listeners and dismissing the dialogs stops them from calling back into
		// the destroyed fragment or staying attached to its activity.
		if (fiatDialog != null) {
			fiatDialog.setOnItemChosenListener(null);
			fiatDialog.dismiss();
		}
		if (cryptoDialog != null) {
			cryptoDialog.setOnItemChosenListener(null);
			cryptoDialog.dismiss();
		}
		displayValues = null;
		valueRows = null;
	}

	// Tells the home screen widget to refresh its displayed values.
	static void sendWidgetRefreshBroadcast(DecimalPointFragment fragment) {
		// setPackage limits delivery to receivers in this app's package. fragment.activity must be
		// non-null here, which holds only after onCreate has run.
		Intent intent = new Intent("com.velreria.xcurrency.widget.action.REFRESH").setPackage(fragment.activity.getPackageName());
		intent.putExtra("EXTRA_KEY_REFRESH", 1);
		fragment.activity.sendBroadcast(intent);
	}
}
