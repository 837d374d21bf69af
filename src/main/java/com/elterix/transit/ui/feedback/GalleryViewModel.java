/*
 * Holds a base64 image string for a gallery screen and decodes base64 text into a Bitmap. The
 * string stored in base64Str is not used by the decode method, which takes its input as an
 * argument.
 */
package com.elterix.transit.ui.feedback;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.elterix.transit.Base64;

public class GalleryViewModel extends ViewModel {
    private final MutableLiveData<String> base64Str = new MutableLiveData<>();
    public void setBase64Str(String base64Str) {
        this.base64Str.setValue(base64Str);
    }
    public String getBase64Str( ) {
        return  base64Str.getValue();
    }

    //base64转bitmap
    public Bitmap base64ToBitmap(String base64Data) {
        // Returns early for null or "" input, before any decoding.
        if (TextUtils.isEmpty(base64Data)) { return null;}
        byte[] bytes = Base64.getDecoder().decode(base64Data); //将base64字符串转换为byte数组
        // BitmapFactory returns null when the bytes are not a readable image, so callers must
        // handle a null Bitmap.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);//将byte[]转换为bitmap
    }
}
