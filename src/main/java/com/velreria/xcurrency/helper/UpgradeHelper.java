/*
 * Reads the upgrade notice from the stored app config JSON under "APP_CONFIG" and shows an upgrade
 * dialog when the notice's category equals the one the caller passes. Each time the dialog is
 * shown, it records an "UpdateTips" event whose UpdateType depends on whether the upgrade is
 * enforced. The config is read through the context given to the constructor, while the dialog uses
 * the context passed to the check. Checks must therefore run before `destroy` clears the stored
 * context.
 */
package com.velreria.xcurrency.helper;

import android.content.Context;
import android.support.graphics.drawable.XCurrencyPageHelper;

import com.velreria.xcurrency.entity.UpgradeData;
import com.velreria.xcurrency.ui.UpgradeDialog;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeHelper {
    /**
     * Category values a caller can pass to `checkWhetherShowUpgradeDialog`.
     */
    public static final String MAIN = "Main";
    public static final String B2C = "B2C";
    public static final String C2C = "C2C";

    private boolean isDisplayed;// whether is displayed or not
    private Context context;

    public UpgradeHelper(Context context) {
        this.context = context;
    }

    public void checkWhetherShowUpgradeDialog(Context context, String category) {
        UpgradeData upgradeData = getUpgradeData();
        String upgradeCategory;
        if (null != upgradeData) {
            upgradeCategory = upgradeData.getCategory();
            // A null or different category shows nothing and records no event; a JSON failure also
            // ends here because the data is null.
            if (null != upgradeCategory && upgradeCategory.equals(category)) {
                // The dialog receives a second copy parsed by another `getUpgradeData` call, not
                // the object checked above.
                showUpgradeDialog(context, getUpgradeData());

                /**
                 * 升级告诉使用统计
                 */
                if (upgradeData.getEnforce() == 0) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("UpdateType", "OrdinaryUpdate");
                    XCurrencyPageHelper.event("UpdateTips", map);
                }else {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("UpdateType", "ForcedUpdate");
                    XCurrencyPageHelper.event("UpdateTips", map);
                }
            }
        }
    }

    private UpgradeData getUpgradeData() {
        String cfgJSON = XCurrencyPageHelper.getString(context, "APP_CONFIG");
        UpgradeData upgradeData = new UpgradeData();
        // A missing key or wrong type throws JSONException, and then null is returned so that no
        // partly filled object reaches the dialog.
        try {
            JSONObject rootJSONObject = new JSONObject(cfgJSON);
            JSONObject upgradeJSONObject = rootJSONObject.getJSONObject("upgrade");
            if (null != upgradeJSONObject) {
                // category、composing、id、version只读取不保存
                upgradeData.setCategory(upgradeJSONObject.getString("category"));
                upgradeData.setEnforce(upgradeJSONObject.getInt("enforce"));
                // Although discarded, a missing "composing", "id" or "version" key still throws,
                // so the whole result becomes null.
                upgradeJSONObject.getString("composing");
                upgradeData.setTxtVersion(upgradeJSONObject.getString("txtVersion"));
                upgradeData.setBtnOkText(upgradeJSONObject.getString("btnOKText"));
                upgradeData.setWay(upgradeJSONObject.getString("way"));
                upgradeData.setTitle(upgradeJSONObject.getString("title"));
                upgradeJSONObject.getString("id");
                upgradeJSONObject.getString("version");
                upgradeData.setText(upgradeJSONObject.getString("text"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return upgradeData;
    }

    private void showUpgradeDialog(Context context, UpgradeData data) {
        UpgradeDialog dialog = new UpgradeDialog(context);
        // The data is set before `show`, and `initView` is called only after the dialog is shown.
        dialog.setData(data);
        dialog.show();
        dialog.initView();
    }

    public void destroy() {
        // After this, `getUpgradeData` has no context to read the config from, so no further
        // checks should be made.
        context = null;
        isDisplayed = false;
    }
}
