/*
 * Loads an image from a URL into an ImageView through Glide, with either rounded corners or a
 * circular crop. Both methods show the same empty logo while loading, when the URL is null and
 * when loading fails.
 */
package com.taldeno.businessesin.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.taldeno.businessesin.R;
import com.taldeno.businessesin.widget.GlideRoundTransform;

public class GlideDefaultUtils {

    public static void show(ImageView imageView, String url, int radius) {
        // The corner radius is handed to GlideRoundTransform together with the view's context, and
        // that transform is the base of the request options.
        RequestOptions options = RequestOptions.bitmapTransform(new GlideRoundTransform(imageView.getContext(), radius));
        // Glide shows the placeholder while loading, the fallback when the URL is null and the
        // error image when the load fails.
        options.placeholder(R.mipmap.empty_logo).
                fallback(R.mipmap.empty_logo)
                .error(R.mipmap.empty_logo);

        Glide.with(imageView.getContext())
                .load(url)
                .apply(options)
                .into(imageView);
    }

    public static void showCircular(ImageView imageView,String url){
        // A circle crop replaces the rounded-corner transform used by show.
        RequestOptions options = RequestOptions.circleCropTransform();
        options.placeholder(R.mipmap.empty_logo)
                .fallback(R.mipmap.empty_logo)
                .error(R.mipmap.empty_logo);
        Glide.with(imageView.getContext())
               .load(url)
               .apply(options)
               .into(imageView);
    }
}
