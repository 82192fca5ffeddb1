package com.luck.picture.lib;

import android.content.Context;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

/**
 * Stand-in for PictureSelector's PictureSelectionModel: the choices of one pick. The grid's own options
 * (imageSpanCount, previewImage, isCamera) have no counterpart in the system picker.
 */
public class PictureSelectionModel {

    /** The choices of the last forResult, read when its answer comes back. */
    static PictureSelectionModel current;

    private final PictureSelector selector;
    final Context context;
    int max = Integer.MAX_VALUE;
    int mode = PictureConfig.MULTIPLE;
    boolean crop;
    boolean compress;
    String format;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
        this.context = selector.activity.getApplicationContext();
    }

    public PictureSelectionModel maxSelectNum(int max) {
        this.max = max;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        this.mode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean preview) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean camera) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean crop) {
        this.crop = crop;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        this.format = suffix;
        return this;
    }

    /** Opens the system picker for pictures; the answer comes to the caller's onActivityResult. */
    public void forResult(int requestCode) {
        if (mode == PictureConfig.SINGLE) {
            max = 1;
        }
        current = this;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1);
        if (selector.fragment != null) {
            selector.fragment.startActivityForResult(intent, requestCode);
        } else {
            selector.activity.startActivityForResult(intent, requestCode);
        }
    }
}
