package com.velreria.xcurrency;

import android.Manifest;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import androidx.core.app.ActivityCompat;

/**
 * A tap on a feedback picture browses the pictures (request 0x3ed); on the add cell it picks one
 * from the gallery (request 0x3ec), asking for the storage permission first where needed.
 */
final class PictureItemClickListener implements AdapterView.OnItemClickListener {
    private final FeedbackActivity activity;

    PictureItemClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.pictures.size()) {
            Intent intent = new Intent(activity, ImageBrowseActivity.class);
            intent.putStringArrayListExtra("extra_images", activity.pictures);
            intent.putExtra("extra_index", position);
            activity.startActivityForResult(intent, 0x3ed);
        } else if (FeedbackActivity.needsStoragePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0x3ec);
        } else {
            activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 0x3ec);
        }
    }
}
