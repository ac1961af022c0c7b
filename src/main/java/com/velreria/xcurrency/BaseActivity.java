package com.velreria.xcurrency;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.velreria.xcurrency.common.StatusBarHelper;
import com.velreria.xcurrency.helper.ThemeHelper;

/**
 * Base for all screens. onResume compares locale, default value and theme type with the last seen
 * values and calls the subclass hooks on change.
 * <p>
 * Its subclasses are written against three sets of hook names, all served here: onPreInit /
 * onPostInit around onCreate, shouldShowActionBar and headerView; setupToolbar, applyBarColors,
 * toolbarSeparator, titleTextColor, getStatusBarStyle, isImmersive (Activity's, public), loadData
 * and applyTheme; themeColors, language, setupActionBar, setBarColors, onBindData and applyTheme.
 * loadData and onBindData run once the subclass's onCreate is done, applyTheme with onThemeChanged.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String locale = "";
    public ThemeHelper themeHelper;
    public Toolbar toolbar;
    private View toolLine;
    /** The same as locale, the app's language code. */
    public String language = "";
    /** The same as themeHelper. */
    public ThemeHelper themeColors;
    /** The line under the toolbar (tool_line, or toolbar_separator where a layout has it). */
    public View toolbarSeparator;
    /** An optional view of the layout's header (id header_view), found with the toolbar. */
    public View headerView;
    /**
     * Starts at 3, so the first onResume refreshes the theme only if the stored type is not 3.
     */
    private int themeType = 3;
    public int titleTextColor = Color.parseColor("#ffffff");
    private String defaultValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreInit();
        super.onCreate(savedInstanceState);
        // On API 19 content draws under the status bar, so subclasses must pad or color that area
        // themselves.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        themeHelper = ((BaseApplication) getApplication()).themeHelper;
        themeColors = themeHelper;
        locale = XCurrencyHelper.getLanguage(getBaseContext());
        language = locale;
        defaultValue = XCurrencyHelper.getString(this, "KEY_DEFAULT_VALUE", "100");
        ((BaseApplication) getApplication()).inBackground = false;
        onPostInit();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onBindData();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        final String current_locale = XCurrencyHelper.getLanguage(getBaseContext());
        final String currentDefaultValue = XCurrencyHelper.getString(this, "KEY_DEFAULT_VALUE", "100");
        // && binds tighter than ||. A locale change counts only once a locale was known, but any
        // default-value change always triggers the callback.
        if (locale.length() > 0 && !current_locale.equals(locale) || !currentDefaultValue.equals(defaultValue))
            onSettingsChanged();
        // The baseline is updated after the check, so each change is reported once.
        locale = current_locale;
        language = current_locale;
        defaultValue = currentDefaultValue;
        int type = XCurrencyHelper.getInt(getBaseContext(), "SHARE_THEME_TYPE_KEY");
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
            applyTheme();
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
            toolbar.setTitleTextColor(titleTextColor);
            toolbar.setBackgroundColor(getResources().getColor(R.color.Indigo_colorPrimary));
            if (!shouldShowActionBar()) {
                getSupportActionBar().hide();
            }
        }
        headerView = findViewById(R.id.header_view);
        toolbarSeparator = findViewById(R.id.toolbar_separator);
        if (toolbarSeparator == null) {
            toolbarSeparator = toolLine;
        }
    }

    /**
     * The toolbar (x_toolbar) as the action bar, with its separator and the status bar colour.
     */
    public void setupToolbar() {
        initToolbar();
        StatusBarHelper.applyStatusBar(this, toolbar, getStatusBarStyle());
    }

    public final void setupActionBar() {
        setupToolbar();
    }

    /**
     * Paints the toolbar and its separator topColor, its title controlColor.
     */
    public void applyBarColors(int topColor, int controlColor) {
        titleTextColor = controlColor;
        if (toolbar != null) {
            toolbar.setBackgroundColor(topColor);
            toolbar.setTitleTextColor(controlColor);
        }
        if (toolbarSeparator != null) {
            toolbarSeparator.setBackgroundColor(topColor);
        }
    }

    public final void setBarColors(int topColor, int controlColor) {
        applyBarColors(topColor, controlColor);
    }

    /**
     * The status bar's colour: the theme's.
     */
    public int getStatusBarStyle() {
        return themeHelper.statusBarColor;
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

    void onSettingsChanged() {
    }

    void onThemeChanged() {
    }

    void applyTheme() {
    }

    void onPreInit() {
    }

    void onPostInit() {
    }

    boolean shouldShowActionBar() {
        return true;
    }

    void loadData() {
    }

    void onBindData() {
    }
}
