/*
 * Static helpers for the app: reading JSON text from assets, building the common-currency list and
 * section column names from the language string returned by XCurrencyHelper.getLanguage, resolving
 * drawables and views by resource name, clipboard, share and location checks, and a promotional
 * dialog. assetJSONFile is the shared loader, and both getCommCurrencyList and CountryCodeHelper
 * parse its result as a JSONArray. The class has no fields, so each method depends only on its
 * arguments and the Context it is given.
 */
package com.velreria.xcurrency.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.support.constraint.XCurrencyHelper;
import androidx.core.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.loopj.android.image.SmartImageView;
import com.velreria.xcurrency.FinderActivity;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.entity.Currency;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppHelper {
    /**
     * 从Asset中读取Json文件
     */
    public static String assetJSONFile( String filename, Context context) {

        // Reads the whole asset into one buffer sized by available() and decodes it with the
        // platform default charset; if opening or reading throws an IOException, the result is
        // null rather than partial text.
        String json = null;

        try {
            AssetManager manager = context.getAssets();
            InputStream is = manager.open(filename);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Walks results[i].address_components[j].types[a] and returns the first non-empty short_name
     * of a component typed "country", e.g. {"types":["country","political"],"short_name":"JP"}
     * gives "JP". Otherwise it returns the last value assigned: "CN" by default, or an empty
     * short_name met on the way. Any JSON error, such as a result lacking address_components, ends
     * the whole search at that point.
     */
    public static String fetchCountryByJson(JSONObject json) {

        String country = "CN";

        try {
            JSONArray addressComponents = json.getJSONArray("results");
            if (addressComponents != null && addressComponents.length() > 0) {
                for (int i = 0; i < addressComponents.length(); i ++) {
                    JSONArray inArray = addressComponents.getJSONObject(i).getJSONArray("address_components");
                    if (inArray != null && inArray.length() > 0) {
                        for (int j = 0; j < inArray.length(); j++) {

                            JSONObject object = inArray.getJSONObject(j);
                            JSONArray types = object.getJSONArray("types");
                            if (types != null && types.length() > 0) {
                                for (int a = 0; a < types.length(); a ++) {
                                    String type = types.getString(a);
                                    if (type.equals("country")) {
                                        country = object.getString("short_name");
                                        if (country != null && country.length() > 0) {
                                            return country;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
        return country;
    }

    /**
     * Builds a new list on every call. It reads comm_zh.json when the language string contains
     * "zh" (so any Chinese variant) and comm_en.json otherwise, and turns each array element into
     * a Currency through setJsonObject in file order.
     */
    public static ArrayList<Currency> getCommCurrencyList(Context context) {

        ArrayList<Currency> currencyList = new ArrayList<Currency>();

        if (currencyList.size() == 0) {
            // Load Data
            String fileName = "comm_en.json";
            String language = XCurrencyHelper.getLanguage(context);
            if (language.contains("zh")) {
                fileName = "comm_zh.json";
            }
            try {

                JSONArray jsonArray = new JSONArray(assetJSONFile(fileName, context));

                for (int i = 0; i < jsonArray.length(); i++) {
                    Currency curr = new Currency();
                    curr.setJsonObject(jsonArray.getJSONObject(i));
                    currencyList.add(curr);
                }
            } catch (JSONException ex) {
                // A parse failure midway keeps the currencies already added, so the returned list
                // may be partial or empty; the event records the file name and that size.
                ex.printStackTrace();
                HashMap<String, String> map = new HashMap<String, String>(2);
                map.put("fileName",fileName);
                map.put("listSize", String.valueOf(currencyList.size()));
                XCurrencyHelper.event("ParseCommJsonFailed",map);
            }
        }

        return currencyList;
    }

    /**
     * Chooses the section grouping column. A language containing "zh" uses the pinyin column,
     * exactly "ja" or "ko" use their section columns, and "in" maps to currency_name_id. Any other
     * value is appended as is, e.g. "fr" gives currency_name_fr, and "ja-JP" gives
     * currency_name_ja-JP, since only "zh" is matched by contains.
     */
    public static String fetchSectionColumnName(Context context) {

        String language = XCurrencyHelper.getLanguage(context);
        if (language.contains("zh")) {
            return "currency_name_" + "pinyin";
        }
        else if (language.equals("ja")) {
            return "section_ja";
        }
        else if (language.equals("ko")) {
            return "section_ko";
        }
        else if (language.equals("in")) {
            return "currency_name_" + "id";
        }
        else {
            return "currency_name_" + language;
        }
    }

    public static Drawable fetchDrawableBySymbol(Context context, String symbol) {

        // Drawable names are the symbol lower-cased with Locale.ROOT, e.g. "USD" becomes usd.
        // "TRY" is first remapped to trytry because try is a Java keyword and cannot be a resource
        // name; the test is case-sensitive, so only the upper-case code is remapped.
        if (symbol.equals("TRY")) {
            symbol = "trytry";
        }

        String resName = symbol.toLowerCase(Locale.ROOT);
        return fetchDrawableByResId(context, resName);
    }

    public static Drawable fetchDrawableByResId(Context context, String resName) {

        // getIdentifier returns 0 when no drawable has that name, and getDrawable(0) throws
        // Resources.NotFoundException, which becomes a null result, so callers must handle null
        // for unknown symbols.
        int resID = context.getResources().getIdentifier(resName, "drawable", context.getPackageName());
        Drawable drawable = null;
        try {
            drawable = context.getResources().getDrawable(resID);
        }
        catch (Resources.NotFoundException ex) {
            drawable = null;
        }
        return drawable;
    }

    public static View fetchViewByName(Context context, View parentView, String resName) {
        return parentView.findViewById(context.getResources().getIdentifier(resName, "id", context.getPackageName()));
    }

    // 获取版本
    public static String getVersionName(Context context) {
        // Reads versionName from this app's own package info; if the lookup fails, the result is
        // an empty string.
        PackageManager manager = context.getPackageManager();
        String version = "";
        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return version;
    }

    public static int fetchSectionCount(ArrayList<Currency> currencies, int index, Context context) {
        // Counts every currency in the whole list whose section starts with the first character of
        // the section at index, not just a contiguous run; e.g. sections "A", "B", "Ab" with index
        // 0 give 2. The section at index must be non-empty, or substring(0, 1) throws.
        int count = 0;
        String firstLetter = currencies.get(index).getSection(context).substring(0, 1);
        int currencyCount = currencies.size();
        for (int i = 0; i < currencyCount; i++) {
            Boolean b = currencies.get(i).getSection(context).startsWith(firstLetter);
            if (b) {
                count++;
            }
        }
        return count;
    }

    /**
     * 系统位置信息是否开启
     */
    public static final boolean isLocationOpen(Context activity) {
        boolean locationEnable = false;
        // Returns true only when fine or coarse location permission is granted and the GPS or
        // network provider is enabled; without permission, no provider is queried. Each provider
        // query has its own try, so a failure in one does not hide the other.
        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

            LocationManager location_manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;
            try {
                gps_enabled = location_manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }
            try {
                network_enabled = location_manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }

            if (gps_enabled || network_enabled) {
                locationEnable = true;
            }
        }
        return locationEnable;
    }

    /**
     * 复制Clipdata
     */
    public static void copy(String text, Context context) {
        // Replaces the primary clip with an unlabeled plain-text clip holding text.
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText(null, text));
    }

    /**
     * 粘贴数据
     */
    public static String paste(Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Without a primary clip whose first item has text, the result is an empty string.
        ClipData clip = cm.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    /**
     * 调用系统分享
     */
    public static void shareSystem(Context context) {
        // The localized share_email_content string is used only when the language contains "zh"; a
        // null or other language gets the fixed English text below. The intent goes straight to
        // startActivity, without a chooser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String shareString = context.getString(R.string.share_email_content);
        String language = XCurrencyHelper.getLanguage(context);
        if (language == null || !language.contains("zh")) {
            shareString = "xCurrency, the most simple & beautiful currency convertor. Supporting more than 160 currencies and get real-time updates for global exchange rates. "
                    + "\n\n\n"
                    + "xCurrency for iPhone:http://t.cn/8sYlmMO" + "\n" + "xCurrency for Android:http://t.cn/RwWOTdx";
        }
        intent.putExtra(Intent.EXTRA_TEXT, shareString);
        intent.setType("text/plain");
        context.startActivity(intent);
    }

    /**
     * Shows a dialog built from the "pop" object in the stored APP_CONFIG JSON and returns it. It
     * returns null for an empty config, for a pop whose category is "splash", or for a pop whose
     * id is contained in the stored APP_CACHE_POPId string. Any exception while reading the config
     * or filling the views also ends in null.
     */
    public static AlertDialog showAdAlertview(final Activity activity) {

        try {

            String adJson = XCurrencyHelper.getString(activity, "APP_CONFIG");

            if (adJson.length() == 0) {
                return null;
            }

            String cacheIDs = XCurrencyHelper.getString(activity, "APP_CACHE_POPId");

            final JSONObject json = new JSONObject(adJson);

            final JSONObject pop = json.getJSONObject("pop");
            if (pop != null) {
                if (!pop.getString("category").equals("splash")) {
                    // 加入缓存ID 就不在显示
                    if (cacheIDs.contains(pop.getString("id"))) {
                        return null;
                    }

                    // The show event goes to both analytics calls only when the pop carries a log
                    // value.
                    if (pop.has("log")) {
                        XCurrencyHelper.event("AdShow", pop.getString("log"));
                        AVAnalytics.onEvent(activity, "AdShow", pop.getString("log"));
                    }

                    // The id is saved before the dialog is built, so this pop counts as seen even
                    // if a later step throws; the stored string is replaced by this one id, not
                    // appended to.
                    XCurrencyHelper.putString(activity, "APP_CACHE_POPId", pop.getString("id"));
                }
                else {
                    return null;
                }
            }
            else {
                return null;
            }


            LayoutInflater inflater = LayoutInflater.from(activity);
            View checkoutView = inflater.inflate(R.layout.main_dialog, null);

            AlertDialog.Builder builder;
            AlertDialog alertDialog;
            builder = new AlertDialog.Builder(activity);
            builder.setView(checkoutView);

            alertDialog = builder.create();


            final AlertDialog pd = alertDialog;
            pd.show();

            double ratio = 0.75;
            if (pop.has("imgRatio")) {
                ratio = pop.getDouble("imgRatio");
            }

            // txtAd is visible only when showAd exists and is true; otherwise it is INVISIBLE and
            // still takes up its space.
            if (pop.has("showAd") && pop.getBoolean("showAd")) {
                checkoutView.findViewById(R.id.txtAd).setVisibility(View.VISIBLE);
            }
            else {
                checkoutView.findViewById(R.id.txtAd).setVisibility(View.INVISIBLE);;
            }

            SmartImageView mImage = (SmartImageView)checkoutView.findViewById(R.id.imgAd);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)mImage.getLayoutParams();
            // Image height is ratio times the screen width less 40dp; e.g. a screen 1080px wide at
            // density 3.0 gives 1080 - 120 = 960, and the default ratio 0.75 gives 720px. The
            // image's parent is then set to the same height.
            layoutParams.height = (int)(ratio * (activity.getResources().getDisplayMetrics().widthPixels - 40 * activity.getResources().getDisplayMetrics().density));
            mImage.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParamsAll = (LinearLayout.LayoutParams)((View)mImage.getParent()).getLayoutParams();
            layoutParamsAll.height = layoutParams.height;

            ((View)mImage.getParent()).setLayoutParams(layoutParamsAll);

            if (pop.has("image")) {
                mImage.setImageUrl(pop.getString("image"));
            }

            TextView txtTitle = (TextView)checkoutView.findViewById(R.id.txtTitle);
            TextView txtSubTitle = (TextView)checkoutView.findViewById(R.id.txtSubTitle);
            TextView txtMessage = (TextView)checkoutView.findViewById(R.id.txtMessage);

            // isShowBtn turns true when any of title, subTitle or text is present; each missing
            // field is hidden with zero height and top margin, so it takes no vertical space.
            Boolean isShowBtn = false;

            if (pop.has("title")) {
                txtTitle.setVisibility(View.VISIBLE);
                txtTitle.setText(pop.getString("title"));
                isShowBtn = true;
            }
            else {
                txtTitle.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams titleLayoutParams = (LinearLayout.LayoutParams)txtTitle.getLayoutParams();
                titleLayoutParams.topMargin = 0;
                titleLayoutParams.height = 0;

                txtTitle.setLayoutParams(titleLayoutParams);
            }

            if (pop.has("subTitle")) {
                txtSubTitle.setVisibility(View.VISIBLE);
                txtSubTitle.setText(pop.getString("subTitle"));
                isShowBtn = true;
            }
            else {
                txtSubTitle.setVisibility(View.INVISIBLE);
                LinearLayout.LayoutParams subTitleLayoutParams = (LinearLayout.LayoutParams)txtSubTitle.getLayoutParams();
                subTitleLayoutParams.topMargin = 0;
                subTitleLayoutParams.height = 0;

                txtSubTitle.setLayoutParams(subTitleLayoutParams);
            }

            if (pop.has("text")) {
                txtMessage.setVisibility(View.VISIBLE);
                txtMessage.setText(pop.getString("text"));
                isShowBtn = true;
            }
            else {
                txtMessage.setVisibility(View.INVISIBLE);

                LinearLayout.LayoutParams messageLayoutParams = (LinearLayout.LayoutParams)txtMessage.getLayoutParams();
                messageLayoutParams.topMargin = 0;
                messageLayoutParams.height = 0;

                txtMessage.setLayoutParams(messageLayoutParams);
            }

            Button btnCapture = (Button)checkoutView.findViewById(R.id.btn_reset);

            // 有文字时重设按钮上边距
            if (isShowBtn) {
                LinearLayout.LayoutParams buttonLayoutParams = (LinearLayout.LayoutParams)((View)btnCapture.getParent()).getLayoutParams();
                // 16dp converted to pixels, e.g. 48px at density 3.0.
                buttonLayoutParams.topMargin = (int)(16 * activity.getResources().getDisplayMetrics().density);
                ((View)btnCapture.getParent()).setLayoutParams(buttonLayoutParams);
            }

            // Logs AdClick when a log value exists. Links starting with "https" open in
            // FinderActivity with title (or "no title") and link extras; any other link goes to an
            // ACTION_VIEW intent. The finally block dismisses the dialog in every case, including
            // no link or an exception.
            btnCapture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        if (pop.has("log")) {
                            AVAnalytics.onEvent(activity, "AdClick", pop.getString("log"));
                        }

                        if (pop.has("link")) {
                            // The prefix test is case-sensitive, so a link starting with "HTTPS"
                            // or "http:" takes the ACTION_VIEW path.
                            if (pop.getString("link").startsWith("https")) {
                                Intent receiveIntent = new Intent();
                                String title = "no title";
                                if (pop.has("title")) {
                                    title = pop.getString("title");
                                }
                                receiveIntent.putExtra("title",title);
                                receiveIntent.putExtra("link", pop.getString("link"));

                                receiveIntent.setClass(activity, FinderActivity.class);
                                activity.startActivityForResult(receiveIntent, 0);
                            }
                            else {
                                Intent it_http = new Intent(Intent.ACTION_VIEW);
                                it_http.setData(Uri.parse(pop.getString("link")));

                                // startActivity throws when no app handles the URI; the exception
                                // is swallowed here and the dialog still closes.
                                try {
                                    XCurrencyHelper.event("Explorer", pop.getString("link"));
                                    activity.startActivity(it_http);
                                }
                                catch (Exception ex) {
                                }
                            }
                        }
                    }
                    catch (Exception ex) {
                    }
                    finally {
                        pd.dismiss();
                    }
                }
            });

            checkoutView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pd.dismiss();
                }
            });

            return alertDialog;


        }
        catch (Exception ex) {

        }
        return null;
    }

    /**
     * Appends a query sized from the screen in pixels. When the image's width/height ratio exceeds
     * the screen's, the thumbnail part carries only the height, otherwise only the width; both are
     * followed by a centered crop to the full screen size. E.g. screen 1080x1920 and image
     * 2000x1000 (2.0 > 0.5625) gives ?imageMogr2/thumbnail/x1920/gravity/Center/crop/1080x1920. An
     * actualHeight of 0 takes the height branch, unless actualWidth is also 0, which gives NaN and
     * the width branch.
     */
    public static String generateUrl2QiNiu(String url, int actualWidth, int actualHeight, Context context) {
        float width = context.getResources().getDisplayMetrics().widthPixels;
        float height = context.getResources().getDisplayMetrics().heightPixels;
        if ((float) actualWidth / actualHeight > width / height) {
            url += "?imageMogr2/thumbnail/x" + (int)height;
        }
        else {
            url += "?imageMogr2/thumbnail/" + (int)width + "x";
        }
        url += "/gravity/Center/crop/" + (int)width + "x" + (int)height;
        return url;
    }

}
