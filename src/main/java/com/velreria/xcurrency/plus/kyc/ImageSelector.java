package com.velreria.xcurrency.plus.kyc;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.PopupMenu;

import com.velreria.xcurrency.plus.AppResources.StringIds;

/**
 * The document-kind selector of MainKycView: a menu of ID card, passport, residence permit and
 * driver's licence under the selector's arrow, which points up while it is open; the kind picked
 * becomes the selector's label and its form is shown.
 */
public class ImageSelector implements PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener {

    private static final int[] KINDS = {StringIds.plus_certificates_id, StringIds.plus_certificates_passport,
            StringIds.plus_certificates_other, StringIds.plus_certificates_drivers};

    private final Context context;
    private final MainKycView view;
    private ImageView arrow;

    public ImageSelector(Context context, MainKycView view) {
        this.context = context;
        this.view = view;
    }

    public void openSelector(ImageView arrow) {
        this.arrow = arrow;
        PopupMenu menu = new PopupMenu(context, arrow);
        for (int i = 0; i < KINDS.length; i++) {
            menu.getMenu().add(Menu.NONE, i, i, KINDS[i]);
        }
        menu.setOnMenuItemClickListener(this);
        menu.setOnDismissListener(this);
        arrow.setRotation(180);
        menu.show();
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        view.setIdcardText(item.getTitle().toString());
        switch (item.getItemId()) {
            case 0:
                view.showIdCardLayout();
                break;
            case 1:
                view.showPassportLayout();
                break;
            case 2:
                view.showResidenceLayout();
                break;
            default:
                view.showDriverLayout();
                break;
        }
        return true;
    }

    @Override
    public void onDismiss(PopupMenu menu) {
        arrow.setRotation(0);
    }
}
