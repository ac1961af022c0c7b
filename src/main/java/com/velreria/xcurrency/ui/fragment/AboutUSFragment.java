/*
 * Settings page that shows the app version and, for the zh-CN and zh-HK languages only, wires the
 * two social share buttons. onViewCreated clears the parent container's padding so the page fills
 * it, prefixes the version name with "v", and picks the button behaviour from the language
 * returned by the helper. onDestroy drops the dialog reference.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.AppHelper;

public class AboutUSFragment extends Fragment {

    AlertDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_aboutus_fragment, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int sdkInt = Build.VERSION.SDK_INT;

        // The parent can be null, and then the padding is left alone.
        ViewGroup v = (ViewGroup) view.getParent();
        if (v != null) {
            v.setPadding(0, 0, 0, 0);
        }
        TextView txtViewVersion = (TextView) view.findViewById(R.id.txtVersion);
        // The text is the letter v directly followed by the version name AppHelper returns for the
        // activity.
        txtViewVersion.setText("v" + AppHelper.getVersionName(getActivity()));


        ImageButton btnWeibo = (ImageButton) view.findViewById(R.id.btn_weibo);
        ImageButton btnWeixin = (ImageButton) view.findViewById(R.id.btn_weixin);

        String locale = android.support.constraint.XCurrencyHelper.getLanguage(getActivity().getBaseContext());

        // Any other language string, including regional Chinese variants besides these two, leaves
        // both buttons without listeners.
        if (locale.equals("zh-CN") || locale.equals("zh-HK")){
            btnWeibo.setOnClickListener(new WeiboClickListener(this));
            btnWeixin.setOnClickListener(new WeixinClickListener(this));
        }
        else
        {
            // INVISIBLE rather than GONE, so the hidden buttons still take their space and the
            // layout does not shift.
            btnWeibo.setVisibility(View.INVISIBLE);
            btnWeixin.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public void onDestroy() {
        // Clears the reference before the fragment goes away, so the dialog is no longer held by
        // this fragment.
        dialog = null;
        super.onDestroy();
    }
}
