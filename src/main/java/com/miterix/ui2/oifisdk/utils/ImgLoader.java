/*
 * Loads URLs into ImageViews through Glide. It skips the request when the context or view is null,
 * or when the context is a destroyed Activity, since Glide rejects loads for destroyed activities.
 * The shorter displayImg overloads pass 0 for missing drawables and end in the five-argument one,
 * while displayCircle applies Glide's circle crop instead.
 */
package com.miterix.ui2.oifisdk.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片
 */
public class ImgLoader {

    private static boolean canLoad(Context context, ImageView view) {
        if (context == null || view == null) return false;
        // Non-Activity contexts, such as the application context, always pass this check.
        return !(context instanceof Activity) || !((Activity) context).isDestroyed();
    }

    public static void displayImg(Context context, String url, ImageView view) {
        displayImg(context, url, view, 0, 0);
    }

    public static void displayImg(Context context, String url, ImageView view, int placeholder) {
        // One drawable serves both while the image loads and after a failure.
        displayImg(context, url, view, placeholder, placeholder);
    }

    public static void displayImg(Context context, String url, ImageView view, int placeholder, int error) {
        if (!canLoad(context, view)) return;
        RequestOptions options = new RequestOptions();
        // 0 means no resource, so the option is left unset rather than given an invalid id.
        if (placeholder != 0) options = options.placeholder(placeholder);
        if (error != 0) options = options.error(error);
        Glide.with(context).load(url).apply(options).into(view);
    }

    public static void displayCircle(Context context, String url, ImageView view) {
        if (!canLoad(context, view)) return;
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(view);
    }
}
