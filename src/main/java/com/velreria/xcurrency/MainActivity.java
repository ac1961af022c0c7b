/*
 * Runs the main screen: a currency list fragment and a calculator keypad whose key events build an
 * arithmetic expression that the list adapter shows and converts. Keypad state lives in three
 * shared fields (the displayed expression, the number being typed and the finished operands),
 * which each key handler edits before handing them to the adapter's updateDisplay. The activity
 * also starts rate updates and refreshes the list and widgets when they finish. It fetches a
 * remote app config, adding the last location when location sharing is on and permitted, and reads
 * the cached config to build drawer entries and preload a splash image. Results from child screens
 * arrive in onActivityResult, keyed by result code, and change row currencies, the recent-currency
 * list or location tracking.
 */
package com.velreria.xcurrency;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;
import com.mikepenz.materialdrawer.model.DividerDrawerItem;
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem;
import com.velreria.app.net.ServiceFactory;
import com.velreria.xcurrency.adapter.CurrencyAdapter;
import com.velreria.xcurrency.calc.OperatorChecker;
import com.velreria.xcurrency.calc.PriceFormatter;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.helper.ExplorerClient;
import com.velreria.xcurrency.helper.LocationHelper;
import com.velreria.xcurrency.helper.RateUpdateHelper;
import com.velreria.xcurrency.ui.fragment.CalculatorFragment;
import com.velreria.xcurrency.ui.fragment.ExpressionListener;
import com.velreria.xcurrency.ui.fragment.KeypadListener;
import com.velreria.xcurrency.ui.fragment.MainListFragment;
import com.umeng.analytics.MobclickAgent;
import hotchemi.android.rate.AppRate;
import retrofit2.Call;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

public class MainActivity extends BaseActivity
        implements LocationHelper.LocationListener, RateUpdateHelper.UpdateRateListener, KeypadListener, ExpressionListener {
    private ExplorerClient explorerClient;
    MainListFragment mainListFragment;
    private CalculatorFragment calculatorFragment;
    /**
     * Static, so all instances of this activity share one pool of four threads; showSplashAd runs
     * image downloads on it off the main thread.
     */
    private static ExecutorService backgroundExecutor = Executors.newFixedThreadPool(4);
    private RateUpdateHelper rateUpdateHelper;
    RelativeLayout mainContainer;
    /**
     * Full expression text as shown to the user, for example "12+3.5"; operators are stored as + -
     * * / and long-press multiply or divide can wrap it in parentheses.
     */
    String displayExpression = "";
    /**
     * Digits of the operand being typed, for example "3.5" while the expression reads "12+3.5";
     * empty right after an operator.
     */
    String currentInput = "";
    /**
     * Operands already closed by an operator, in order, for example ["12"] in the case above;
     * handed to PriceFormatter.format together with currentInput.
     */
    ArrayList<String> pendingOperands = new ArrayList<>();
    HashMap<String, String> valueCache;
    private Drawer drawer;
    private LocationHelper locationHelper;
    private Call<String> appConfigTask;
    AppConfigRequester appConfigRequester;
    private com.loopj.android.image.SmartImageTask splashTask;
    private AlertDialog adAlertDialog;
    /**
     * Set by the first back press and cleared on every onResume, so the second press exits no
     * matter how much later it comes.
     */
    private boolean backPressedOnce;
    Location lastLocation;
    String countryCode;

    /**
     * Registered on the main container in onCreate, so it is told about every global layout pass
     * of that view tree.
     */
    ViewTreeObserver.OnGlobalLayoutListener layoutListener = new LayoutChangeListener(this);

    // clears the pending input after the adapter switched to the given currency
    static void resetInput(MainActivity activity, String symbol) {
        activity.mainListFragment.adapter.isSelecting = false;
        activity.mainListFragment.adapter.selectCurrency(symbol);
        activity.currentInput = "";
        activity.displayExpression = "";
        activity.pendingOperands.clear();
        activity.mainListFragment.setEditing(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication application = (BaseApplication) getApplication();

        // Start time for the two timing logs below: one after inflating the layout, one at the end
        // of onCreate.
        long t = System.currentTimeMillis();
        setContentView(R.layout.main);
        Log.d("MainActivity", String.format("setContentView cast: %d millisecs", System.currentTimeMillis() - t));

        mainContainer = (RelativeLayout) findViewById(R.id.main_container);
        mainContainer.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);

        // Cleared here so the first onResume after creation skips its extra rate refresh; this
        // method already calls updateRates further down.
        application.wasResumed = false;
        // Country of the system locale; it is sent with every app config request from
        // fetchAppConfig.
        countryCode = com.velreria.base.feature.util.AppSettings.getSystemLocale().getCountry();
        rateUpdateHelper = RateUpdateHelper.getInstance(getApplicationContext());
        // The helper comes from getInstance with the application context, so it can outlive this
        // activity; onDestroy removes this listener again.
        rateUpdateHelper.addUpdateRateListener(this);

        initToolbar();

        String title = getResources().getString(R.string.app_name);
        if (title == null) title = "xCurrency";
        if (getSupportActionBar() != null)
            getSupportActionBar().setTitle(title);

        // Tints the toolbar's parent with the theme colour; onThemeChanged repeats this when the
        // theme changes.
        if (toolbar != null && toolbar.getParent() != null)
            ((View) toolbar.getParent()).setBackgroundColor(themeHelper.themeColor);

        valueCache = new HashMap<>();
        // Passing savedInstanceState restores the drawer state that onSaveInstanceState stored in
        // the bundle.
        drawer = new DrawerBuilder()
                .withActivity(this)
                .withToolbar(toolbar)
                .withActionBarDrawerToggleAnimated(true)
                .withHeader(R.layout.slide_menu_header)
                .withTranslucentStatusBar(false)
                .withOnDrawerItemClickListener(new DrawerItemClickListener(this))
                .withSavedInstance(savedInstanceState)
                .build();

        drawer.getSlider().setBackgroundColor(themeHelper.themeColor);
        drawer.getRecyclerView().setBackgroundColor(Color.WHITE);

        mainListFragment = (MainListFragment) getFragmentManager().findFragmentById(R.id.fragCurrencyList);
        calculatorFragment = (CalculatorFragment) getFragmentManager().findFragmentById(R.id.fragCaculator);

        // The adapter has to exist before any key event or rate callback arrives, since those
        // handlers dereference mainListFragment.adapter without a null check.
        mainListFragment.adapter = new CurrencyAdapter(this, new ArrayList<Currency>(), application.currencyData);
        mainListFragment.adapter.setThemeHelper(themeHelper);

        appConfigRequester = new AppConfigRequester(this);
        explorerClient = ServiceFactory.create(ExplorerClient.class);
        locationHelper = LocationHelper.getInstance(this.getApplicationContext());

        MobclickAgent.setCatchUncaughtExceptions(false);

        XCurrencyHelper.onAppStart();
        rateUpdateHelper.updateRates();

        // Rating prompt: no minimum install age, shown from the third launch on, reminded every 7
        // days, with no "later" button.
        AppRate.with(this)
                .setInstallDays(0)
                .setLaunchTimes(3)
                .setRemindInterval(7)
                .setShowLaterButton(false)
                .monitor();
        AppRate.showRateDialogIfMeetsConditions(this);
        // The drawer is built from the config cached by an earlier launch; showSplashAd reads the
        // same cached config.
        buildDrawer();
        showSplashAd();

        // A launch that carries extras may hold a "link": https links open inside FinderActivity
        // (request code 0), any other scheme goes to an outside VIEW intent.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String link = extras.getString("link", null);
            if (link != null) {
                if (link.startsWith("https")) {
                    Intent intent = new Intent();
                    intent.putExtra("link", link);
                    intent.setClass(getBaseContext(), FinderActivity.class);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(link));
                    XCurrencyHelper.event("Explorer", link);
                    // Failures from startActivity, for example when no app can handle the link,
                    // are swallowed so startup continues.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }
            }
        } else {
            // The ad alert is shown only for a launch without extras; onBackPressed dismisses it
            // before anything else.
            adAlertDialog = AppHelper.showAdAlertview(this);
        }

        Log.d("MainActivity", String.format("onCreate cast %d millisecs", System.currentTimeMillis() - t));

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Analytics
        AVAnalytics.trackAppOpened(getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Analytics
        MobclickAgent.onResume(this);
        AVAnalytics.onResume(this);
        XCurrencyHelper.onPageStart("HomeView");

        // With device location on and the share setting enabled, startLocationUpdates leads to
        // fetchAppConfig once a fix or a permission outcome arrives; otherwise the config is
        // fetched right away without location.
        if(AppHelper.isLocationOpen(getApplicationContext()) && XCurrencyHelper.getBoolean(getBaseContext(), "SHARE_LOCATION_ENABLE_KEY")) {
            startLocationUpdates();
        } else {
            fetchAppConfig();
        }

        BaseApplication application = (BaseApplication) getApplication();

        backPressedOnce = false;

        // True only when resuming after an earlier onResume of the app; the first resume after
        // onCreate skips this block.
        if (application.wasResumed) {
            if (XCurrencyHelper.getBoolean(getBaseContext(), "SHARE_CUSTOMER_GUIDE_KEY")) {
                rateUpdateHelper.updateRates();
            } else {
                rateUpdateHelper.updateRates();
                if (mainListFragment != null && mainListFragment.adapter != null) {
                    mainListFragment.adapter.reloadRates();
                }
            }
        }

        // Set after the check so the next resume counts as a return to the screen.
        application.wasResumed = true;

        // On API 19 only the main container is tinted and the content pushed down by 24dp for the
        // status bar, for example 24 × 3.0 density = 72 px of top padding.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            findViewById(R.id.main_container).setBackgroundColor(themeHelper.themeColor);
            findViewById(R.id.immersion_container)
                    .setPadding(0, (int) (24.0F * getResources().getDisplayMetrics().density), 0, 0);
        }

        if (mainListFragment != null && mainListFragment.adapter != null) {
            mainListFragment.adapter.updateRateTexts();
            mainListFragment.adapter.updateSymbols();
        }

        // Hides any soft keyboard left open, since input comes from the calculator keypad.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(mainContainer.getWindowToken(), 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Analytics
        MobclickAgent.onPause(this);
        AVAnalytics.onPause(this);
        XCurrencyHelper.onPageEnd("HomeView");
        //unregister location updates
        if (locationHelper.getLocationManager() != null) {
            // Updates are unregistered only while at least one location permission is held.
            if (ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
                    .PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                            .PERMISSION_GRANTED) {
                locationHelper.unResgisterLocation();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the drawer first, then the ad dialog, and only after that uses the two-press
        // exit.
        if (drawer != null && drawer.isDrawerOpen()) {
            drawer.closeDrawer();
        } else if (adAlertDialog != null && adAlertDialog.isShowing()) {
            adAlertDialog.dismiss();
        } else if (!backPressedOnce) {
            Toast.makeText(getApplicationContext(), R.string.tab_twice_back, Toast.LENGTH_SHORT)
                    .show();
            backPressedOnce = true;
        } else
            super.onBackPressed();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The drawer adds its state to the bundle before the superclass writes the activity state,
        // and onCreate hands it back to DrawerBuilder.
        outState = drawer.saveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    final void notifyWidgetRefresh() {
        // Explicit package, so only receivers in this app get the widget refresh.
        Intent refresh = new Intent("com.velreria.xcurrency.widget.action.REFRESH").setPackage(getPackageName());
        refresh.putExtra("EXTRA_KEY_REFRESH", 1);
        sendBroadcast(refresh);
    }

    @Override
    public void onRateUpdated() {
        // Called by RateUpdateHelper after a successful update; the list picks up the new rates,
        // then home-screen widgets are told to refresh.
        mainListFragment.adapter.refreshRates();
        notifyWidgetRefresh();
        Intent intent = new Intent("");
        LocalBroadcastManager.getInstance(MainActivity.this).sendBroadcast(intent);
    }

    @Override
    public void onUpdateRateError() {
    }

    @Override
    final void onSettingsChanged() {
        // After a settings change the rates are fetched again, and the list is redrawn in the new
        // language and recalculated from the current expression.
        rateUpdateHelper.updateRates();
        mainListFragment.adapter.setLanguage(XCurrencyHelper.getLanguage(this));

        mainListFragment.adapter.recalcValues();
        mainListFragment.adapter.updateDisplay(displayExpression, PriceFormatter.format(pendingOperands, currentInput));
        String title = getResources().getString(R.string.app_name);
        if (title == null) title = "xCurrency";
        getSupportActionBar().setTitle(title);

        // Rebuilds the options menu and the drawer so their texts follow the new language;
        // buildDrawer also adds or drops the zh-CN-only item.
        invalidateOptionsMenu();

        buildDrawer();
    }

    @Override
    final void onThemeChanged() {
        if (toolbar.getParent() != null)
            ((View) toolbar.getParent()).setBackgroundColor(themeHelper.themeColor);

        if (mainListFragment != null) {
            mainListFragment.adapter.notifyDataSetChanged();
            mainListFragment.getListView().setBackgroundColor(themeHelper.themeColor);
            calculatorFragment.refreshButtonImages();
        }

        drawer.getHeader().setBackgroundColor(themeHelper.themeColor);
        drawer.getSlider().setBackgroundColor(themeHelper.themeColor);
    }

    @Override
    protected void onActivityResult(int which, int result, Intent data) {
        super.onActivityResult(which, result, data);
        // The switch is on the result code, and the request code "which" is used as the list row
        // the child screen was opened for.
        switch (result) {
            case 1:
                // Result 1 without extras only reselects that row.
                if ((data == null) || (data.getExtras() == null)) {
                    mainListFragment.adapter.selectPosition(which);
                    break;
                }
                // If the row being edited changes currency, the typed expression is dropped
                // because it was entered in the old currency.
                if (which == mainListFragment.adapter.getSelectedPosition()) {
                    currentInput = "";
                    displayExpression = "";
                    pendingOperands.clear();
                    mainListFragment.setEditing(false);
                    mainListFragment.adapter.isSelecting = false;
                }
                String currency = data.getExtras().getString("changeCurrency");
                Gson gson = new Gson();
                Currency cur = gson.fromJson(currency, Currency.class);

                mainListFragment.adapter.setCurrency(cur, which);

                //save in prefs
                ArrayList<Currency> list = new ArrayList<>();
                String jsonRusd = XCurrencyHelper.getString(getBaseContext(), "RECENT_USED_RESOURCE");

                // Recent-currency list kept in preferences as Gson JSON; nothing is written while
                // the stored string is empty.
                if (jsonRusd.length() > 0) {
                    Type type2 = new TypeToken<ArrayList<Currency>>() {
                    }.getType();
                    list = gson.fromJson(jsonRusd, type2);

                    boolean isRemoved = false;
                    // Moves the chosen currency to the front and keeps the list length: [A,B,C]
                    // picking B gives [B,A,C]; picking D gives [D,A,B+C] trimmed to [D,A,B].
                    for (Currency c : list) {
                        if (cur.getSymbol().equals(c.getSymbol())) {
                            list.remove(c);
                            isRemoved = true;
                            break;
                        }
                    }

                    list.add(0, cur);
                    if (!isRemoved)
                        list.remove(list.size() - 1);
                    XCurrencyHelper.putList(getBaseContext(), "RECENT_USED_RESOURCE", list);
                }
                notifyWidgetRefresh();
                break;
            // Result 2: the location-sharing setting may have changed, so updates start or stop to
            // match it.
            case 2:
                if (XCurrencyHelper.getBoolean(getBaseContext(), "SHARE_LOCATION_ENABLE_KEY")) {
                    startLocationUpdates();
                } else {
                    mainListFragment.adapter.notifyDataSetChanged();
                    //Unregister location updates
                    if (ActivityCompat.checkSelfPermission(this,
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager
                            .PERMISSION_GRANTED ||
                            ActivityCompat.checkSelfPermission(this,
                                    Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                                    .PERMISSION_GRANTED) {
                        locationHelper.unResgisterLocation();
                    }
                }
                break;
            // Result 3 with extras clears the recent list and reloads both the recent currencies
            // and the list's currencies.
            case 3:
                if (data == null || data.getExtras() == null)
                    break;
                XCurrencyHelper.putString(getBaseContext(), "RECENT_USED_RESOURCE", "");

                mainListFragment.refreshRecentCurrencies();
                mainListFragment.adapter.reloadCurrencies();

                notifyWidgetRefresh();
                break;
            // Result 4 drops the row selection and recalculates every value.
            case 4:
                mainListFragment.adapter.clearSelection();
                mainListFragment.adapter.recalcValues();
                mainListFragment.adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels an in-flight config request so its callback cannot arrive after the activity is
        // gone.
        if (appConfigTask != null) {
            if (!appConfigTask.isCanceled() && appConfigTask.isExecuted()) {
                appConfigTask.cancel();
            }
        }

        // Removing the listener stops the long-lived rate helper from calling back into a
        // destroyed activity.
        rateUpdateHelper.removeUpdateRateListener(this);

        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Manual refresh only starts an update; the list changes when onRateUpdated is called.
            case R.id.action_refresh:
                rateUpdateHelper.updateRates();
                XCurrencyHelper.onEvent("refreshMain");
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    final void buildDrawer() {
        // Cleared first because onSettingsChanged calls this again, and rebuilding without
        // clearing would duplicate entries.
        drawer.removeAllItems();

        boolean exchangeShown = false;
        // The optional first entry depends on the cached config: it needs an "exchangeStores"
        // object whose "status" is "on", and an optional "title" overrides the language-based
        // default name.
        String config = XCurrencyHelper.getString(getBaseContext(), "APP_CONFIG");
        if (config.length() > 0) {
            try {
                JSONObject object = new JSONObject(config);
                JSONObject store = object.getJSONObject("exchangeStores");
                if (store.getString("status").equals("on")) {
                    String name = "周辺の両替専門店";
                    if (!XCurrencyHelper.isJapanese(getApplicationContext()))
                        name = "周边换汇点";

                    if (store.has("title"))
                        name = store.getString("title");

                    PrimaryDrawerItem primaryDrawerItem = new PrimaryDrawerItem()
                            .withIdentifier(1L)
                            .withName(name)
                            .withIcon(R.drawable.ic_explore_icon)
                            .withSelectable(false);
                    drawer.addItem(primaryDrawerItem);
                    exchangeShown = true;
                }
            } catch (Exception e) {

            }
        }

        // settings
        PrimaryDrawerItem settings = new PrimaryDrawerItem()
                .withIdentifier(4L)
                .withName(R.string.set_title)
                .withIcon(R.drawable.ic_settings_icon)
                .withSelectable(false);
        PrimaryDrawerItem reviews = new PrimaryDrawerItem()
                .withIdentifier(5L)
                .withName(R.string.set_comment_name)
                .withIcon(R.drawable.ic_star_icon)
                .withSelectable(false);
        PrimaryDrawerItem feedback = new PrimaryDrawerItem()
                .withIdentifier(6L)
                .withName(R.string.set_feedback_name)
                .withIcon(R.drawable.ic_feedback_icon)
                .withSelectable(false);
        PrimaryDrawerItem about = new PrimaryDrawerItem()
                .withIdentifier(7L)
                .withName(R.string.set_about_name)
                .withIcon(R.drawable.ic_info_icon)
                .withSelectable(false);

        // The divider appears only when the config entry sits above the fixed entries.
        if (exchangeShown) {
            DividerDrawerItem dividerDrawerItem = new DividerDrawerItem()
            .withIdentifier(110L);
            drawer.addItem(dividerDrawerItem);
        }

        drawer.addItems(settings, reviews, feedback, about);

        if (XCurrencyHelper.getLanguage(getBaseContext()).equals("zh-CN")) {
           PrimaryDrawerItem terms = new PrimaryDrawerItem()
                    .withIdentifier(8L)
                    .withName("免责声明")
                    .withIcon(R.drawable.ic_info_icon)
                    .withSelectable(false);
            drawer.addItem(terms);
        }

        ((TextView) drawer.getHeader().findViewById(R.id.title)).setText(R.string.app_name);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 123: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startLocationUpdates();
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void startLocationUpdates() {
        try {
            int perm1 = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_FINE_LOCATION);
            int perm2 = ActivityCompat.checkSelfPermission(this,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            // Either permission is enough to register; without one, the config is fetched without
            // location and the permissions are requested on API 23 and up.
            if (perm1 == PackageManager.PERMISSION_GRANTED || perm2 == PackageManager
                    .PERMISSION_GRANTED) {
                locationHelper.registerLocationUpdate(this);
            } else {
                fetchAppConfig();
                if (Build.VERSION.SDK_INT >= 23)
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION}, 123);
            }
        } catch (Exception e) {
            fetchAppConfig();
        }
    }

    @Override
    public void onLocationUpdate(Location location) {
        // A fix starts the country lookup and is stored for fetchAppConfig; a null update still
        // triggers the config fetch.
        if (location != null) {
            locationHelper.fetchCountryCode(location, new CountryCodeCallback(this));

            lastLocation = location;
        }

        fetchAppConfig();
        return;
    }

    private void fetchAppConfig() {
        // Cancels the previous request if it was started and not yet cancelled, so only the latest
        // request is pending.
        if (appConfigTask != null) {
            if (!appConfigTask.isCanceled() && appConfigTask.isExecuted()) {
                appConfigTask.cancel();
            }
        }

        BaseApplication application = (BaseApplication) getApplication();

        String location = null;
        if (lastLocation != null) {
            // Location is sent as small JSON text, for example {"lat":35.6,"lng":139.7}; it stays
            // null while no fix has been stored.
            location = "{\"lat\":" + lastLocation.getLatitude() + ","
                    + "\"lng\":" + lastLocation.getLongitude() + "}";
        }

        appConfigTask = explorerClient.getAppConfig(application.apiKey, XCurrencyHelper.installId(), Build.MODEL,
                XCurrencyHelper.getLanguage(getApplicationContext()), countryCode, location);
        // The request runs asynchronously and AppConfigCallback handles the response.
        appConfigTask.enqueue(new AppConfigCallback(this));
    }

    @Override
    public final void onKeyPressed(String cmd) {
        mainListFragment.setEditing(true);

        switch (cmd) {
            // Delete command: drops the last character of the displayed expression and of the
            // number being typed.
            case "删除":
                XCurrencyHelper.onEvent("OnDelClicked");
                if (displayExpression.length() > 0) {
                    displayExpression = displayExpression.substring(0, displayExpression.length() - 1);

                    // remove the surrounding parentheses once the expression ends with ")" again
                    if (displayExpression.length() > 0 &&
                            displayExpression.lastIndexOf(")") == displayExpression.length() - 1)
                        displayExpression = displayExpression.substring(1, displayExpression.length() - 1);
                }

                // When no digits are being typed, the last finished operand is reopened for
                // editing: operands ["12"] with empty input become input "12".
                if (currentInput.length() > 0) {
                    currentInput = currentInput.substring(0, currentInput.length() - 1);
                } else if (pendingOperands.size() > 0) {
                    // go back to the previous operand
                    currentInput = pendingOperands.get(pendingOperands.size() - 1);
                    pendingOperands.remove(pendingOperands.size() - 1);
                }

                break;
            case ".":
                // if current number is empty, fill-up with 0
                if (currentInput.length() == 0) {
                    currentInput = "0.";
                    displayExpression += "0.";
                } else if (!currentInput.contains(".")) {
                    // current number must not be empty
                    currentInput += ".";
                    displayExpression += ".";
                } else {
                    // dropped, we don't want to update display
                    mainListFragment.adapter.resetInput();
                    return;
                }
                break;
            case "+":
                // On an empty expression "0" is seeded as the left operand, so "+" gives "0+" and
                // the "0" moves into the operands list.
                if (displayExpression.length() == 0) {
                    displayExpression = "0";
                    currentInput = "0";
                } else if (OperatorChecker.endsWithOperator(displayExpression))
                    displayExpression = displayExpression.substring(0, displayExpression.length() - 1);
                displayExpression += "+";

                if (currentInput.length() > 0) {
                    pendingOperands.add(currentInput);
                }
                currentInput = "";
                break;
            case "-":
                if (displayExpression.length() == 0) {
                    displayExpression = "0";
                    currentInput = "0";
                }
                else if (OperatorChecker.endsWithOperator(displayExpression))
                    displayExpression = displayExpression.substring(0, displayExpression.length() - 1);

                displayExpression += "-";

                if (currentInput.length() > 0) {
                    pendingOperands.add(currentInput);
                }
                currentInput = "";
                break;
            case "x":
                if (displayExpression.length() == 0) {
                    displayExpression = "0";
                    currentInput = "0";
                }
                else if (OperatorChecker.endsWithOperator(displayExpression))
                    displayExpression = displayExpression.substring(0, displayExpression.length() - 1);

                displayExpression += "*";

                if (currentInput.length() > 0) {
                    pendingOperands.add(currentInput);
                }
                currentInput = "";
                break;
            case "÷":
                if (displayExpression.length() == 0) {
                    displayExpression = "0";
                    currentInput = "0";
                }
                else if (OperatorChecker.endsWithOperator(displayExpression))
                    displayExpression = displayExpression.substring(0, displayExpression.length() - 1);

                displayExpression += "/";

                if (currentInput.length() > 0) {
                    pendingOperands.add(currentInput);
                }
                currentInput = "";
                break;
            // Any other command is a digit; the selected row's currency sets the decimal limit, 4
            // places for fiat and 8 otherwise.
            default:
                int selected = mainListFragment.adapter.getSelectedPosition();
                Currency c = mainListFragment.adapter.getCurrencies().get(selected);

                int maxDecimals = 8;
                if (c.isFiatCurrency()) maxDecimals = 4;

                if (PriceFormatter.canAppend(currentInput, maxDecimals)) {
                    // A lone "0" operand is replaced instead of extended: "5+0" then "7" gives
                    // "5+7" and input "7", never "5+07".
                    if (currentInput.equals("0")) {
                        currentInput = cmd;

                        if (displayExpression.length() > 0) {
                            displayExpression = displayExpression.substring(0, displayExpression.length() - 1) + cmd;
                        } else
                            displayExpression = cmd;
                    } else {
                        currentInput += cmd;
                        // With no finished operands, a first digit of 0 replaces the display
                        // instead of appending to it.
                        if (pendingOperands.size() == 0 && currentInput.equals("0"))
                            displayExpression = cmd;
                        else
                            displayExpression += cmd;
                    }
                } else {
                    // we can't input more decimals
                    mainListFragment.adapter.resetInput();
                    return;
                }
                break;
        }

        if (displayExpression.length() == 0)
            mainListFragment.setEditing(false);

        // Each accepted key ends here, so the adapter always receives the expression together with
        // the formatted operands.
        mainListFragment.adapter.updateDisplay(displayExpression, PriceFormatter.format(pendingOperands, currentInput));
    }

    @Override
    public final void onKeyLongPressed(String cmd) {
        mainListFragment.setEditing(true);

        switch (cmd) {
            // Long-press delete clears the whole expression and every pending operand, and leaves
            // editing mode.
            case "删除":
                XCurrencyHelper.onEvent("OnDelLongClicked");
                mainListFragment.setEditing(false);
                if (currentInput.length() == 0 && displayExpression.length() == 0)
                    break;

                displayExpression = "";
                currentInput  = "";
                mainListFragment.adapter.updateDisplay(displayExpression, PriceFormatter.format(pendingOperands, currentInput));
                pendingOperands.clear();
                break;
            case "x":
                if (currentInput.length() == 0 && displayExpression.length() == 0)
                    break;

                // Long-press multiply or divide applies to the whole expression so far: "2+3"
                // becomes "(2+3)*", while an expression already ending in ")" is not wrapped
                // again.
                if (OperatorChecker.endsWithOperator(displayExpression))
                    displayExpression = displayExpression.substring(0, displayExpression.length() - 1);

                if (displayExpression.charAt(displayExpression.length() - 1) != ')') {
                    displayExpression = "(" + displayExpression + ")";
                }

                displayExpression += "*";
                mainListFragment.adapter.updateDisplay(displayExpression, PriceFormatter.format(pendingOperands, currentInput));

                if (currentInput.length() > 0)
                {
                    pendingOperands.add(currentInput);
                }
                currentInput = "";
                break;
            case "÷":
                if (currentInput.length() == 0 && displayExpression.length() == 0)
                    break;

                if (OperatorChecker.endsWithOperator(displayExpression))
                    displayExpression = displayExpression.substring(0, displayExpression.length() - 1);

                if (displayExpression.charAt(displayExpression.length() - 1) != ')') {
                    displayExpression = "(" + displayExpression + ")";
                }

                displayExpression += "/";
                mainListFragment.adapter.updateDisplay(displayExpression, PriceFormatter.format(pendingOperands, currentInput));

                if (currentInput.length() > 0)
                {
                    pendingOperands.add(currentInput);
                }
                currentInput = "";
                break;
            default:
                // Other keys have no long-press action and behave as a normal press.
                onKeyPressed(cmd);
                break;
        }
    }

    @Override
    public final void setExpression(String expression) {
        // Text from outside the keypad is taken only while the fragment allows editing, and it
        // becomes both the display and the current operand; pending operands are left as they are.
        if (mainListFragment.expressionEditable) {
            displayExpression = expression;
            currentInput = expression;
        }
        return;
    }

    final void showSplashAd() {
        // Reads the config cached by earlier launches; with nothing cached there is no splash.
        String config = XCurrencyHelper.getString(getBaseContext(), "APP_CONFIG");
        if (config.length() == 0) {
            return;
        }

        try {
            JSONObject object = new JSONObject(config);
            JSONObject pop = object.getJSONObject("pop");
            // The config needs a "pop" object whose "category" is "splash"; getJSONObject throws
            // when "pop" is missing, and the catch below then skips the splash.
            if (pop == null || !pop.getString("category").equals("splash")) {
                return;
            }

            // Cancels any earlier download so at most one splash download is running.
            if (splashTask != null) {
                splashTask.cancel();
                splashTask = null;
            }

            // Default request size of 1200 × 1920, replaced by "size.width" and "size.height" when
            // the config gives them.
            int width = 1200;
            int height = 1920;
            if (pop.has("size")) {
                if (pop.getJSONObject("size").has("width")) {
                    width = pop.getJSONObject("size").getInt("width");
                }

                if (pop.getJSONObject("size").has("height")) {
                    height = pop.getJSONObject("size").getInt("height");
                }
            }

            String url = AppHelper.generateUrl2QiNiu(pop.getString("image"), width, height, getBaseContext());
            com.loopj.android.image.WebImageCache cache = new com.loopj.android.image.WebImageCache(getBaseContext());
            // Downloads only when this exact URL is not cached yet; the cache is cleared first, so
            // only the newest splash image is kept, and SplashImageHandler receives the result.
            if (cache.get(url) == null) {
                cache.clear();
                splashTask = new com.loopj.android.image.SmartImageTask(getBaseContext(), new com.loopj.android.image.WebImage(url));
                splashTask.setOnCompleteHandler(new SplashImageHandler(this));
                backgroundExecutor.execute(splashTask);
            }
        } catch (Exception e) {

        }

    }
}
