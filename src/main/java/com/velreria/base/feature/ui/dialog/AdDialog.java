package com.velreria.base.feature.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.loopj.android.image.WebImageCache;
import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.appconfig.entity.response.Pop;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.util.AccountManager;

/**
 * The app config's pop (category "pop" or "ad") over a page: its image, tapped to follow its
 * link. A pop is meant for the page its "way" names ("all": every page) and shows there once.
 */
public class AdDialog extends Dialog {

    // The id of the pop last shown on a page, by page
    private static final String SHOWN_KEY = "POP_SHOWN_";

    private final Pop pop;
    private final ImageView imageView;

    private AdDialog(Activity activity, Pop pop, Bitmap image) {
        super(activity);
        this.pop = pop;
        imageView = new ImageView(activity);
        imageView.setImageBitmap(image);
        setContentView(imageView);
    }

    /**
     * The stored config's pop for the page, or null when it has none that was not shown there yet.
     */
    public static AdDialog createAdDialog(Activity activity, String pageType) {
        if (!hasPopForPage(activity, pageType)) {
            return null;
        }
        Pop pop = AccountManager.getAppConfig(activity).pop;
        return new AdDialog(activity, pop, new WebImageCache(activity).get(pop.image));
    }

    /**
     * Whether the stored config holds a pop for the page that was not shown there yet.
     */
    public static boolean hasPopForPage(Context context, String pageType) {
        AppConfigResponse config = AccountManager.getAppConfig(context);
        Pop pop = config != null ? config.pop : null;
        return pop != null && (TextUtils.equals(pop.category, "pop") || TextUtils.equals(pop.category, "ad"))
                && TextUtils.equals(pop.way, pageType)
                && !TextUtils.equals(PreferenceStore.getString(context, SHOWN_KEY + pageType, ""), pop.id);
    }

    /**
     * Shows the pop and remembers it as shown on the page.
     */
    public void showForPage(String pageType) {
        PreferenceStore.putString(getContext(), SHOWN_KEY + pageType, pop.id);
        KycEventTracker.logPopupDisplay(getContext(), pop.log);
        show();
    }

    public void setOnAdClickListener(View.OnClickListener listener) {
        imageView.setOnClickListener(listener);
    }
}
