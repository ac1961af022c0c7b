/*
 * Builds the screen where the user picks an identity document type for a country and reports the
 * choice to a host listener. The constructor calls the injector and creates the presenter.
 * onFinishInflate then creates the list adapter and wires the clicks. showCertificateTypes fills
 * the adapter and certificateKeys in step, so each list position maps to a type key. A row tap
 * records the selection and enables next, and next sends the key at the selected position to the
 * listener. Back taps and country selections are passed straight on to the same listener.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.select;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import common.ui.view.inject.ActivityViewInjector;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectCertificateView extends BaseView implements ISelectCertificateView {
    @BindView(R.id.title_bar) StandardTitleView titleView;
    @BindView(R.id.what_certificate) TextView whatCertificate;
    @BindView(R.id.add_what_certificate_prompt) TextView addWhatCertificatePrompt;
    @BindView(R.id.country) TextView countryText;
    @BindView(R.id.list) ListView listView;
    @BindView(R.id.next) TextView next;

    /**
     * Created in setupViews, so it is null until onFinishInflate has run; showCertificateTypes and
     * both list and next handlers dereference it.
     */
    CertificateListAdapter adapter;
    /**
     * May be null; every callback checks it first, and release sets it back to null.
     */
    SelectCertificateListener listener;

    private CertificatePresenter presenter;

    public SelectCertificateView(Context context) {
        this(context, null);
    }

    public SelectCertificateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectCertificateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The cast requires the context to be an Activity. The top is padded by the status bar.
        ActivityViewInjector.inject((Activity) getContext(), this);
        presenter = new SelectCertificatePresenterImpl(this);
    }

    @Override
    public boolean shouldInterceptBack() {
        return false;
    }

    private void bindListeners() {
        titleView.setListener(new StandardTitleView.BackClickListener() {
            @Override
            public void onBackClick() {
                if (listener != null) {
                    listener.onBack();
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap moves the adapter's selection and enables next, so a type can be chosen
                // from a list that starts with none selected.
                adapter.setSelectedPosition(position);
                next.setEnabled(true);
                next.setBackgroundResource(R.drawable.plus_explorer_button_round4_light);
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // This class enables next only after a row is selected (a tap, or the JP
                    // preselect), so the position is at least 0 here. Example: tapping the second
                    // row of the four-row list gives position 1 and sends "passport".
                    listener.onNextStep(certificateKeys.get(adapter.getSelectedPosition()));
                }
            }
        });
    }

    private void setupViews() {
        whatCertificate.setTypeface(FontUtils.getTypeface());
        addWhatCertificatePrompt.setTypeface(FontUtils.getTypeface());
        next.setTypeface(FontUtils.getTypeface());
        // The adapter starts empty, and showCertificateTypes must not be called before this runs
        // or it hits a null adapter.
        adapter = new CertificateListAdapter(getContext());
        listView.setAdapter(adapter);
        countryText.setTypeface(FontUtils.getTypeface());
    }

    @Override
    public void onCountrySelected(String code) {
        if (listener != null) {
            listener.onCertificateSelected(code);
        }
    }

    // list position -> certificate type key
    HashMap<Integer, String> certificateKeys = new HashMap<>();

    /**
     * Builds the list for the given country. "JP" gets a single option, preselected, with next
     * enabled. Any other code, including null, gets four options with next disabled until one is
     * tapped.
     */
    @Override
    public void showCertificateTypes(String code) {
        // Each data.add is paired with a certificateKeys.put at the same index, so row n of the
        // adapter maps to certificateKeys.get(n).
        ArrayList<String> data = new ArrayList<>();
        int selectedPosition = 0;
        // The comparison is case-sensitive, so "jp" takes the four-option branch.
        if (TextUtils.equals("JP", code)){
            next.setEnabled(true);
            next.setBackgroundResource(R.drawable.plus_explorer_button_round4_light);
            countryText.setText(R.string.plus_jp);
            data.add(getResources().getString(R.string.plus_on_the_card));
            // Only key 0 is written here; keys 1 to 3 left by an earlier non-JP call stay in the
            // map, but with one row no position can reach them.
            certificateKeys.put(0, "JapanResidence");
            selectedPosition = 0;
        } else {
            next.setEnabled(false);
            next.setBackgroundResource(R.drawable.plus_explorer_button_round4_default);
            countryText.setText(R.string.plus_china);
            data.add(getResources().getString(R.string.plus_certificates_id));
            certificateKeys.put(0, "idcard");
            data.add(getResources().getString(R.string.plus_certificates_passport));
            certificateKeys.put(1, "passport");
            data.add(getResources().getString(R.string.plus_certificates_other));
            certificateKeys.put(2, "residence");
            data.add(getResources().getString(R.string.plus_certificates_drivers));
            certificateKeys.put(3, "driver");
            // nothing preselected until the user picks a type
            selectedPosition = -1;
        }
        // The list and its starting selection are set together: -1 marks no row selected, and 0
        // preselects the single JP row.
        adapter.setData(data, selectedPosition);
    }

    @Override
    public void release() {
        // With the listener nulled, callbacks that arrive after release are dropped by the null
        // checks.
        super.release();
        if (titleView != null) {
            titleView.release();
        }
        listener = null;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setupViews runs first so the adapter exists before the list and next handlers can be
        // triggered.
        setupViews();
        bindListeners();
    }

    @Override
    public void showNetworkError() {
        Toast.makeText(getContext(), getResources().getString(R.string.plus_error_network_tips),
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void retryLoad() {
        // The view keeps no loading state of its own; reload is left entirely to the presenter.
        presenter.reload();
    }

    /**
     * Host callbacks: onBack comes from the title bar, onCertificateSelected gets a country code
     * from onCountrySelected, and onNextStep gets a type key such as "idcard", not a country code.
     */
    public interface SelectCertificateListener {
        void onBack();
        void onCertificateSelected(String certificate);
        void onNextStep(String code);
    }

    public void setListener(SelectCertificateListener mListener) {
        this.listener = mListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Every visibility change, whether showing or hiding, resets the title's back icon tint to
        // the same fixed colour.
        titleView.setBackImageForColor(Color.parseColor("#2b3038"));
    }
}
