/*
 * Reads a photo's EXIF orientation as a clockwise angle, and writes a downscaled, rotated JPEG
 * copy of an image. Both methods go through one shared instance that holds no state. The angle
 * from getBitmapDegree fits the degree parameter of rotateBitmapByDegree, so a caller can read a
 * file's orientation and then write an upright copy whose longer side is at most maxSize pixels.
 */
package com.miterix.ui2.oifisdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileOutputStream;

/**
 * 图片角度读取与旋转
 */
public class ImageUtil {
    private static final ImageUtil INSTANCE = new ImageUtil();

    public static ImageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 读取 EXIF 中的旋转角度
     */
    public int getBitmapDegree(String path) {
        // A null path, an unreadable file or any EXIF error yields 0. So does a missing tag, which
        // defaults to ORIENTATION_NORMAL, and so do the mirrored and transposed orientations.
        if (path == null) return 0;
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 旋转 srcPath 的图片，长边不超过 maxSize，保存到 destPath
     */
    public void rotateBitmapByDegree(String srcPath, String destPath, int degree, int maxSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the first decode only fills outWidth and outHeight, so the
        // sample size is chosen without loading any pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(srcPath, options);
        int sample = 1;
        // Doubles the sample until the longer side divided by it fits. For 4000x3000 and maxSize
        // 1080 it tries 4000, 2000 and 1000 and stops at 4, giving about 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > maxSize) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath, options);
        // If the decoder cannot read the source, destPath is left untouched and the caller is not
        // told.
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // The matrix rotation yields a new bitmap whose width and height swap for 90 and 270, and
        // filtering smooths the result.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        try (FileOutputStream out = new FileOutputStream(destPath)) {
            // The output is always JPEG at quality 90, whatever destPath's extension is. A write
            // failure is only printed.
            rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
