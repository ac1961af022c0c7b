/*
 * Shows the photo-source choosers and checks permission state before PhotoHelper starts the
 * gallery or camera. When permission is missing, either a hint window is shown while the system
 * request runs, or, once the check reports the permission denied, a ConfirmDialog offers the app's
 * settings page. Analytics events go to KycEventTracker. Click events are logged only for type
 * "TYPE_UPLOAD_CREDENTIALS", and settings-dialog events only for type "kyc".
 */
package com.velreria.base.feature.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.velreria.base.feature.R;
import com.velreria.base.feature.ui.dialog.AlbumDialog;
import com.velreria.base.feature.ui.dialog.PhotoPermissionWindow;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.ui.dialog.PhotoSourceDialog;
import com.velreria.xcurrency.plus.util.PermissionUtil;

public class PhotoPermissionDialogs {
    /**
     * 显示拍照和相册选项的提示框 如果选择的是拍照 检测权限 不同版本的权限处理
     *
     * @param albumRequestCode  相册选择的流程会调后的code
     * @param cameraRequestCode 相机拍摄的流程回调后的code
     * @param filePath          相机拍摄图片的路径 已包含文件格式jpg
     * @param activity          页面
     * @param type              KYC 注册流程使用
     */
    public static void showCameraAndAlbumDialog(final int albumRequestCode, final int cameraRequestCode,
                                                final String filePath, final Activity activity,
                                                final String type) {
        final PhotoSourceDialog cameraDialog = new PhotoSourceDialog(activity);
        // The hint window is shown while a permission request is pending and is dismissed together
        // with the chooser.
        final PhotoPermissionWindow photoPermissionWindow = new PhotoPermissionWindow(activity);
        cameraDialog.setOnContentClickListener(new PhotoSourceDialog.OnContentClickListener() {

            @Override
            public void onItem3() {
                // The third item closes both the chooser and the hint.
                cameraDialog.dismiss();
                photoPermissionWindow.dismiss();
            }

            @Override
            public void onItem2() {
                // In the branches that lack permission, the chooser stays open so the user can tap
                // the item again after granting.
                if (PermissionUtil.hasStoragePermission(activity)) {
                    if (TextUtils.equals(type, "TYPE_UPLOAD_CREDENTIALS")) {
                        KycEventTracker.logBankPhotoAlbumClick();
                    }
                    PhotoHelper.pickImage(activity, albumRequestCode);
                    cameraDialog.dismiss();
                    photoPermissionWindow.dismiss();
                } else {
                    if (PermissionUtil.hasRequestedStoragePermission(activity)) {
                        if (PermissionUtil.isStorageDenied(activity)) {
                            // The literal "kyc" is passed instead of the caller's type, so the
                            // storage settings events are logged whatever type was given.
                            showNoStorageDialog(activity, "kyc");
                        } else {
                            photoPermissionWindow.showMessageRes(activity.getWindow().getDecorView(),
                                    R.string.xcurency_dialog_photo_storage_permission);
                            PermissionUtil.requestStoragePermission(activity);
                        }
                    } else {
                        photoPermissionWindow.showMessageRes(activity.getWindow().getDecorView(),
                                R.string.xcurency_dialog_photo_storage_permission);
                        PermissionUtil.requestStoragePermission(activity);
                    }
                }
            }

            @Override
            public void onItem1() {
                // Only camera permission is checked before launching; storage permission is not.
                if (PermissionUtil.hasCameraPermission(activity)) {
                    if (TextUtils.equals(type, "TYPE_UPLOAD_CREDENTIALS")) {
                        KycEventTracker.logBankTakePicturesClick();
                    }
                    PhotoHelper.launchCamera(activity, cameraRequestCode, filePath);
                    cameraDialog.dismiss();
                    photoPermissionWindow.dismiss();
                } else {
                    if (PermissionUtil.hasRequestedCameraPermission(activity)) {
                        // After an earlier request, the checks run in order: both denied, then
                        // camera only, then storage only. If none of these holds, the request is
                        // made again.
                        if (PermissionUtil.isCameraAndStorageDenied(activity)) {
                            showNoPhotoStorageDialog(activity, type);
                        } else if (PermissionUtil.isCameraDenied(activity)) {
                            showNoPhotoDialog(activity, type);
                        } else if (PermissionUtil.isStorageDenied(activity)) {
                            showNoStorageDialog(activity, type);
                        } else {
                            // Below Q, the hint joins the camera and storage messages with a
                            // newline. From Q on, the window's default text is shown.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                String message = activity.getString(R.string.xcurency_dialog_photo_take_permission)
                                        + "\n" + activity.getString(R.string.xcurency_dialog_photo_storage_permission);
                                photoPermissionWindow.showMessage(activity.getWindow().getDecorView(), message);
                            } else {
                                photoPermissionWindow.showDefault(activity.getWindow().getDecorView());
                            }
                            PermissionUtil.requestCameraPermission(activity);
                        }
                    } else {
                        // On a first request, the same hint is shown and the camera permission is
                        // requested without any denial checks.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            String message = activity.getString(R.string.xcurency_dialog_photo_take_permission)
                                    + "\n" + activity.getString(R.string.xcurency_dialog_photo_storage_permission);
                            photoPermissionWindow.showMessage(activity.getWindow().getDecorView(), message);
                        } else {
                            photoPermissionWindow.showDefault(activity.getWindow().getDecorView());
                        }
                        PermissionUtil.requestCameraPermission(activity);
                    }
                }
            }
        });
        // Nothing else runs until an item is tapped.
        cameraDialog.show();
    }

    /**
     * 没有相机权限提示
     */
    public static void showNoPhotoDialog(final Activity activity, final String type) {

        // A null activity shows nothing.
        if (activity == null) {
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(activity,
                "",
                activity.getResources().getString(R.string.base_permission_no_photo),
                activity.getResources().getString(R.string.base_permission_dialog_open),
                activity.getResources().getString(R.string.base_cancel));
        // With outside touches disabled, the dialog closes only through one of its two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                if (TextUtils.equals("kyc", type)) {
                    KycEventTracker.logCameraCompetenceOpen();
                }
                // The dialog is dismissed before the settings page opens. The caller's
                // onActivityResult sees request code 778.
                dialog.dismiss();
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, 778);
            }

            @Override
            public void onCancel() {
                if (TextUtils.equals("kyc", type)) {
                    KycEventTracker.logCameraCompetenceCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 没有访问本地的权限提示
     *
     * @param activity activity
     */
    public static void showNoStorageDialog(final Activity activity, final String type) {

        // A null activity shows nothing.
        if (activity == null) {
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(activity,
                "",
                activity.getResources().getString(R.string.base_permission_no_storage),
                activity.getResources().getString(R.string.base_permission_dialog_open),
                activity.getResources().getString(R.string.base_cancel));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onConfirm() {
                // Events are logged only when type is "kyc", so other types open settings without
                // logging.
                if (TextUtils.equals("kyc", type)) {
                    KycEventTracker.logAlbumCompetenceOpen();
                }
                dialog.dismiss();
                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivityForResult(intent, 778);
            }

            @Override
            public void onCancel() {
                if (TextUtils.equals("kyc", type)) {
                    KycEventTracker.logAlbumCompetenceCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * 显示相册选择提示框
     */
    public static void showAlbumDialog(final int code, final String filePath, final Activity activity, final String type) {

        // Offers the album only and follows the same storage-permission steps as the chooser's
        // second item.
        final AlbumDialog albumDialog = new AlbumDialog(activity);
        final PhotoPermissionWindow photoPermissionWindow = new PhotoPermissionWindow(activity);
        albumDialog.setListener(new AlbumDialog.AlbumListener() {
            @Override
            public void onAlbum() {
                if (PermissionUtil.hasStoragePermission(activity)) {
                    if (TextUtils.equals(type, "TYPE_UPLOAD_CREDENTIALS")) {
                        KycEventTracker.logBankPhotoAlbumClick();
                    }
                    PhotoHelper.pickImage(activity, code);
                    albumDialog.dismiss();
                    photoPermissionWindow.dismiss();
                } else {
                    if (PermissionUtil.hasRequestedStoragePermission(activity)) {
                        if (PermissionUtil.isStorageDenied(activity)) {
                            // As in the chooser, "kyc" is passed here rather than type.
                            showNoStorageDialog(activity, "kyc");
                        } else {
                            photoPermissionWindow.showMessageRes(activity.getWindow().getDecorView(),
                                    R.string.xcurency_dialog_photo_storage_permission);
                            PermissionUtil.requestStoragePermission(activity);
                        }
                    } else {
                        photoPermissionWindow.showMessageRes(activity.getWindow().getDecorView(),
                                R.string.xcurency_dialog_photo_storage_permission);
                        PermissionUtil.requestStoragePermission(activity);
                    }
                }
            }

            @Override
            public void onCancel() {
                albumDialog.dismiss();
                photoPermissionWindow.dismiss();
            }
        });

        albumDialog.show();
    }

    /**
     * 没有相机和访问本地的权限提示
     *
     * @param activity activity
     */
    public static void showNoPhotoStorageDialog(final Activity activity, final String type) {

        // A null activity shows nothing.
        if (activity == null) {
            return;
        }

        final ConfirmDialog dialog = new ConfirmDialog(activity,
                "",
                activity.getResources().getString(R.string.base_permission_no_photo_storage),
                activity.getResources().getString(R.string.base_permission_dialog_open),
                activity.getResources().getString(R.string.base_cancel));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setButtonListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onConfirm() {

                // This dialog logs its own pair of events, separate from the single-permission
                // dialogs, and only for type "kyc".
                if(TextUtils.equals("kyc", type)) {
                    KycEventTracker.logCompetenceOpen();
                }

                dialog.dismiss();

                final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // Uses the same settings intent and request code 778 as the other dialogs.
                activity.startActivityForResult(intent, 778);
            }

            @Override
            public void onCancel() {

                if(TextUtils.equals("kyc", type)) {
                    KycEventTracker.logCompetenceCancel();
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
