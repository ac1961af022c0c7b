package com.velreria.xcurrency;

import android.content.Intent;
import android.os.Bundle;

import com.velreria.xcurrency.plus.WebActivity;

/**
 * The oldest generation's web page: the app's web screen opened on the extras "link" and "title".
 */
public class FinderActivity extends WebActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        intent.putExtra("KEY_WEB_URL", intent.getStringExtra("link"));
        intent.putExtra("KEY_WEB_TITLE", intent.getStringExtra("title"));
        super.onCreate(savedInstanceState);
    }
}
