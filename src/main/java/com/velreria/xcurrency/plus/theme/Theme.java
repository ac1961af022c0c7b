/*
 * Turns a JSON theme description into packed ARGB color ints plus a theme type string. deserialize
 * fills the fields of the instance it is called on and returns that same instance. Each key is
 * read only when present, so a missing key leaves its field at the Java default of 0 or at
 * whatever an earlier call set. Every color value must be a string that Color.parseColor accepts.
 * isSimpleTheme is the only reader of themeType here.
 */
package com.velreria.xcurrency.plus.theme;

import android.graphics.Color;
import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class Theme extends JsonConverter<Theme> {

    /**
     * Value of themeType that isSimpleTheme matches; the theme screen also uses it and
     * TYPE_CLASSIC as the types of its two items.
     */
    public static final String TYPE_SIMPLE = "simple";

    public static final String TYPE_CLASSIC = "classic";

    /**
     * Stays null when the JSON has no themeType key; isSimpleTheme then returns false because
     * TextUtils.equals handles null.
     */
    public String themeType;

    /**
     * Every color field holds the int that Color.parseColor returns, such as 0xFFFF0000 for
     * "#FF0000". A field that is never set stays 0, which is fully transparent.
     */
    public int primaryColor;

    public int subColor;

    public int navBarBgColor;

    public int navBarTitleColor;

    public int navBarIconColor;

    public int curListBgColor;

    public int curChooseBgColor;

    public int curSymbolColor;

    public int curLocationIconColor;

    public int curNoInputNumberColor;

    public int curInputNumberColor;

    public int curNameSignColor;

    public int curCalFormulaColor;

    public int curGuideBgColor;

    public int curGuideTextColor;

    public int curGuideIconColor;

    public int inputCursorColor;

    public int curListDividerColor;

    public int keyboardBgColor;

    public int keyboardCodeColor;

    public boolean isSimpleTheme() {
        return TextUtils.equals(themeType, TYPE_SIMPLE);
    }

    @Override
    public Theme deserialize(String json) throws Exception {
        // Malformed JSON throws JSONException here, before any field is touched.
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("themeType")) {
            this.themeType = jsonObject.getString("themeType");
        }

        if (jsonObject.has("primaryColor")) {
            // parseColor accepts "#RRGGBB", "#AARRGGBB" and a few color names, and throws
            // IllegalArgumentException for anything else. Fields are assigned one by one, so a bad
            // value leaves the fields above it already changed and those below it untouched.
            this.primaryColor = Color.parseColor(jsonObject.getString("primaryColor"));
        }

        if (jsonObject.has("subColor")) {
            this.subColor = Color.parseColor(jsonObject.getString("subColor"));
        }

        if (jsonObject.has("navBarBgColor")) {
            this.navBarBgColor = Color.parseColor(jsonObject.getString("navBarBgColor"));
        }

        if (jsonObject.has("navBarTitleColor")) {
            this.navBarTitleColor = Color.parseColor(jsonObject.getString("navBarTitleColor"));
        }

        if (jsonObject.has("navBarIconColor")) {
            this.navBarIconColor = Color.parseColor(jsonObject.getString("navBarIconColor"));
        }

        if (jsonObject.has("curListBgColor")) {
            this.curListBgColor = Color.parseColor(jsonObject.getString("curListBgColor"));
        }

        if (jsonObject.has("curChooseBgColor")) {
            this.curChooseBgColor = Color.parseColor(jsonObject.getString("curChooseBgColor"));
        }

        if (jsonObject.has("curSymbolColor")) {
            this.curSymbolColor = Color.parseColor(jsonObject.getString("curSymbolColor"));
        }

        if (jsonObject.has("curLocationIconColor")) {
            this.curLocationIconColor = Color.parseColor(jsonObject.getString("curLocationIconColor"));
        }

        if (jsonObject.has("curNoInputNumberColor")) {
            this.curNoInputNumberColor = Color.parseColor(jsonObject.getString("curNoInputNumberColor"));
        }

        if (jsonObject.has("curInputNumberColor")) {
            this.curInputNumberColor = Color.parseColor(jsonObject.getString("curInputNumberColor"));
        }

        if (jsonObject.has("curNameSignColor")) {
            this.curNameSignColor = Color.parseColor(jsonObject.getString("curNameSignColor"));
        }

        if (jsonObject.has("curCalFormulaColor")) {
            this.curCalFormulaColor = Color.parseColor(jsonObject.getString("curCalFormulaColor"));
        }

        if (jsonObject.has("curGuideBgColor")) {
            this.curGuideBgColor = Color.parseColor(jsonObject.getString("curGuideBgColor"));
        }

        if (jsonObject.has("curGuideTextColor")) {
            this.curGuideTextColor = Color.parseColor(jsonObject.getString("curGuideTextColor"));
        }

        if (jsonObject.has("curGuideIconColor")) {
            this.curGuideIconColor = Color.parseColor(jsonObject.getString("curGuideIconColor"));
        }

        if (jsonObject.has("inputCursorColor")) {
            this.inputCursorColor = Color.parseColor(jsonObject.getString("inputCursorColor"));
        }

        if (jsonObject.has("curListDividerColor")) {
            this.curListDividerColor = Color.parseColor(jsonObject.getString("curListDividerColor"));
        }

        if (jsonObject.has("keyboardBgColor")) {
            this.keyboardBgColor = Color.parseColor(jsonObject.getString("keyboardBgColor"));
        }

        if (jsonObject.has("keyboardCodeColor")) {
            this.keyboardCodeColor = Color.parseColor(jsonObject.getString("keyboardCodeColor"));
        }

        // Returning this lets a caller write new Theme().deserialize(json) in one expression.
        return this;
    }

    @Override
    public JSONObject serialize(Theme theme) throws Exception {
        return null;
    }

}
