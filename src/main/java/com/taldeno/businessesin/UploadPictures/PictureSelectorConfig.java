package com.taldeno.businessesin.UploadPictures;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

/**
 * Opens the picture selector for up to maxTotal compressed pictures; the result comes back to the
 * activity with request code PictureConfig.CHOOSE_REQUEST (188).
 */
public class PictureSelectorConfig {

    public static void initMultiConfig(Activity activity, int maxTotal) {
        // A maxTotal of 1 switches to single selection. Pictures are shown 4 to a row, and
        // isCamera adds a camera entry.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(maxTotal == 1 ? PictureConfig.SINGLE : PictureConfig.MULTIPLE)
                .maxSelectNum(maxTotal)
                .minSelectNum(1)
                .imageSpanCount(4)
                .previewImage(true)
                .isCamera(true)
                .compress(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
