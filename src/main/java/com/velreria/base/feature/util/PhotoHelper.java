/*
 * Starts the camera and gallery intents and turns their results into a file path or Uri string
 * that works across Android versions. For a photo, getCameraUri makes the output Uri and also
 * stores it in a static field. resolveIntentPath later returns and clears that Uri when the result
 * intent carries no data. For a gallery pick, the returned Uri is resolved from its document id,
 * its _data column, or a copy made in the external cache. Because the pending Uri is one shared
 * static, the camera must be launched before its result is read, and only one capture can be
 * pending at a time.
 */
package com.velreria.base.feature.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Date;

public class PhotoHelper {

    /**
     * Set by getCameraUri and cleared once resolveIntentPath reads it. A second launch before the
     * first result is read overwrites it.
     */
    private static Uri sPendingCameraUri;

    /**
     * 拍照,会自动创建相关的Uri地址
     *
     * @param activity 调用相机的Activity
     * @param code     相机返回code指定值
     * @param path     图片保存的绝对路径
     */
    public static void launchCamera(Activity activity, int code, String path) {
        // The camera writes to the EXTRA_OUTPUT Uri, so its result intent may come back with no
        // data. The grant flags let the camera app write to a FileProvider or MediaStore Uri.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, getCameraUri(activity, path));
        takePictureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        takePictureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(takePictureIntent, code);
    }

    private static Uri buildFileUri(Context context, String path) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".fileProvider";
            uri = FileProvider.getUriForFile(context, authority, new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        return uri;
    }

    /**
     * 获取针对不同版本获取相机页面协议接口传递的参数
     *
     * @param context 上下文
     * @param path    拍摄图片的储存路径
     * @return Uri
     */
    public static Uri getCameraUri(Context context, String path) {

        // From Q on, the path is not opened as a file. It becomes the display name of a new
        // MediaStore row, and insert may return null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sPendingCameraUri = insertImageUri(context, path);
        } else {
            sPendingCameraUri = buildFileUri(context, path);
        }
        return sPendingCameraUri;
    }

    /**
     * 适用于 Android 10：content 类型的 Uri 会被复制到外部缓存目录
     *
     * @return filePath
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static String copyContentToFile(Context context, Uri uri) {
        File file = null;
        // A file Uri gives its own path. A content Uri is copied into the external cache. Any
        // other scheme, an empty cursor, or an IOException gives null.
        if (uri.getScheme().equals("file")) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals("content")) {
            ContentResolver resolver = context.getContentResolver();
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor.moveToFirst()) {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME);
                // getName strips any directory part of the display name so the copy lands directly
                // in the cache folder. A null display name becomes the string "null".
                String fileName = new File(String.valueOf(cursor.getString(idx))).getName();
                try (InputStream inputStream = resolver.openInputStream(uri)) {

                    // The prefix is round((r + 1) * 1000) for r in [0, 1), so it runs from 1000 to
                    // 2000. For example, r = 0.25 gives "1250photo.jpg".
                    File copy = new File(context.getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + fileName);
                    try (FileOutputStream fos = new FileOutputStream(copy)) {
                        FileUtils.copy(inputStream, fos);
                    }
                    file = copy;
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 获取储存图片的地址
     *
     * @return String
     */
    public static String getPicturePath() {
        // The folder is created if missing. The trailing slash lets callers such as
        // newImageFilePath append a file name directly.
        final String pictureFolder = Environment.getExternalStorageDirectory().getPath() + "/DIST_File/Picture";
        File folder = new File(pictureFolder);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return pictureFolder + "/";
    }

    /**
     * Android 4.4之前的通过相册返回获取
     *
     * @return String path
     */
    private static String getDataPath(Context context, Uri imageUri) {
        // Before KitKat, the gallery Uri is queried directly for its _data column.
        return queryDataColumn(context, imageUri, null, null);
    }

    /**
     * 从相册选择图片
     *
     * @param activity caller
     * @param code     request code
     */
    public static void pickImage(Activity activity, int code) {
        // The result's data Uri is meant for getPathFromResult or getFilePath.
        Intent getImageFromAlbumsIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        getImageFromAlbumsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(getImageFromAlbumsIntent, code);
    }

    private static Uri insertImageUri(Context context, String picturePath) {
        Uri photoUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        ContentValues values = new ContentValues();
        // The whole path string passed in is stored as the display name. RELATIVE_PATH places the
        // row under Pictures.
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, picturePath);
        values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/JPEG");
        return context.getContentResolver().insert(photoUri, values);
    }

    /**
     * Android 4.4及以上的版本
     *
     * @param context 上下文
     * @return 文件的物理路径
     */
    @SuppressLint("NewApi")
    private static String getRealPath(final Context context, final Uri uri) {

        // DocumentProvider
        String filePath = null;
        // Document Uris carry an id instead of a path. A media id has the form "type:id", and the
        // part after the colon is the MediaStore _ID, e.g. "image:42" gives _ID 42. A numeric
        // downloads id is appended to the public downloads Uri; any other is queried as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (DocumentsContract.isDocumentUri(context, uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                if (isMediaDocument(uri)) {
                    String id = docId.split(":")[1];
                    String selection = MediaStore.Images.Media._ID + "=?";
                    String[] selectionArgs = new String[]{id};
                    Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    filePath = queryDataColumn(context, externalUri, selection, selectionArgs);
                } else if (isDownloadsDocument(uri)) {
                    Uri contentUri = TextUtils.isDigitsOnly(docId) ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)) : uri;
                    filePath = queryDataColumn(context, contentUri, null, null);
                }
            }
        }

        // From Q on, the document lookup above is skipped and the path always comes from a copy in
        // the cache. Below Q, the generic content and file fallbacks run only when the document
        // lookup found nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath = copyContentToFile(context, uri);
        } else if (filePath == null) {
            // MediaStore (and general)
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                filePath = queryDataColumn(context, uri, null, null);
            } else if ("file".equals(uri.getScheme())) {
                // File
                filePath = uri.getPath();
            }
        }
        return filePath;
    }

    /**
     * 创建新的照片路径
     *
     * @return String
     */
    public static String newImageFilePath() {
        // The name is the current time in milliseconds, so a stamp of 1234 gives
        // ".../DIST_File/Picture/1234.jpg". Two calls in the same millisecond return the same
        // path. getPicturePath creates the folder first.
        long timeStamp = new Date().getTime();
        return getPicturePath() + timeStamp + ".jpg";
    }

    /**
     * 获取Uri对应文件的绝对路径
     *
     * @param context 上下文
     * @param uri     文件的Uri
     * @return String
     */
    public static String getFilePath(Context context, Uri uri) {
        // From KitKat on, document Uris and the Q cache copy are handled. Earlier versions use a
        // plain _data query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return getRealPath(context, uri);
        } else {
            return getDataPath(context, uri);
        }
    }

    /**
     * Returns the _data value of the first row. It gives null when the cursor is null or empty, or
     * when the query throws.
     */
    private static String queryDataColumn(Context context, Uri contentUri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(contentUri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            if (cursor != null) {
                cursor.close();
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Get selected picture path regardless to which API is running and regardless to Api Version
     *
     * @param maybeUri result (data) of onActivityResult
     * @return picture path, or the given default value
     */
    public static String getPathFromResult(Intent maybeUri, Context context, String folder) {
        // folder is the fallback returned when nothing can be resolved, so the result may be that
        // value rather than a picture path.
        String path;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            path = resolveIntentPath(maybeUri, context, folder);
        } else {
            path = pathFromIntentData(maybeUri, folder);
        }

        return path;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private static String resolveIntentPath(Intent intent, Context context, String path) {
        // A camera that wrote to EXTRA_OUTPUT may return no intent at all. The pending Uri string
        // is returned once and then cleared, so a repeat call gets the fallback.
        if (intent == null) {
            if (sPendingCameraUri != null) {
                path = sPendingCameraUri.toString();
                sPendingCameraUri = null;
            }
        } else {
            Uri uri = intent.getData();
            if (uri == null) {
                // if return from camera app (haven't selected from gallery or other location)
                if (sPendingCameraUri != null) {
                    path = sPendingCameraUri.toString();
                    sPendingCameraUri = null;
                } else {
                    // A result with no data and no pending capture returns the fallback unchanged.
                    return path;
                }
            } else {
                // API >= 19
                // if it's a content provider
                if (DocumentsContract.isDocumentUri(context, uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    if (isMediaDocument(uri)) {
                        // A media id such as "image:42" gives the id 42, which is appended to the
                        // images collection Uri and also used in the selection. A non-numeric id
                        // makes Long.parseLong throw NumberFormatException.
                        String id = docId.split(":")[1];
                        String selection = MediaStore.Images.Media._ID + "=?";
                        String[] selectionArgs = new String[]{id};
                        Uri externalUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
                        path = queryDataOrUri(context, externalUri, selection, selectionArgs);
                    } else if (isDownloadsDocument(uri)) {
                        Uri contentUri = TextUtils.isDigitsOnly(docId) ? ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId)) : uri;
                        path = queryDataOrUri(context, contentUri, null, null);
                    } else {
                        // Documents from any other provider give the empty string, not the
                        // fallback.
                        path = "";
                    }
                } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                    path = queryDataOrUri(context, uri, null, null);
                } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                    path = uri.getPath();
                } else {
                    // A Uri whose scheme is neither content nor file returns the fallback.
                    return path;
                }
            }
        }
        return path;
    }

    /**
     * Before KitKat, only the raw path component of the data Uri is returned, with no lookup.
     */
    private static String pathFromIntentData(Intent intent, String path) {
        if (intent != null && intent.getData() != null) {
            Uri selectedImage = intent.getData();
            return selectedImage.getPath();
        }
        return path;
    }

    /**
     * 获取绝对路径或者URI路径（适用于Android 10）
     *
     * @return path
     */
    private static String queryDataOrUri(Context context, Uri uri, String selection, String[] selectionArgs) {

        // Only on exactly API 29 is the Uri string returned without a query. Other levels read
        // _data, keep the Uri string when no row is found, and return "" on an exception. Callers
        // can therefore get a file path, a content Uri string, or "".
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
            return uri.toString();
        }

        String path = uri.toString();
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                path = cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }

}
