package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureMimeType: the image kind and the png suffix. */
public final class PictureMimeType {

    public static final String PNG = ".png";

    public static int ofImage() {
        return 1;
    }
}
