// Stand-in for PictureSelector 2.2.x (com.luck.picture.lib.PictureSelector): opens the system picker
// (ACTION_GET_CONTENT) or camera for a result, turns the returned data into LocalMedia (copying,
// cropping to the asked aspect ratio and compressing as the request asked), and previews pictures
// and videos in a small activity of its own (ExternalPreviewActivity).
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    /** Context for reading and writing picked files; kept from the last create(). */
    private static Context appContext;
    /** Settings of the last request started with forResult; obtainMultipleResult applies them. */
    static PictureSelectionModel pendingRequest;

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    Activity getActivity() {
        return activity;
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType, false);
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(this, mimeType, true);
    }

    /** The theme of the preview screen. */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(this, PictureMimeType.ofImage(), false).themeStyle(themeStyleId);
    }

    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        ExternalPreviewActivity.start(activity, medias, position, false, 0);
    }

    public void externalPictureVideo(String path) {
        List<LocalMedia> medias = new ArrayList<>();
        medias.add(new LocalMedia(path, 0, PictureMimeType.ofVideo(), "video/mp4"));
        ExternalPreviewActivity.start(activity, medias, 0, true, 0);
    }

    /** The media the picker or camera returned (empty when none), prepared as the last request asked. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null || appContext == null) {
            return result;
        }
        // The settings come from the static pendingRequest of the last forResult, not from the
        // intent; when it is null the media are returned as picked. The library instead reads the
        // LocalMedia list its own picker screen put in the intent.
        PictureSelectionModel request = pendingRequest;
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        try {
            for (Uri uri : uris) {
                // Items past maxSelectNum are dropped without notice here, while the library's
                // picker screen keeps the user from selecting more.
                if (request != null && result.size() >= request.maxSelectNum) {
                    break;
                }
                result.add(toLocalMedia(uri, request));
            }
            // A camera started without EXTRA_OUTPUT returns only a small thumbnail Bitmap under
            // "data". The library instead has the camera write a full-size file.
            Object thumbnail = data.getExtras() != null ? data.getExtras().get("data") : null;
            if (uris.isEmpty() && thumbnail instanceof Bitmap) {
                File file = newFile("jpg");
                saveJpeg((Bitmap) thumbnail, file, 100);
                result.add(prepare(new LocalMedia(file.getPath(), 0, PictureMimeType.ofImage(), "image/jpeg"), request));
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the picked media", e);
        }
        return result;
    }

    private static LocalMedia toLocalMedia(Uri uri, PictureSelectionModel request) throws IOException {
        ContentResolver resolver = appContext.getContentResolver();
        String type = resolver.getType(uri);
        String path;
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) || uri.getScheme() == null) {
            path = uri.getPath();
        } else {
            String extension = type != null ? MimeTypeMap.getSingleton().getExtensionFromMimeType(type) : null;
            File copy = newFile(extension != null ? extension : "jpg");
            try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                if (in == null) {
                    throw new IOException("no content for " + uri);
                }
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            }
            path = copy.getPath();
        }
        if (type == null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(path);
            type = extension != null ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase()) : null;
            if (type == null) {
                type = "image/jpeg";
            }
        }
        int kind = PictureMimeType.pictureToVideo(type);
        return prepare(new LocalMedia(path, 0, kind, type), request);
    }

    /** Crops a picture to the asked aspect ratio (centred) and compresses it, as the request asked. */
    private static LocalMedia prepare(LocalMedia media, PictureSelectionModel request) throws IOException {
        if (request == null || PictureMimeType.pictureToVideo(media.getPictureType()) != PictureMimeType.ofImage()) {
            return media;
        }
        String source = media.getPath();
        // The crop is automatic and centred, with no screen to move the frame, whereas the library
        // opens uCrop for the user. Example: a 4000x3000 picture at 1:1 gives cutWidth min(4000,
        // 3000) = 3000 and cutHeight 3000, cut from offset (500, 0).
        if (request.enableCrop && request.aspectRatioX > 0 && request.aspectRatioY > 0) {
            Bitmap bitmap = BitmapFactory.decodeFile(source);
            if (bitmap != null) {
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                int cutWidth = Math.min(width, height * request.aspectRatioX / request.aspectRatioY);
                int cutHeight = Math.min(height, cutWidth * request.aspectRatioY / request.aspectRatioX);
                Bitmap cut = Bitmap.createBitmap(bitmap, (width - cutWidth) / 2, (height - cutHeight) / 2,
                        Math.max(1, cutWidth), Math.max(1, cutHeight));
                File file = newFile("jpg");
                saveJpeg(cut, file, request.cropCompressQuality);
                media.setCutPath(file.getPath());
                media.setCut(true);
                source = file.getPath();
            }
        }
        // The library compresses with Luban. Here the decode sample size doubles while the longer
        // side divided by twice the size stays at least 1280. Example: for a longer side of 4000,
        // 4000/2 = 2000 gives size 2, then 4000/4 = 1000 stops, so the picture is decoded at about
        // 2000 and saved at cropCompressQuality.
        if (request.compress) {
            String compressed = source;
            if (new File(source).length() > request.minimumCompressSize * 1024L) {
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                bounds.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(source, bounds);
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inSampleSize = 1;
                while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= 1280) {
                    options.inSampleSize *= 2;
                }
                Bitmap bitmap = BitmapFactory.decodeFile(source, options);
                if (bitmap != null) {
                    File file = newFile("jpg");
                    saveJpeg(bitmap, file, request.cropCompressQuality);
                    compressed = file.getPath();
                }
            }
            media.setCompressPath(compressed);
            media.setCompressed(true);
        }
        return media;
    }

    private static File newFile(String extension) throws IOException {
        File dir = new File(appContext.getCacheDir(), "picture_selector");
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return File.createTempFile("media_", "." + extension, dir);
    }

    private static void saveJpeg(Bitmap bitmap, File file, int quality) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
    }
}
