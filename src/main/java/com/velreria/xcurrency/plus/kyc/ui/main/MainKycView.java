/*
 * Shows a titled list of four document-type choices and reports the user's taps to a listener
 * supplied by the host. Construction binds the view and creates a presenter that is given this
 * view. After inflation, setupViews fills the title and the list adapter, and bindListeners wires
 * the back arrow and row taps to two static nested listeners that call back into this view. Each
 * notify method and the back handler drop the event while no listener is set, so events before
 * setListener or after release reach nothing. loadData only forwards to the presenter.
 */
package com.velreria.xcurrency.plus.kyc.ui.main;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.ArrayList;

import common.ui.view.inject.ActivityViewInjector;

public class MainKycView extends BaseView implements MainKycContract {

    /**
     * The three bound fields are filled by MainKycView_ViewBinding and are package-private so that
     * class can assign them.
     */
    @BindView(R2.id.exit)
    ImageView back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.list)
    ListView list;

    private MainKycAdapter adapter;

    /**
     * Built once in the constructor with this view, and the only receiver of loadData.
     */
    private KycPresenter presenter;

    /**
     * Package-private so the nested click listeners can read it. It is null until setListener and
     * null again after release.
     */
    MainKycListener listener;


    public MainKycView(Context context) {
        this(context, null);
    }

    public MainKycView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MainKycView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The cast requires a Context that is an Activity; any other context, such as an
        // application context, throws ClassCastException here.
        ActivityViewInjector.inject((Activity) context, this);

        presenter = new DefaultKycPresenter(this);
    }

    @Override
    public void release() {
        super.release();
        // Clearing the listener after the base release means later taps and notify calls reach
        // nothing instead of a host that has gone.
        listener = null;
    }

    @Override
    protected void onFinishInflate() {
        // Both steps dereference the bound fields, so they run only once inflation has finished.
        super.onFinishInflate();
        setupViews();
        bindListeners();
    }

    public void showNetworkError() {
        Toast.makeText(getContext(), getResources().getString(StringIds.plus_error_network_tips), Toast.LENGTH_SHORT).show();
    }

    private void setupViews() {
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        title.setText(StringIds.plus_select_transfer_remitter);
        title.setTypeface(FontUtils.getTypeface());

        adapter = new MainKycAdapter(getContext());
        list.setAdapter(adapter);

        // Labels are resolved from string resources at inflation time, so they follow the locale
        // in effect then, and the adapter gets exactly four rows.
        ArrayList<String> types = new ArrayList<>();
        types.add(getContext().getResources().getString(StringIds.plus_certificates_id));
        types.add(getContext().getResources().getString(StringIds.plus_certificates_passport));
        types.add(getContext().getResources().getString(StringIds.plus_certificates_other));
        types.add(getContext().getResources().getString(StringIds.plus_certificates_drivers));
        adapter.setData(types);
    }

    private void bindListeners() {
        back.setOnClickListener(new BackClickListener(this));
        list.setOnItemClickListener(new ItemClickListener(this));
    }

    public void setListener(MainKycListener listener) {
        this.listener = listener;
    }

    public void notifyId() {
        if (listener != null) {
            listener.onIdSelected();
        }
    }

    public void notifyPassport() {
        if (listener != null) {
            listener.onPassportSelected();
        }
    }

    public void notifyDrivers() {
        if (listener != null) {
            listener.onDriversSelected();
        }
    }

    public void notifyOther() {
        if (listener != null) {
            listener.onOtherSelected();
        }
    }

    /**
     * Passes the given string unchanged to onRemitterSelected; nothing is checked apart from the
     * listener.
     */
    public void dispatchSelection(String str) {
        if (listener != null) {
            listener.onRemitterSelected(str);
        }
    }

    public void loadData() {
        presenter.loadData();
    }

    /**
     * Callbacks the host implements; this class reaches each of them only through a null-checked
     * call.
     */
    public interface MainKycListener {

        void back();

        void onRemitterSelected(String str);

        void onIdSelected();

        void onPassportSelected();

        void onOtherSelected();

        void onDriversSelected();

    }

    /**
     * The back arrow: the host goes back.
     */
    static class BackClickListener implements View.OnClickListener {
        /**
         * Keeps the outer view rather than its listener, so the listener is read at click time. A
         * listener set after wiring still receives clicks.
         */
        private final MainKycView view;

        BackClickListener(MainKycView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.listener != null) {
                view.listener.back();
            }
        }
    }

    /**
     * A tapped row, in the order setupViews lists them: the ID card (cloud verification, after
     * the permission check), the passport, the residence permit, the driver licence.
     */
    static class ItemClickListener implements AdapterView.OnItemClickListener {
        /**
         * Like BackClickListener, it reads the listener through the view on each tap rather than
         * capturing it.
         */
        private final MainKycView view;

        ItemClickListener(MainKycView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
            switch (position) {
                case 0:
                    view.notifyDrivers();
                    break;
                case 1:
                    view.notifyPassport();
                    break;
                case 2:
                    view.notifyId();
                    break;
                case 3:
                    view.notifyOther();
                    break;
                // Positions outside 0 to 3 do nothing; the adapter holds four rows, so this branch
                // should not be reached from a row tap.
                default:
                    break;
            }
        }
    }
}
