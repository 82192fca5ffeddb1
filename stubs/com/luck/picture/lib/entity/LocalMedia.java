package com.luck.picture.lib.entity;

/** Stand-in for PictureSelector's LocalMedia: a picked picture's file, and its cropped and compressed copy. */
public class LocalMedia {

    private String path;
    private String compressPath;
    private boolean cut;
    private boolean compressed;

    public LocalMedia(String path) {
        this.path = path;
    }

    /** The picker's edit: the compressed copy, or the picture itself when only cropped. */
    public void setEdited(String file, boolean cut, boolean compressed) {
        this.cut = cut;
        this.compressed = compressed;
        if (compressed) {
            compressPath = file;
        } else {
            path = file;
        }
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isCut() {
        return cut;
    }

    public boolean isCompressed() {
        return compressed;
    }
}
