package com.luck.picture.lib.config;

/** Stand-in for PictureSelector's PictureConfig: the request code and the selection modes the app uses. */
public final class PictureConfig {

    public static final int CHOOSE_REQUEST = 188;
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;
}
