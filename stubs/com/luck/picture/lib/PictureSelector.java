package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for PictureSelector 2.x (com.luck.picture.lib): opens the system picker, and turns its answer into
 * LocalMedia: each picked picture copied into the picker's folder (PictureFileUtils), at most maxSelectNum of
 * them; with enableCrop the middle square is kept, with compress it is scaled down and saved as JPEG.
 */
public final class PictureSelector {

    final Activity activity;
    final Fragment fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity, null);
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment.getActivity(), fragment);
    }

    /**
     * mimeType is ignored and only pictures are picked, in the system picker rather than the
     * library's own gallery screen.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this);
    }

    /** The pictures of the picker's answer, by the choices of the last forResult. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        PictureSelectionModel config = PictureSelectionModel.current;
        List<Uri> uris = new ArrayList<>();
        // The library reads its result list from the answer's extras; here the system picker's
        // uris are read instead.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        List<LocalMedia> result = new ArrayList<>();
        for (int i = 0; i < uris.size() && (config == null || result.size() < config.max); i++) {
            try {
                LocalMedia media = new LocalMedia(copy(config, uris.get(i), i));
                if (config != null && (config.crop || config.compress)) {
                    edit(config, media);
                }
                result.add(media);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    private static String copy(PictureSelectionModel config, Uri uri, int index) throws IOException {
        if ("file".equals(uri.getScheme()) || config == null) {
            return uri.getPath();
        }
        Context app = config.context;
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(app.getContentResolver().getType(uri));
        File file = new File(PictureFileUtils.cacheDir(app),
                "IMG_" + System.currentTimeMillis() + "_" + index + "." + (extension != null ? extension : "jpg"));
        try (InputStream in = app.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        }
        return file.getPath();
    }

    /** Crops and/or compresses into a new file: the compressed path, or the path itself when only cropped. */
    private static void edit(PictureSelectionModel config, LocalMedia media) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(media.getPath(), options);
        options.inSampleSize = 1;
        // Compression only doubles the sample size until the longest side fits 1280, then saves
        // JPEG at quality 60, not the library's Luban compression: a 4000 px side goes 4000, 2000,
        // 1000, so the size is 4.
        while (config.compress && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(media.getPath(), options);
        if (bitmap == null) {
            throw new IOException("not a picture: " + media.getPath());
        }
        // The middle square is cut with no screen for the user, unlike the library's uCrop editor.
        if (config.crop) {
            int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - side) / 2, (bitmap.getHeight() - side) / 2, side, side);
        }
        boolean png = !config.compress && PictureMimeType.PNG.equals(config.format);
        File file = new File(PictureFileUtils.cacheDir(config.context), "EDIT_" + System.currentTimeMillis() + (png ? ".png" : ".jpg"));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, config.compress ? 60 : 100, out);
        } finally {
            bitmap.recycle();
        }
        media.setEdited(file.getPath(), config.crop, config.compress);
    }
}
