/*
 * Declares an activity with no members, behaving as a plain Activity.
 */
package com.velreria.xcurrency;

import android.app.Activity;

public class SearchActivity extends Activity {
}
