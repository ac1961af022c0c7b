/*
 * Hosts a sectioned currency list. onCreateView inflates the layout. onViewCreated finds the
 * SectionListView, attaches a new CurrencySectionAdapter built on the activity's base context, and
 * hides the divider and scrollbar. Both public fields are null until onViewCreated runs. onDestroy
 * releases the adapter.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.adapter.CurrencySectionAdapter;
import com.velreria.xcurrency.ui.SectionListView;

public class CurrencySectionFragment extends Fragment {
    public SectionListView sectionList;
    public CurrencySectionAdapter sectionAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.currency_section_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getView returns the view just inflated by onCreateView, the same view passed in here.
        sectionList = (SectionListView) getView().findViewById(R.id.section);
        sectionAdapter = new CurrencySectionAdapter(getActivity().getBaseContext());
        sectionList.setSectionAdapter(sectionAdapter);
        sectionList.setSectionDivider((Drawable)null);
        sectionList.setVerticalScrollBarEnabled(false);
    }

    @Override
    public void onDestroy() {
        // The adapter exists only if onViewCreated ran, so a fragment destroyed before its view
        // was created skips the release.
        if (sectionAdapter != null) {
            sectionAdapter.release();
        }
        super.onDestroy();
    }
}
