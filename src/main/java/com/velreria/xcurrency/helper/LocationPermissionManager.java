/*
 * Shows a dialog styled with the theme that asks the user to grant location permission. It offers
 * two actions, and each one records a "LocationStatusLocationPermissionPop" event before
 * dismissing. "Go" opens this app's page in system settings with request code 777, so the result
 * returns to the activity's `onActivityResult`, and Cancel only closes the dialog. The manager
 * holds the activity passed in, so `permissionTips` must run before `destroy` clears that
 * reference.
 */
package com.velreria.xcurrency.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.support.graphics.drawable.XCurrencyPageHelper;
import androidx.core.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;

public class LocationPermissionManager {
    Activity activity;
    public LocationPermissionManager(Activity activity){
        this.activity = activity;
    }


    public void permissionTips() {

        final AlertDialog dialog = new AlertDialog.Builder(activity).create();


        final View dialogView = LayoutInflater.from(activity).inflate(R.layout.permission_alerdialog,null);
        // In both branches `show()` runs before the custom view is set, because an AlertDialog
        // builds its own content when first shown and would replace a view set earlier.
        if (Build.VERSION.SDK_INT < 21) {
            dialog.show();
            dialog.getWindow().setContentView(dialogView);
        } else {
            dialog.show();
            dialog.setContentView(dialogView);
        }
        Button imgGo = (Button) dialogView.findViewById(R.id.btn_permission_go);
        Button btnCancel = (Button) dialogView.findViewById(R.id.btn_permission_cancel);

        // The ripple background is applied only on API 21 and above, where ripple drawables are
        // supported.
        if (Build.VERSION.SDK_INT >= 21) {
            btnCancel.setBackgroundDrawable(activity.getResources()
                    .getDrawable(R.drawable.ripple_rounded_rectangle_bg));
        }
        ThemeHelper themeHelper = BaseApplication.getInstance().themeHelper;
        btnCancel.setTextColor(themeHelper.themeColor);

        // The drawable is wrapped so `setTint` works through DrawableCompat on older APIs, giving
        // the Go button the theme colour.
        Drawable drawable = DrawableCompat.wrap(activity.getResources().getDrawable(R.drawable.permission_dialog_btn_go_bg));
        DrawableCompat.setTint(drawable, themeHelper.themeColor);
        imgGo.setBackgroundDrawable(drawable);

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                XCurrencyPageHelper.event("LocationStatusLocationPermissionPop", "Cancel");
            }
        });
        imgGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                XCurrencyPageHelper.event("LocationStatusLocationPermissionPop", "Open");
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The "package:" URI holding the app's package name picks this app's details page
                // in settings.
                intent.setData(Uri.fromParts("package", BaseApplication.getInstance().getPackageName(),
                        null));
                activity.startActivityForResult(intent, 777);
            }
        });

    }

    public void destroy() {
        // Drops the activity reference so this helper no longer keeps the activity alive.
        activity = null;
    }

}
