/*
 * Lets a user attach identity certificate images for an account or an order, then either goes on
 * to an order page or returns a success result. onCreate binds the views, reads the launch extras
 * into fields, fills the certificate view in one of three ways and then wires the listeners. Any
 * image request from the certificate view opens a source dialog. The camera option fills an
 * in-screen photo view whose accepted file comes back through onNextRequested, while the gallery
 * option comes back through onActivityResult with request code 200. The confirmOrderData field,
 * set only from the intent, decides whether success and the "supply later" choice lead to the
 * order page, whose results are passed back to this screen's caller.
 */
package com.velreria.xcurrency.plus;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.kyc_real.ui.photo.PhotoIdentityInformationView;
import com.velreria.xcurrency.plus.kyc_real.ui.supplement.SupplementCertificateView;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.ui.dialog.PhotoSourceDialog;
import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.base.feature.util.PhotoHelper;

import java.util.ArrayList;

import common.ui.view.inject.ActivityViewInjector;

public class KycForPayeeActivity extends BaseActivity {

    /**
     * ButterKnife.bind in initData fills this and the next view field, and unbind in onDestroy
     * sets both back to null, so neither may be used before initData or after that point.
     */
    @BindView(R.id.view_payee_identity)
    SupplementCertificateView certificateView;

    @BindView(R.id.view_photo)
    PhotoIdentityInformationView photo;
    /**
     * Non-null only when the launch intent carried CONFIRM_ORDER_REQUEST_DATA. It then supplies
     * the account that is shown and sends submit success and the cancel button to the order page.
     */
    ConfirmOrderRequestData confirmOrderData;

    /**
     * These four start as the four-letter text "null", not a null reference, and keep it when the
     * matching extra is absent. All four are passed on to the photo view in showPhotoSourceDialog.
     */
    String transferSymbol = "null";
    String receiveSymbol = "null";
    String orderNo = "null";
    String channel = "null";
    boolean isFromAccount;
    boolean isNewAdd;
    /**
     * Kept in a field so that a replaced dialog, and the last one, can be released in
     * showSupplementDialog and onDestroy.
     */
    ConfirmDialog supplementDialog;
    private Unbinder unbinder;

    /**
     * Called from onCreate after initData, because both views must already be bound.
     */
    private void setListeners() {
        certificateView.setListener(new SupplementCertificateView.CertificateListener() {
            @Override
            public void onReset() {
            }

            @Override
            public void onAccountSelected(Account account) {
            }

            // Front, back and plain image requests all open the same source dialog with request
            // code 200. setImage later receives only a path and no side.
            @Override
            public void onReuploadFront() {
                showImageChooser();
            }

            @Override
            public void onReuploadBack() {
                showImageChooser();
            }

            @Override
            public void onPickImage() {
                showImageChooser();
            }

            @Override
            public void onSubmitSuccess() {
                // From an order, the order goes on; otherwise the caller is told of the success.
                if (confirmOrderData != null) {
                    openOrderPage(confirmOrderData);
                } else {
                    finishWithSuccess();
                }
            }
        });
        certificateView.setCertificateViewBuriedListener(new SupplementCertificateView.BuriedListener() {
            @Override
            public void onFrontSelected() {
            }

            @Override
            public void onConfirm() {
            }

            @Override
            public void onReverseSelected() {
            }
        });
        photo.setListener(new PhotoIdentityInformationView.PhotoCallback() {
            @Override
            public void onNextRequested() {
                // The accepted photo goes into the box that was tapped.
                certificateView.setImage(photo.getOnePhotoFile().getPath());
                photo.hide();
            }

            @Override
            public void onRetakeRequested() {
            }

            @Override
            public void onConfirmRequested() {
            }

            @Override
            public void onSubmitStateChanged(boolean isLoading) {
            }

            @Override
            public void onNetworkError() {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    /**
     * Builds four prompt strings for the camera view. They are built at tap time, so they follow
     * the side selected then. Only the first string differs: one card string when the front is
     * selected and another otherwise. The last three are the same in both branches.
     */
    final ArrayList<String> buildPhotoHints() {
        ArrayList<String> hints = new ArrayList<>();
        if (certificateView.isFrontSelected()) {
            hints.add(getResources().getString(R.string.plus_photo_cn_one_card));
            hints.add(getResources().getString(R.string.plus_photo_prompt));
            hints.add(getResources().getString(R.string.plus_photo_clear));
            hints.add(getResources().getString(R.string.plus_photo_clear_prompt));
        } else {
            hints.add(getResources().getString(R.string.plus_photo_cn_two_card));
            hints.add(getResources().getString(R.string.plus_photo_prompt));
            hints.add(getResources().getString(R.string.plus_photo_clear));
            hints.add(getResources().getString(R.string.plus_photo_clear_prompt));
        }
        return hints;
    }

    /**
     * Returns result code 107 with an empty Intent. This is the success path when no order data
     * came in.
     */
    final void finishWithSuccess() {
        Intent result = new Intent();
        setResult(107, result);
        finish();
    }

    /**
     * Request code 200 marks a gallery pick in onActivityResult.
     */
    final void showImageChooser() {
        showPhotoSourceDialog(200);
    }

    /**
     * Releases any earlier dialog before the field is replaced, so at most one is held. The
     * confirm button only dismisses, which leaves the user on this screen to add images.
     */
    private void showSupplementDialog() {
        if (supplementDialog != null) {
            supplementDialog.release();
        }
        supplementDialog = new ConfirmDialog(this,
                getResources().getString(R.string.plus_supplement_receive_identity_information),
                getResources().getString(R.string.plus_supply_identify_message_prompt),
                getResources().getString(R.string.plus_now_supply),
                getResources().getString(R.string.plus_late_supply)
        );
        supplementDialog.setConfirmTextColor(Color.parseColor("#4692ff"));
        supplementDialog.setButtonListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                supplementDialog.dismiss();
            }

            @Override
            public void onCancel() {
                supplementDialog.dismiss();
                // Supplying later goes on to the order. Only the order data present at creation
                // is used here. Nothing else sets this field.
                if (confirmOrderData != null) {
                    openOrderPage(confirmOrderData);
                }
            }
        });
        supplementDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any code other than the gallery code is treated as a result from the order page, which
        // openOrderPage starts with request code 0.
        if (requestCode != 200) {
            // Forward the result codes of the opened order page to the caller
            if (resultCode == 1004) {
                setResult(1004);
                finish();
            } else if (resultCode == 2224) {
                setResult(2224);
                finish();
            } else if (resultCode == 2223) {
                setResult(2223);
                finish();
            }
            // Any other result code, including a plain back from the order page (RESULT_CANCELED),
            // leaves this screen open.
            return;
        }

        // Image picked from the photo source dialog
        if (resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String imagePath = PhotoHelper.getFilePath(this, uri);
            certificateView.setImage(imagePath);
        }
    }

    @Override
    public void onBackPressed() {
        // The photo view gets the first chance to handle back, then the certificate view. The
        // default behaviour closes the screen only if neither of them consumes the press.
        boolean consume = photo.onBackPressed();
        if (consume) {
            return;
        }
        consume = certificateView.onBackPressed();
        if (consume) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_kyc_for_payee);
        // The order id and payment id are used only when neither order data nor an account extra
        // is present. initData binds the views, so it must run before setListeners.
        initData(getIntent().getStringExtra("KEY_ORDER_ID_FOR_PAYEE"), getIntent().getStringExtra("KEY_PAYMENT_ID_FOR_PAYEE"));
        setListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both views are released before unbind, because unbind sets these fields to null and the
        // releases would then be skipped. The null checks cover fields that binding never filled.
        if (photo != null) {
            photo.release();
        }

        if (certificateView != null) {
            certificateView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (supplementDialog != null) {
            supplementDialog.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Ends the page span that onResume starts. Both calls use the same page name so that they
        // pair up.
        KycEventTracker.endPage(this, "xTransfer_KYC_payee");
    }

    @Override
    protected void onResume() {
        super.onResume();
        KycEventTracker.startPage(this, "xTransfer_KYC_payee");
    }

    private void initData(String orderId, String paymentId) {
        // Binding comes first because every branch below uses certificateView.
        unbinder = ButterKnife.bind(this);
        if (getIntent().hasExtra("CONFIRM_ORDER_REQUEST_DATA")) {
            confirmOrderData = (ConfirmOrderRequestData) getIntent().getSerializableExtra("CONFIRM_ORDER_REQUEST_DATA");
        }
        if (getIntent().hasExtra("transfer_symbol")) {
            transferSymbol = getIntent().getStringExtra("transfer_symbol");
        }
        if (getIntent().hasExtra("receive_symbol")) {
            receiveSymbol= getIntent().getStringExtra("receive_symbol");
        }
        if (getIntent().hasExtra("orderno")) {
            orderNo= getIntent().getStringExtra("orderno");
        }
        if (getIntent().hasExtra("channel")) {
            channel= getIntent().getStringExtra("channel");
        }
        isFromAccount = getIntent().getBooleanExtra(AccountActivity.keyGuideStatus,false);
        isNewAdd = getIntent().getBooleanExtra("KEY_NEW_ADD", false);
        ActivityViewInjector.setImmersive(this, true);
        // May be null when the extra is absent. It is passed unchanged to whichever bind call
        // runs.
        String title = getIntent().getStringExtra("KEY_TITLE");
        // There are three cases, in order of priority. Order data shows the supply prompt and
        // binds the order's account. Otherwise an account extra is bound, and a null account binds
        // nothing. With neither, the view is loaded from the order and payment ids.
        if (confirmOrderData != null) {
            showSupplementDialog();
            certificateView.bindAccount(title,confirmOrderData.account);
        } else {
            if (getIntent().hasExtra("KEY_ACCOUNT_FOR_PAYEE")) {
                Account account = (Account) getIntent().getSerializableExtra("KEY_ACCOUNT_FOR_PAYEE");
                if (account != null) {
                    certificateView.bindAccount(title,account);
                }

            } else {
                certificateView.bindData(title, orderId, paymentId);
            }
        }
    }

    private void showPhotoSourceDialog(int requestCode) {
        PhotoSourceDialog dialog = new PhotoSourceDialog(this);
        dialog.setOnContentClickListener(new PhotoSourceDialog.OnContentClickListener() {
            @Override
            public void onItem1() {
                // The camera option shows the in-screen photo view. Its accepted file returns
                // through onNextRequested and not onActivityResult, so requestCode is not used in
                // this branch.
                photo.configure(buildPhotoHints(), 1, false, false, false, orderNo, channel, transferSymbol, receiveSymbol);
            }

            @Override
            public void onItem2() {
                // The gallery option starts a pick for any image type. Its result reaches
                // onActivityResult under the given request code.
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, requestCode);
            }

            @Override
            public void onItem3() {
            }
        });
        dialog.show();
    }

    /**
     * Starts the order page with request code 0. It passes on the order data, the cursor flag from
     * this screen's own intent (true when absent) and the new-add flag. The results come back
     * through onActivityResult.
     */
    private void openOrderPage(ConfirmOrderRequestData confirmOrderData) {
        Intent intent = new Intent(this, OrderActivity.class);
        intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", confirmOrderData);
        intent.putExtra("IS_XTRANSFER_CURSOR", getIntent().getBooleanExtra("IS_XTRANSFER_CURSOR",true));
        intent.putExtra("KEY_NEW_ADD", isNewAdd);
        startActivityForResult(intent, 0);
    }

}
