/*
 * Feedback form with a content field, a contact field, a horizontal strip of attached picture
 * paths and a commit button. The commit listener leads to submitFeedback, which checks the fields
 * in a fixed order and then passes the text and the pictures list to the shared FeedbackSubmitter
 * together with submitHandler. Pictures come in through an optional intent extra and through
 * onActivityResult, which turns the returned Uri into a file path, adds it to pictures and
 * refreshes the adapter built on that list. Going back with any text entered opens FeedbackDialog
 * instead of leaving. onDestroy releases the submitter.
 */
package com.velreria.xcurrency;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import androidx.core.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVAnalytics;
import com.velreria.xcurrency.adapter.HorizontalPictureAdapter;
import com.velreria.xcurrency.common.FeedbackDialog;
import com.velreria.xcurrency.common.FeedbackPictureStore;
import com.velreria.xcurrency.common.FeedbackProgressHandler;
import com.velreria.xcurrency.common.FeedbackSubmitter;
import com.velreria.xcurrency.ui.CustomEditText;
import com.velreria.xcurrency.ui.HorizontalListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class FeedbackActivity extends BaseActivity {
	public static int pickPictureRequestCode = 0x5;
	public static int pickPicturesRequestCode = 0x6;
	Button commitButton;
	EditText contactEdit;
	CustomEditText contentEdit;
	TextView contentSizeText;
	LinearLayout loadingView;
	/**
	 * Filled only from the "ExtraKeys.PICTURE" extra; otherwise it stays the empty string and is
	 * never added.
	 */
	private String picturePath = "";
	private TextView pictureSizeText;
	private HorizontalListView picturesList;
	private HorizontalPictureAdapter adapter;
	private FeedbackSubmitter submitter;

	FeedbackPictureStore pictureStore;
	FeedbackProgressHandler progressHandler;
	FeedbackDialog feedbackDialog;

	/**
	 * submitted is set once a submission has been handed off and is passed to each new
	 * FeedbackDialog.
	 */
	boolean dialogShown, submitted;
	/**
	 * The same list backs the adapter, the "n/4" counter text and the submission.
	 */
	ArrayList<String> pictures = new ArrayList<String>();

	private Handler submitHandler = new FeedbackSubmitHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedback);

        setupToolbar();
		getSupportActionBar().setTitle(R.string.feedback_title);

        toolbar.setNavigationIcon(R.drawable.arrow_white);
        toolbar.setBackgroundColor(themeHelper.themeColor);
        // Theme color for the top bar and white for the controls; the toolbar's parent gets the
        // theme color as well, just below.
        applyBarColors(themeHelper.themeColor, Color.parseColor("#ffffff"));
        if (toolbar != null && toolbar.getParent() != null) {
            ((View) toolbar.getParent()).setBackgroundColor(themeHelper.themeColor);
        }
        toolbar.setNavigationOnClickListener(new FeedbackNavigationListener(this));

        //适配沉浸式状态栏
        if(Build.VERSION.SDK_INT == 19){
            View actionBar = findViewById(R.id.actionbar);
            actionBar.setPadding(0, android.support.graphics.drawable.XCurrencyPageHelper.dpToPx(this, 24),0,0);
        }

		commitButton = (Button) findViewById(R.id.commit);
		// The commit button starts grey (#CCCCCC) and not clickable.
		commitButton.setTextColor(Color.parseColor("#CCCCCC"));
		commitButton.setClickable(false);

		commitButton.setOnClickListener(new CommitClickListener(this));

		contactEdit = (EditText) findViewById(R.id.contact_text);
		loadingView = (LinearLayout) findViewById(R.id.loading_view);
		contentSizeText = (TextView) findViewById(R.id.content_size_text);
		pictureSizeText = (TextView) findViewById(R.id.picture_size_text);
		contentEdit = (CustomEditText) findViewById(R.id.feedback_content);
		picturesList = (HorizontalListView) findViewById(R.id.feedback_pictures_lv);

		contactEdit.addTextChangedListener(new ContactTextWatcher(this));

		contentEdit.setContentListener(new FeedbackContentListener(this));

		contentEdit.setOnTouchListener(new ContentTouchListener(this));

		// A picture passed in by the caller becomes the first attachment.
		if (getIntent().hasExtra("ExtraKeys.PICTURE")) {
			picturePath = getIntent().getStringExtra("ExtraKeys.PICTURE");
			pictures.add(picturePath);
		}

		adapter = new HorizontalPictureAdapter(this, pictures);
		picturesList.bindAdapter(adapter);

		picturesList.setOnItemClickListener(new PictureItemClickListener(this));
		// Gets the submitter with the application context rather than the activity.
		submitter = FeedbackSubmitter.getInstance(getApplicationContext());
	}

    public static boolean needsStoragePermission(Context context) {
        // Runtime permissions start at API 23, so older versions never need a request.
        if (Build.VERSION.SDK_INT<23) return false;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission
                .READ_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED) return false;
        String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE};
        // The loop runs once, for the only entry, so the result is true exactly when read access
        // is not granted.
        for (int i = 0; i <= 0; i++) {
            if (ActivityCompat.checkSelfPermission(context, permissions[i])
                    != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

	@SuppressWarnings("deprecation")
	public final void submitFeedback() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) &&
				TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
			contentEdit.requestFocus();
			imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);//强制打开键盘
			Toast.makeText(this, getString(R.string.feedback_tips),Toast.LENGTH_SHORT).show();

		} else if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
			contentEdit.requestFocus();
			imm.showSoftInput(contentEdit, InputMethodManager.SHOW_FORCED);
			Toast.makeText(this, getString(R.string.feedback_empty_content),Toast.LENGTH_SHORT).show();

        } else if (contentEdit.length() < 10) {
            Toast.makeText(this, getString(R.string.feedback_lenght), Toast.LENGTH_SHORT).show();

        } else if (TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
			contactEdit.requestFocus();
			imm.showSoftInput(contactEdit, InputMethodManager.SHOW_FORCED);
			Toast.makeText(this, getString(R.string.feedback_contact),Toast.LENGTH_SHORT).show();

		} else {
			// Hides the keyboard and shows the loading view before the submission starts; the
			// outcome goes to submitHandler.
			imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
			loadingView.setVisibility(View.VISIBLE);

			submitter.submit(contentEdit.getText().toString(),
					contactEdit.getText().toString(), pictures, submitHandler);
			commitButton.setTextColor(Color.parseColor("#CCCCCC"));
			submitted = true;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored here, but super still gets every result.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// Resolves the single Uri returned by the picker into a file path.
			case 0x3ec:
				if (Build.VERSION.SDK_INT >= 19) {	//api >= 19
					String imagePath = "";
					Uri uri = data.getData();
					// For a media document id such as "image:42", the part after ':' gives the
					// query _id=42 on external images.
					if (DocumentsContract. isDocumentUri(this, uri)) {
						String docId = DocumentsContract. getDocumentId(uri);
						if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
							String id = docId.split(":")[1];
                            String selection = "_id=" + id;
							imagePath = queryPicturePath( MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection);
						} else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
							// Download document ids are looked up only when numeric; otherwise
							// the path stays empty.
							try {
								Uri contentUri = ContentUris. withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
								imagePath = queryPicturePath( contentUri, null);
							} catch (NumberFormatException e) {
								imagePath = "";
							}
						}
					} else if ("content".equalsIgnoreCase(uri.getScheme())) {
						imagePath = queryPicturePath( uri, null);
					} else if ("file".equalsIgnoreCase(uri.getScheme())) {
						imagePath = uri.getPath();
					}
					// The path is added even when no branch matched, in which case it is the empty
					// string.
					pictures.add(imagePath);
					pictureSizeText.setText(pictures.size() + "/4");
					adapter.notifyDataSetChanged();

				} else {		//api < 19

                    // Below API 19 the Uri's own path is used as the file path, without a query.
                    String pickedPath = data.getData().getPath();
                    pictures.add(pickedPath);
                    pictureSizeText.setText(pictures.size() + "/4");
                    adapter.notifyDataSetChanged();
				}
				break;
			case 0x3ed:
				// Replaces the whole attachment list with the returned IMAGE_LIST, so removed
				// pictures drop out too.
				if (data != null && data.getStringArrayListExtra("IMAGE_LIST") != null) {
					pictures.clear();
					pictures.addAll(data.getStringArrayListExtra("IMAGE_LIST"));
					pictureSizeText.setText(pictures.size() + "/4");
					adapter.notifyDataSetChanged();
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@SuppressWarnings("deprecation")
	private String queryPicturePath(Uri uri, String selection) {
		Cursor cursor = getContentResolver().query(uri, null, selection, null, null, null);
		String path = null;
		if (cursor == null) {
			return null;
		} else {
			try {
				while (cursor.moveToNext()) {
					path = cursor.getString(cursor. getColumnIndex(MediaStore.Images.Media.DATA));
				}
			} finally {
				cursor.close();
			}
		}
		return path;
	}

	@Override
	public void onBackPressed() {
		android.support.graphics.drawable.XCurrencyPageHelper.onEvent("feedback_back");
		// Leaves at once only when both fields are blank after trimming; any text sends the user
		// to the confirmation dialog.
		if (TextUtils.isEmpty(contentEdit.getText().toString().trim()) &&
				TextUtils.isEmpty(contactEdit.getText().toString().trim())) {
			super.onBackPressed();
		} else {
			showFeedbackDialog();
		}
	}

	@Override
	public void finish() {
		// The keyboard is hidden before the window goes away.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);

		// Before super.finish runs, isFinishing is normally false, so a showing dialog is
		// dismissed; a repeat call during finishing skips this step.
		if (!isFinishing()) {
			if (feedbackDialog != null && feedbackDialog.isShowing()) {
				feedbackDialog.dismiss();
			}
		}
		super.finish();
	}

	@Override
	final void loadData() {

	}

	@Override
	final void applyTheme() {

	}

	@Override
	public final boolean isImmersive() {
		return true;
	}

	final void showFeedbackDialog() {
		// A new dialog is built on each call so that it receives the current submitted flag.
		feedbackDialog = new FeedbackDialog(this, submitted);
		if (!feedbackDialog.isShowing()) {
			feedbackDialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		// The submitter is released before the activity is torn down.
		submitter.release();
		super.onDestroy();
	}

	@Override
    protected void onResume() {
		super.onResume();
		// Page start here pairs with page end in onPause, alongside the two other analytics resume
		// and pause calls.
		android.support.graphics.drawable.XCurrencyPageHelper.onPageStart("FeedbackPageView");
        MobclickAgent.onResume(this);
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
		super.onPause();
		android.support.graphics.drawable.XCurrencyPageHelper.onPageEnd("FeedbackPageView");
        MobclickAgent.onPause(this);
        AVAnalytics.onPause(this);
    }
}
