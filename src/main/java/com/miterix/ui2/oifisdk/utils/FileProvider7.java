/*
 * Returns a Uri for sharing a file: a content Uri from FileProvider on API 24 and above, and a
 * file Uri below that.
 */
package com.miterix.ui2.oifisdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Android 7 起用 FileProvider 共享文件，之前用 file:// 地址
 */
public class FileProvider7 {

    public static Uri getUriForFile(Context context, File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority is the package name plus .oifi.fileprovider, so package com.foo gives
            // com.foo.oifi.fileprovider. FileProvider throws if no provider with that authority
            // covers the file.
            return FileProvider.getUriForFile(context, context.getPackageName() + ".oifi.fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
