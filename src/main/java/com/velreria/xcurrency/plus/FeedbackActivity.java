/*
 * Hosts the feedback view and forwards activity results and the back key to it, so the view
 * handles photos and back navigation itself.
 */
package com.velreria.xcurrency.plus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import common.ui.view.inject.ActivityViewInjector;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.BaseActivity;
import com.velreria.xcurrency.plus.feedback.FeedbackView;

public class FeedbackActivity extends BaseActivity {

    @BindView(R2.id.feedback_view)
    FeedbackView feedbackView;

    private void initStatusBar() {
        ActivityViewInjector.setImmersive(this, true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are forwarded. Request codes 1004 and 1006 go to
        // onTakePhotoResult and 1005 and 1007 go to onPictureResult. Other codes and any cancelled
        // result are dropped here but still reach super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1004:
                case 1006:
                    feedbackView.onTakePhotoResult(data);
                    break;
                case 1005:
                case 1007:
                    feedbackView.onPictureResult(data);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when handleBackPressed returns false.
        if (!feedbackView.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        ButterKnife.bind(this);
        initStatusBar();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.feedbackView.release();
    }
}
