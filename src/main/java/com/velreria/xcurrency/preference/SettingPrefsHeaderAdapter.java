/*
 * Renders PreferenceActivity headers as settings list rows, picking one of five layouts from
 * whether a header has a fragment or intent and which marker key its fragment arguments carry.
 * Callers set the theme helper and footer text before the list is drawn: category and pre-Lollipop
 * switch rows read the theme helper, and footer rows format their title with the footer text. A
 * map keyed by list position supplies the binder for each switch row. checkAll and uncheckAll
 * forward to every binder, while toggleSwitch flips only the widget from the last switch row that
 * was built.
 */
package com.velreria.xcurrency.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Build;
import android.preference.PreferenceActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.List;
import java.util.Map;

public final class SettingPrefsHeaderAdapter extends ArrayAdapter<PreferenceActivity.Header> {
    private LayoutInflater inflater;
    /**
     * Keys are adapter positions, matching the lookup in getView, so the map must be rebuilt if
     * the header list is reordered.
     */
    private Map<Integer, HeaderPreferenceFactory> switchBinders;
    private String footerText;
    AlertDialog dialog;
    private ThemeHelper themeHelper;
    /**
     * Indexed by themeHelper.themeType, so theme types must stay within 0 to 5.
     */
    private int[] checkboxDrawables = {
            R.drawable.checkbox_selector_type0,
            R.drawable.checkbox_selector_type1,
            R.drawable.checkbox_selector_type2,
            R.drawable.checkbox_selector_type3,
            R.drawable.checkbox_selector_type4,
            R.drawable.checkbox_selector_type5};

    public enum HeaderType {
        HEADER_TYPE_CATEGORY,
        HEADER_TYPE_NORMAL,
        HEADER_TYPE_SINGLE,
        HEADER_TYPE_SWITCH,
        HEADER_TYPE_FOOTER
    }

    /**
     * The layout resource is passed as 0 because getView inflates its own layout for each row
     * type.
     */
    public SettingPrefsHeaderAdapter(Context context, List<PreferenceActivity.Header> objects, Map<Integer, HeaderPreferenceFactory> switchBinders) {
        super(context, 0, objects);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.switchBinders = switchBinders;
    }

    public final void setFooterText(String footText) {
        this.footerText = footText;
    }

    public final void setThemeHelper(ThemeHelper helper) {
        this.themeHelper = helper;
    }

    /**
     * Holds the switch from the most recently built switch row on API 21 and above; toggleSwitch
     * acts on this widget.
     */
    private Switch switchView;

    /**
     * Holds the check box from the most recently built switch row below API 21. Only one of this
     * field and switchView is assigned on a given device, so toggleSwitch checks switchView first.
     */
    private CheckBox checkBox;

    public final void toggleSwitch() {
        if (this.switchView != null) {
            switchView.setChecked(!switchView.isChecked());
        } else if (this.checkBox != null) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        PreferenceActivity.Header header = getItem(position);
        // A header with neither a fragment nor an intent is always a category, whatever its
        // arguments. Otherwise the marker keys are tested in order switch, single, footer, so
        // arguments holding both "is_single_header" and "is_footer_header" give a single row.
        HeaderType headerType = header.fragment == null && header.intent == null
                ? HeaderType.HEADER_TYPE_CATEGORY
                : header.fragmentArguments != null && header.fragmentArguments.containsKey("is_switch_header") ? HeaderType.HEADER_TYPE_SWITCH
                : header.fragmentArguments != null && header.fragmentArguments.containsKey("is_single_header") ? HeaderType.HEADER_TYPE_SINGLE
                : header.fragmentArguments != null && header.fragmentArguments.containsKey("is_footer_header") ? HeaderType.HEADER_TYPE_FOOTER
                    : HeaderType.HEADER_TYPE_NORMAL;

        // A new row is inflated on every call and convertView is not reused.
        View view = null;
        TextView title;
        switch(headerType) {
            case HEADER_TYPE_CATEGORY:
                view = inflater.inflate(R.layout.preference_category, parent, false);
                title = (TextView)view.findViewById(R.id.title);
                title.setText(header.getTitle(this.getContext().getResources()));
                // Requires setThemeHelper to have been called before any category row is drawn.
                title.setTextColor(this.themeHelper.groupItemColor);
                break;
            case HEADER_TYPE_NORMAL:
                view = inflater.inflate(R.layout.preference_header_item, parent, false);
                ImageView icon = (ImageView)view.findViewById(R.id.icon);
                icon.setImageResource(header.iconRes);
                title = (TextView)view.findViewById(R.id.title);
                title.setText(header.getTitle(this.getContext().getResources()));
                CharSequence summary = header.getSummary(this.getContext().getResources());
                // For these two header ids the XML summary is replaced: one shows the
                // language_value string, the other shows the stored KEY_DEFAULT_VALUE, falling
                // back to "100".
                if (header.id == 2131165332L) {
                    summary = getContext().getResources().getString(R.string.language_value);
                } else if (header.id == 2131165331L){
                    summary = android.support.constraint.XCurrencyHelper.getString(getContext(), "KEY_DEFAULT_VALUE", "100");
                }
                TextView mSummaryText = (TextView)view.findViewById(R.id.summary);
                mSummaryText.setText(summary);
                break;
            case HEADER_TYPE_SINGLE:
                view = inflater.inflate(R.layout.preference_header_single_item, parent, false);
                ImageView icon2 = (ImageView)view.findViewById(R.id.icon);
                icon2.setImageResource(header.iconRes);
                TextView title2 = (TextView)view.findViewById(R.id.title);
                title2.setText(header.getTitle(this.getContext().getResources()));
                // INVISIBLE hides the divider for these two ids but keeps its space, so row
                // heights stay the same.
                if (header.id == 2131165337L || header.id == 2131165335L) {
                    view.findViewById(R.id.line).setVisibility(View.INVISIBLE);
                }
                break;
            case HEADER_TYPE_SWITCH:
                view = inflater.inflate(R.layout.preference_header_switch_item, parent, false);
                ImageView icon1 = (ImageView)view.findViewById(R.id.icon);
                icon1.setImageResource(header.iconRes);
                title = (TextView)view.findViewById(R.id.title);
                title.setText(header.getTitle(this.getContext().getResources()));
                TextView summary1 = (TextView)view.findViewById(R.id.summary);
                summary1.setText(header.getSummary(this.getContext().getResources()));
                // A switch row with no binder at its position keeps the widget from its layout but
                // with no binding or stored state.
                HeaderPreferenceFactory headerPreferenceFactory = this.switchBinders.get(position);
                if (headerPreferenceFactory != null) {
                    // On API 21 and above the widget is a Switch wired through the binder. Older
                    // versions use a CheckBox styled by the theme's drawable and a
                    // SwitchCheckListener. Both versions start from the stored
                    // SHARE_LOCATION_ENABLE_KEY value.
                    if (Build.VERSION.SDK_INT >= 21) {
                        switchView = (Switch)view.findViewById(R.id.switchWidget);
                        headerPreferenceFactory.bindSwitch(this.switchView);
                        switchView.setChecked(android.support.constraint.XCurrencyHelper.getBoolean(this.getContext(), "SHARE_LOCATION_ENABLE_KEY"));
                    } else {
                        checkBox = (CheckBox)view.findViewById(R.id.switchWidget);
                        checkBox.setButtonDrawable(checkboxDrawables[themeHelper.themeType]);
                        checkBox.setChecked(android.support.constraint.XCurrencyHelper.getBoolean(this.getContext(), "SHARE_LOCATION_ENABLE_KEY"));
                        checkBox.setOnCheckedChangeListener(new SwitchCheckListener(this));
                    }
                }
                break;
            case HEADER_TYPE_FOOTER:
                view = inflater.inflate(R.layout.preference_footer, parent, false);
                title = (TextView)view.findViewById(R.id.title);
                // The header title is a format string that takes the footer text as its argument.
                // For example, the title "Version %s" with footer text "1.2" gives "Version 1.2".
                // If the footer text was never set, it prints as "null".
                title.setText(String.format(header.getTitle(this.getContext().getResources()).toString(), footerText));
                break;
            default:
                break;
        }


        return view;
    }

    public final void checkAll() {
        this.setAllChecked(true);
    }

    public final void uncheckAll() {
        this.setAllChecked(false);
    }

    /**
     * Changes state only through each binder's check or uncheck and never touches switchView or
     * checkBox directly.
     */
    private void setAllChecked(boolean checked) {
        for(Map.Entry<Integer, HeaderPreferenceFactory> binder : this.switchBinders.entrySet()) {
            HeaderPreferenceFactory switchBinder = binder.getValue();
            if (checked) {
                switchBinder.check();
                continue;
            }
            switchBinder.uncheck();
        }
    }
}
