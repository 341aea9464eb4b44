/*
 * Builds intents to pick or photograph an image and works out the file path of the result.
 * takeBigPicture points the camera at a new timestamped file under the external UploadImage
 * folder, with the URI made by newPictureUri. After the activity returns, retrievePath uses the
 * returned data URI if it maps to an existing file, and otherwise falls back to the output URI
 * stored in the source intent.
 */
package com.taldeno.businessesin.widget.uploadwebview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;

public class ImageUtil {
	private final static String TAG = "ImageUtil";
	
	public static final Intent choosePicture() {

		Intent intent = new Intent(Intent.ACTION_GET_CONTENT); 
        intent.setType("image/*"); 
        // Wraps the image picker in a system chooser with no title.
        return Intent.createChooser(intent, null);
	}

	public static final Intent takeBigPicture(Context context) {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The output file is the external storage root plus /UploadImage/ and the current millis
		// with .jpg, e.g. .../UploadImage/1234.jpg.
		intent.putExtra(MediaStore.EXTRA_OUTPUT,  newPictureUri(context, getNewPhotoPath()));

		return intent;
	}

	public static final String getDirPath() {
		return Environment.getExternalStorageDirectory().getPath() + "/UploadImage";
	}

	private static final String getNewPhotoPath() {
		String pathName = getDirPath() + "/"
				+ System.currentTimeMillis() + ".jpg";
		return pathName;
	}

	/**
	 * Returns the data intent's path only when that file exists; otherwise it returns the source
	 * output path, even if that file is missing, or null when neither intent yields a path.
	 */
	public static final String retrievePath(Context context,
											final Intent sourceIntent, final Intent dataIntent) {
		String imagePath = null;


		try {

			if (null != dataIntent) {

				Uri uri = dataIntent.getData();
				if (uri != null) {
					imagePath = ContentUtil.getPath(context, uri);
				}

				if (!isFileExists(imagePath)) {

					Log.d(TAG, String.format(
							"retrievePath failed from dataIntent:%s, extras:%s",
							dataIntent, dataIntent.getExtras()));

					Log.w(TAG, String.format(
							"retrievePath failed from dataIntent:%s, extras:%s",
							dataIntent, dataIntent.getExtras()));
				} else {
					return imagePath;
				}
			}

			if (null != sourceIntent) {

				Uri uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
				if (uri != null && uri.getScheme() != null) {

					imagePath = uri.getPath();
					if (Environment.getExternalStorageState().equals(
							Environment.MEDIA_MOUNTED)) {

						String dir = Environment
								.getExternalStorageDirectory().getPath();
						// With storage mounted, the "/camera_photos" segment of the URI path is
						// replaced with the external storage directory path.
						imagePath = imagePath.replace("/camera_photos",
								new File(dir).getPath());
					}
				}
				// A missing file here is only logged; the path is still returned.
				if (!TextUtils.isEmpty(imagePath)) {
					File f = new File(imagePath);
					if (!f.exists() || !f.isFile()) {
						Log.d(TAG,
								String.format(
										"retrievePath file not found from sourceIntent path:%s",
										imagePath));

					}
				}
			}
			return imagePath;

		} finally {

			// Runs on every return path, logging both intents and the result.
			Log.d(TAG, "retrievePath(" + sourceIntent + "," + dataIntent
					+ ") ret: " + imagePath);
		}
	}

	public static final Uri newPictureUri(Context context, String path) {

		Uri uri = null;
		if(Build.VERSION.SDK_INT >= 24){
			uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", new File(path));
		}else{
			uri = Uri.fromFile(new File(path));

		}
		return uri;
	}

	private static final boolean isFileExists(String path) {

		// Null or empty paths count as missing, and a directory at the path counts as existing.
		if (TextUtils.isEmpty(path)) {
			return false;
		}

		File file = new File(path);
		if (!file.exists()) {
			return false;
		}
        return true;
    }
}
