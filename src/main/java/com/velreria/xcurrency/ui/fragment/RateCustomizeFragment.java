/*
 * Drives a numeric keypad for typing a custom exchange rate. onViewCreated tags twelve keypad
 * buttons, attaches click and long-click listeners, and shows the starting rate. onKeyPressed and
 * onKeyLongPressed edit the typed text for one key label and broadcast the result locally as a
 * "changeRate" intent with a "rate" extra. inputValue holds only what was typed, while
 * displayValue holds what the rate view shows; at first that is the starting rate. setRate
 * replaces the shown rate and resets the typing state.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.velreria.app.ui.CircleButton;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.util.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;

public class RateCustomizeFragment extends Fragment {

  /**
   * Digits and the decimal point typed since the last reset; empty means nothing has been typed
   * yet.
   */
  String inputValue;
  /**
   * Text shown in rateText and sent in each broadcast; it starts as the formatted starting rate,
   * so it can hold characters that were never typed.
   */
  String displayValue;
  TextView rateText;
  /**
   * Maps each button tag (for example "15") to its key label (for example "."); filled in
   * onViewCreated.
   */
  HashMap<String, String> keyLabelMap;
  private ArrayList<View> keyButtons;
  private AlphaAnimation blinkAnimation;
  private float initialRate;
  /**
   * Earlier inputs that the delete key restores once inputValue is empty; cleared on every full
   * reset.
   */
  ArrayList<String> history;

  public RateCustomizeFragment() {
    inputValue = "";
    displayValue = "";
    history = new ArrayList<>();
  }

  // Long press: the delete key clears the whole input, other keys act as a normal press.
  static void onKeyLongPressed(RateCustomizeFragment fragment, String key) {
    switch (key) {
      case "删除":
        // Nothing typed and nothing shown: return without clearing or broadcasting.
        if (fragment.inputValue.length() == 0 && fragment.displayValue.length() == 0) {
          break;
        }
        fragment.displayValue = "";
        fragment.inputValue = "";
        fragment.history.clear();
        fragment.rateText.setText("");
        Intent intent = new Intent("changeRate");
        // An empty rate extra tells receivers that the rate was cleared.
        intent.putExtra("rate", "");
        LocalBroadcastManager.getInstance(fragment.getActivity()).sendBroadcast(intent);
        break;
      default:
        fragment.onKeyPressed(key);
        break;
    }
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    //Set the default rate value.
    initialRate = getActivity().getIntent().getExtras().getFloat("RatesActivity.RATE", 1);

    keyLabelMap = new HashMap<>();
    keyButtons = new ArrayList<>();

    //Initialize the blink animation
    blinkAnimation = new AlphaAnimation(0.1f, 1f);
    blinkAnimation.setDuration(500);
    // Reverse infinite repeat fades the focus marker between 10% and full opacity, 500 ms in each
    // direction.
    blinkAnimation.setRepeatCount(Animation.INFINITE);
    blinkAnimation.setRepeatMode(Animation.REVERSE);
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    return inflater.inflate(R.layout.rates_customize_fragment, container, false);
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The two arrays are parallel: index i pairs a label with a tag and with the view name
    // "btn_number_" plus that tag, so "15" is the "." key and "16" the delete key.
    String[] displayKeys =
        { "7", "8", "9", "4", "5", "6", "1", "2", "3", ".", "0", "删除" };
    String[] keyNames =
        { "7", "8", "9", "4", "5", "6", "1", "2", "3", "15", "0", "16" };

    // Clearing first keeps keyButtons at twelve entries in array order when the view is recreated;
    // updateButtonImages depends on that order.
    keyButtons.clear();
    for (int i = 0; i < keyNames.length; i++) {
      keyLabelMap.put(keyNames[i], displayKeys[i]);
      String btnName = "btn_number_" + keyNames[i];
      View btn = AppHelper.fetchViewByName(getActivity(), view, btnName);
      btn.setTag(keyNames[i]);
      btn.setOnClickListener(new NumberClickListener(this));
      btn.setOnLongClickListener(new NumberLongClickListener(this));
      keyButtons.add(btn);
    }

    updateButtonImages();
    rateText = (TextView) view.findViewById(R.id.txtRate);
    View focusView = view.findViewById(R.id.focusView);
    focusView.setAnimation(blinkAnimation);

    try {
      String rateStr = Float.toString(initialRate);
      // Float.toString switches to exponent notation for very small or large values, for example
      // 0.0001f gives "1.0E-4", which is rewritten with eight decimals as "0.00010000".
      if (rateStr.contains("E")) {
        rateStr = String.format("%.8f", initialRate);
      }
      displayValue = rateStr;
      rateText.setText(rateStr);
    } catch (Exception ex) {

    }
  }

  private void updateButtonImages() {
    // The first twelve names follow the keypad order in onViewCreated; with twelve buttons count
    // is 12, so the last four names are not reached.
    String[] keyNames =
        { "7", "8", "9", "4", "5", "6", "1", "2", "3", "15", "0", "16", "11", "12", "13", "14" };
    int themeType = XCurrencyHelper.getInt(getActivity(), "SHARE_THEME_TYPE_KEY");
    String imageResourceNeme;

    if (keyButtons == null || keyButtons.size() == 0) return;

    int count = keyNames.length < keyButtons.size() ? keyNames.length : keyButtons.size();
    for (int i = 0; i < count; i++) {

      // Theme 3 uses the plain image name such as "number_7"; any other theme adds a suffix, so
      // theme 2 gives "number_7_type2".
      if (themeType == 3) {
        imageResourceNeme = "number_" + keyNames[i];
      } else {
        imageResourceNeme = "number_" + keyNames[i] + "_type" + themeType;
      }

      // Each keypad view must be a CircleButton or this cast throws.
      CircleButton btn = (CircleButton) keyButtons.get(i);
      btn.setImageDrawable(AppHelper.fetchDrawableByResId(getActivity(), imageResourceNeme));
    }
  }

  @Override public void onAttach(Activity activity) {
    super.onAttach(activity);
  }

  private void shakeRateText() {
    Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);
    rateText.startAnimation(shake);
  }

  final void onKeyPressed(String key) {

    switch (key) {
      case "删除":
        // Delete trims one shown character; if the result then ends with ")", its first and last
        // characters are dropped too, so "(1.5)2" becomes "(1.5)" and then "1.5".
        if (displayValue.length() > 0) {
          displayValue = displayValue.substring(0, displayValue.length() - 1);
          if (displayValue.length() > 0 &&
              displayValue.lastIndexOf(")") == displayValue.length() - 1) {
            displayValue = displayValue.substring(1, displayValue.length() - 1);
          }
        }

        // inputValue is trimmed separately from displayValue; when it is already empty, the last
        // history entry is popped back into it.
        if (inputValue.length() > 0) { // remove last value.
          inputValue = inputValue.substring(0, inputValue.length() - 1);
        } else { // restore the previous input from the history.
          if (history.size() > 0) {
            inputValue = history.get(history.size() - 1);
            history.remove(history.size() - 1);
          }
        }
        break;
      case ".":
        // A leading point becomes "0." in both strings; a second point in the same input is
        // refused with a shake.
        if (inputValue.length() == 0) {
          inputValue = "0.";
          displayValue = "0.";
        } else {
          if (!inputValue.contains(".")) {
            inputValue += ".";
            displayValue += ".";
          } else {
            shakeRateText();
          }
        }
        break;
      default:
        // PriceFormatter.canAppendDigit, with a limit of 8, decides whether another digit fits;
        // any label other than the delete key and "." lands in this branch.
        if (PriceFormatter.canAppendDigit(inputValue, 8)) {

          // A lone "0" is replaced rather than extended: input "0" plus "5" gives "5", and the
          // last shown character is swapped for "5".
          if (inputValue.equals("0")) {
            inputValue = key;
            if (displayValue.length() > 0) {
              displayValue =
                  displayValue.substring(0, displayValue.length() - 1) + key;
            } else {
              displayValue = key;
            }
          } else {
            inputValue += key;
            // The first digit typed with no history replaces the shown starting rate, so "1.0"
            // plus "7" shows "7" instead of "1.07".
            if (history.size() == 0 && inputValue.length() == 1) {
              displayValue = key;
            } else {
              displayValue += key;
            }
          }
        } else {
          shakeRateText();
        }

        break;
    }

    // Every key press ends here, refused ones included, so a broadcast is sent even when nothing
    // changed.
    rateText.setText(displayValue);
    Intent intent = new Intent("changeRate");
    intent.putExtra("rate", displayValue);
    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
  }

  /**
   * The parameter shadows the field, hence this.rateText; the text must parse as a float, or
   * parseFloat throws after the display has already been replaced.
   */
  public final void setRate(String rateText) {
    displayValue = rateText;
    inputValue = "";
    history.clear();
    this.rateText.setText(rateText);
    initialRate = Float.parseFloat(rateText);
  }
}
