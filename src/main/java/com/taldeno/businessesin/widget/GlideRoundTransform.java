/*
 * Glide bitmap transformation that centre-crops an image to the requested size and then rounds its
 * corners with a fixed pixel radius. The radius is set once in the constructor. equals, hashCode
 * and updateDiskCacheKey all derive from the class id plus that radius, so Glide treats transforms
 * with equal radii as one cache entry and different radii as separate ones.
 */
package com.taldeno.businessesin.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: centre-crop with rounded corners of the given radius (dp).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.taldeno.businessesin.widget.GlideRoundTransform";
    private final int radius;

    public GlideRoundTransform(Context context, int radiusDp) {
        // Converts dp to px, rounding to the nearest pixel: density 2.75 with 5 dp gives 13.75 +
        // 0.5 = 14.25, which is stored as 14.
        this.radius = (int) (context.getResources().getDisplayMetrics().density * radiusDp + 0.5f);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + radius).getBytes(Charset.forName("UTF-8")));
    }
}
