package com.velreria.xcurrency;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.b_2;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velreria.xcurrency.helper.ThemeHelper;

/**
 * Base for all screens. onResume compares locale, default value and theme type with the last seen
 * values and calls the subclass hooks on change.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String locale = "";
    public ThemeHelper themeHelper;
    public Toolbar toolbar;
    private View toolLine;
    /**
     * Starts at 3, so the first onResume refreshes the theme only if the stored type is not 3.
     */
    private int themeType = 3;
    private int toolbarTitleColor = Color.parseColor("#ffffff");
    private String defaultValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 19 content draws under the status bar, so subclasses must pad or color that area
        // themselves.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        themeHelper = ((BaseApplication) getApplication()).themeHelper;
        locale = b_2.e(getBaseContext());
        defaultValue = b_2.c(this, "KEY_DEFAULT_VALUE", "100");
        ((BaseApplication) getApplication()).inBackground = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String current_locale = b_2.e(getBaseContext());
        final String currentDefaultValue = b_2.c(this, "KEY_DEFAULT_VALUE", "100");
        // && binds tighter than ||. A locale change counts only once a locale was known, but any
        // default-value change always triggers the callback.
        if (locale.length() > 0 && !current_locale.equals(locale) || !currentDefaultValue.equals(defaultValue))
            onSettingsChanged();
        // The baseline is updated after the check, so each change is reported once.
        locale = current_locale;
        defaultValue = currentDefaultValue;
        int type = b_2.b(getBaseContext(), "SHARE_THEME_TYPE_KEY");
        if (themeType != type) {
            themeType = type;
            themeHelper.refreshThemeColor();
            // setStatusBarColor exists only from API 21.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(themeHelper.statusBarColor);
            }
            if (toolbar != null) {
                toolbar.setBackgroundColor(themeHelper.themeColor);
            }
            // Called after the toolbar is repainted, so subclasses can override those colors.
            onThemeChanged();
        }
    }

    /**
     * 初始化toolbar
     */
    public final void initToolbar() {
        // The layout may lack a toolbar, so toolbar can stay null and callers must check it.
        toolbar = (Toolbar) this.findViewById(R.id.x_toolbar);
        toolLine = findViewById(R.id.tool_line);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(toolbarTitleColor);
            toolbar.setBackgroundColor(getResources().getColor(R.color.Indigo_colorPrimary));
        }
    }

    public final void setToolbarColors(int toolbarColor, int toolbarTitleColor) {
        if (toolbar != null) {
            toolbar.setBackgroundColor(toolbarColor);
            toolbar.setTitleTextColor(toolbarTitleColor);
            // Assumes tool_line exists whenever the toolbar does.
            toolLine.setBackgroundColor(toolbarColor);
        }
    }

    /**
     * Needs initToolbar to have found a toolbar, or this throws. toolLine keeps pointing at the
     * detached view.
     */
    public final void removeToolLine() {
        ((ViewGroup) toolbar.getParent()).removeView(toolLine);
    }

    abstract void onSettingsChanged();

    abstract void onThemeChanged();
}
