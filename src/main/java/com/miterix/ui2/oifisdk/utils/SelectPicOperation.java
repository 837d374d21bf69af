/*
 * Launches each picker for a result from the wrapped Activity and keeps the output locations it
 * created. These are the camera file and URI from selectPicFromCamera and the crop output path
 * from startPhotoZoom. The caller matches the request code in onActivityResult and then reads the
 * getters. Each getter is null until its matching call has run, and a later call replaces the
 * earlier value.
 */
package com.miterix.ui2.oifisdk.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

/**
 * 头像选取：拍照(10)、相册(11)、裁剪(12)，结果回到 Activity 的 onActivityResult
 */
public class SelectPicOperation {

    public static final int REQUEST_CAMERA = 10;
    public static final int REQUEST_ALBUM = 11;
    public static final int REQUEST_CROP = 12;

    private final Activity mActivity;
    private File mCameraFile;
    private Uri mCameraUri;
    private String mPhotoPath;

    public SelectPicOperation(Activity activity) {
        mActivity = activity;
    }

    /**
     * Returns the wrapped Activity itself.
     */
    public Activity getContent() {
        return mActivity;
    }

    public void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Restricts the gallery pick to image types.
        intent.setType("image/*");
        mActivity.startActivityForResult(intent, REQUEST_ALBUM);
    }

    public void selectPicFromCamera() {
        // Prefers the external cache and falls back to the internal cache when the external one is
        // unavailable. The millisecond timestamp keeps files from separate calls apart.
        mCameraFile = new File(mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir()
                : mActivity.getCacheDir(), "oifi_camera_" + System.currentTimeMillis() + ".jpg");
        // The URI from FileProvider7 is what the camera receives as EXTRA_OUTPUT, so the photo is
        // written to mCameraFile rather than returned in the result data.
        mCameraUri = FileProvider7.getUriForFile(mActivity, mCameraFile);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
        // These grants let the camera app write the photo to that URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mActivity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public File getCameraFile() {
        return mCameraFile;
    }

    public Uri getCameraUri() {
        return mCameraUri;
    }

    /**
     * 裁剪结果的文件路径
     */
    public String getPhotoPath() {
        return mPhotoPath;
    }

    /**
     * 按 size x size 裁剪，输出到缓存目录的文件
     */
    public void startPhotoZoom(Uri uri, int size) {
        // A null source starts nothing and leaves any earlier mPhotoPath in place.
        if (uri == null) return;
        File out = new File(mActivity.getExternalCacheDir() != null ? mActivity.getExternalCacheDir()
                : mActivity.getCacheDir(), "oifi_avatar_" + System.currentTimeMillis() + ".png");
        Uri outUri = FileProvider7.getUriForFile(mActivity, out);
        // Recorded before launch so getPhotoPath is ready in onActivityResult. It is set even if
        // the user cancels and no file is written.
        mPhotoPath = out.getAbsolutePath();
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Grant flags cover URIs in ClipData as well as the data URI, so this extends the write
        // grant to the output location.
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, outUri));
        intent.putExtra("crop", "true");
        // A 1:1 aspect plus outputX and outputY equal to size requests a square, so size 200 asks
        // for 200x200.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", size);
        intent.putExtra("outputY", size);
        // Asks for the result in the output file rather than as a bitmap in the result extras.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        mActivity.startActivityForResult(intent, REQUEST_CROP);
    }
}
