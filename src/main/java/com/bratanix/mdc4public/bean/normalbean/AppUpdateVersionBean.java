/*
 * Holds one update version entry as four values set together through the constructor: an int
 * version code plus strings for the name, release note and download address. Fields are public, so
 * setters and direct field writes do the same thing, and no value is checked.
 */
package com.bratanix.mdc4public.bean.normalbean;

/**
 * 应用内更新版本信息JavaBean类
 */
public class AppUpdateVersionBean {

    public int versionCode;
    public String versionName;
    public String releaseNote;
    public String downloadURL;

    /**
     * This is the only constructor, so every instance starts with all four values given. Null
     * strings are kept as they are.
     */
    public AppUpdateVersionBean(int versionCode, String versionName, String releaseNote, String downloadURL) {
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.releaseNote = releaseNote;
        this.downloadURL = downloadURL;
    }

    public String getDownloadURL() {
        return downloadURL;
    }

    public String getReleaseNote() {
        return releaseNote;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setDownloadURL(String downloadURL) {
        this.downloadURL = downloadURL;
    }

    public void setReleaseNote(String releaseNote) {
        this.releaseNote = releaseNote;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
