/*
 * Encodes, shrinks, rotates and decodes Android bitmaps, and reads EXIF orientation as degrees.
 * The compress methods encode JPEG into a local stream and then return a scaled copy of the source
 * or the source itself, so quality loss never reaches the returned Bitmap; only toJpegBytes
 * returns encoded bytes. The degree from readExifRotation fits rotateBitmap's angle.
 */
package com.velreria.qiniu.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        return baos.toByteArray();
    }

    /**
     * Quality follows the size at quality 100: under 1.5 MiB it stays 100, under 2 MiB it is 80,
     * under 3 MiB 60, else 30, so a 2.5 MiB encode is redone at 60; those bytes are then dropped.
     */
    public static Bitmap compressAndHalve(Bitmap sourceBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int bytes = baos.toByteArray().length;
        if (bytes >= 1536 * 1024) {
            if (bytes < 2048 * 1024) {
                baos.reset();
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (0.8 * 100 ), baos);
            } else if (bytes < 3 * 1024 * 1024) {
                baos.reset();
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (0.6 * 100  ), baos);
            } else {
                baos.reset();
                sourceBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (0.3 * 100  ), baos);
            }

        }
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2, true);
    }

    /**
     * Above 1 MiB the quality is 100 times 1 MiB over the size, truncated, so 2 MiB gives 50 and 4
     * MiB gives 25; the result is still just the source at half size.
     */
    public static Bitmap compressToOneMegabyte(Bitmap sourceBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int bytes = baos.toByteArray().length;
        if (bytes > 1024 * 1024) {
            baos.reset();
            double percent = (double) bytes;
            sourceBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100 * ((1024 * 1024 )/ percent)), baos);
        }
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() / 2, sourceBitmap.getHeight() / 2, true);
    }

    /**
     * Returns the source at one tenth per side, 4000x3000 giving 400x300; the quality-8 encode
     * before it leaves the source untouched.
     */
    public static Bitmap createThumbnail(Bitmap sourceBitmap) {

        compressWithQuality(sourceBitmap, 0.08);

        return Bitmap.createScaledBitmap(sourceBitmap, sourceBitmap.getWidth() / 10, sourceBitmap.getHeight() / 10, true);
    }

    /**
     * Quality is the fraction times 100 truncated to int, so 0.8 gives 80; a null quality throws
     * on unboxing, and the same Bitmap instance is returned.
     */
    public static Bitmap compressWithQuality(Bitmap sourceBitmap, Double quality) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        baos.reset();
        sourceBitmap.compress(Bitmap.CompressFormat.JPEG, (int) (100 * quality), baos);
        try {
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sourceBitmap;
    }

    /**
     * 旋转图片
     * @param angle 角度
     */
    public static Bitmap rotateBitmap(int angle,Bitmap bitmap){
        //旋转图片 动作
        Matrix matrix = new Matrix();;
        // createBitmap sizes the output to the rotated bounds, so 90 or 270 degrees swaps width
        // and height.
        matrix.postRotate(angle);
        System.out.println("angle2=" + angle);
        // 创建新的图片
        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
        return resizedBitmap;
    }

    /**
     * A first pass reads only bounds; inSampleSize is the longer side over the matching screen
     * dimension, so 4000x3000 on a 1080-pixel-wide screen gives 3, which the decoder rounds down
     * to 2.
     */
    public static Bitmap decodeSampledBitmap(Context context, String filePath) {
        Bitmap sourceBitmap = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;

        // An unreadable file leaves outWidth and outHeight at -1, so the sample size stays 1.
        BitmapFactory.decodeFile(filePath, options);

        int width = options.outWidth;
        int height = options.outHeight;

        int reqWidth = context.getResources().getDisplayMetrics().widthPixels;
        int reqHeight = context.getResources().getDisplayMetrics().heightPixels;

        options.inSampleSize = 1;
        if (width > height) {
            if (width > reqWidth)
                options.inSampleSize = width / reqWidth;
        } else {
            if (height > reqHeight)
                options.inSampleSize = height / reqHeight;
        }

        options.inJustDecodeBounds = false;
        sourceBitmap = BitmapFactory.decodeFile(filePath, options);

        // If file decoding fails, filePath is parsed as a Uri and read through the ContentResolver
        // at inSampleSize 4; an open failure is a caught IOException, so null is returned.
        if (sourceBitmap == null) {
            try (InputStream fileInputStream = new ParcelFileDescriptor.AutoCloseInputStream(
                    context.getContentResolver().openFileDescriptor(Uri.parse(filePath), "r"))) {
                options.inSampleSize = 4;
                sourceBitmap = BitmapFactory.decodeStream(fileInputStream, null, options);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sourceBitmap;
    }

    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int readExifRotation(Context context, String path) {
        // Mirrored and transposed orientations, a missing tag and any exception, including one
        // from a null path, all give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface;
            // Content paths are read from a ContentResolver stream that is closed once
            // ExifInterface has parsed it; other strings are opened as files.
            if(path.toLowerCase().contains("content://")){
                try (InputStream is = context.getContentResolver().openInputStream(Uri.parse(path))) {
                    exifInterface = new ExifInterface(is);
                }
            }else {
                exifInterface = new ExifInterface(path);
            }
            // 读取图片中相机方向信息
            int ori = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    degree = 0;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return degree;
    }
}
