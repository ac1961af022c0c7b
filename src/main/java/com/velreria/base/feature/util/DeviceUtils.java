/*
 * Collects device facts for other code. It turns the SIM operator code into a display name, reads
 * the model string, and fills a DevInfo record that pairs an account with a device id, brand,
 * region and language. Every method is static, and the class keeps no state between calls.
 */
package com.velreria.base.feature.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.velreria.push.util.RegionResolver;
import com.velreria.push.entity.DevInfo;
import com.velreria.ztanalysis.ZTAnalysisSDK;

public class DeviceUtils {
    /**
     * 运营商获取
     */
    public static String getOperatorName(Context context) {

        // Null is returned only for a null context. Any operator code not matched below gives the
        // empty string instead.
        if (context == null) {
            return null;
        }

        // 获取SIM卡运营商
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // getSimOperator returns a code string. It is compared verbatim against the fixed lists
        // below, and the first branch that matches wins.
        String OPERATOR = telephonyManager.getSimOperator();
        String operatorName = "";

        if (OPERATOR.equals("46000") || OPERATOR.equals("46002")) {
            //中国移动
            operatorName = "中国移动";
        } else if (OPERATOR.equals("46001")) {
            //中国联通
            operatorName = "中国联通";
        } else if (OPERATOR.equals("46003")) {
            //中国电信
            operatorName = "中国电信";
        } else if (OPERATOR.equals("46601") || OPERATOR.equals("46602") || OPERATOR.equals("46603") || OPERATOR.equals("46606") || OPERATOR.equals("46607") || OPERATOR.equals("46688")) {
            //遠傳電信
            operatorName = "遠傳電信";
        } else if (OPERATOR.equals("46692")) {
            //中華電信
            operatorName = "中華電信";
        } else if (OPERATOR.equals("46693")) {
            //東信電信
            operatorName = "東信電信";
        } else if (OPERATOR.equals("46697")) {
            //台灣大哥大
            operatorName = "台灣大哥大";
        } else if (OPERATOR.equals("310370")) {
            //NTT DOCOMO
            operatorName = "NTT Docomo";
        } else if (OPERATOR.equals("44020") || OPERATOR.equals("44021") || OPERATOR.equals("44101")) {
            //SoftBank
            operatorName = "SoftBank";
        } else if (OPERATOR.equals("45005") || OPERATOR.equals("45012")) {
            //SKTelecom
            operatorName = "SKTelecom";
        } else if (OPERATOR.equals("45412") || OPERATOR.equals("45413")) {
            //CMHK
            operatorName = "CMHK";
        }

        return operatorName;
    }

    /**
     * 获取手机型号
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 构造器手机信息
     *
     * @param context context
     * @param account account
     * @return Device info
     */
    public static DevInfo buildDevInfo(Context context, String account) {
        // Each call builds a new record. The account is stored as given, appid and token are left
        // blank, and appenv is always "release".
        DevInfo devInfo = new DevInfo();
        devInfo.setAccount(account);
        // The device id is whatever ZTAnalysisSDK.uuid() returns at call time.
        devInfo.setDeviceid(ZTAnalysisSDK.uuid());
        // deviceos holds Build.BRAND, not an OS version string.
        devInfo.setDeviceos(Build.BRAND);
        // The country comes from RegionResolver and the language code from AppSettings, both read
        // from the given context.
        devInfo.setDevicecountry(RegionResolver.resolve(context));
        devInfo.setDevicelang(AppSettings.getLanguageCode(context));
        devInfo.setAppid("");
        devInfo.setToken("");
        devInfo.setAppenv("release");
        return devInfo;
    }

    private static final char[] DIGITS_LOWER = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
            'a', 'b', 'c', 'd', 'e', 'f'
    };
}
