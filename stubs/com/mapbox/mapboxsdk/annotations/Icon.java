package com.mapbox.mapboxsdk.annotations;

import android.graphics.Bitmap;

/** Stand-in for Mapbox's marker Icon: the image a marker is drawn with. */
public class Icon {
    private final String id;
    private final Bitmap bitmap;

    Icon(String id, Bitmap bitmap) {
        this.id = id;
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
