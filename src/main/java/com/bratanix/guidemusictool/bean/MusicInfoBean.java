/*
 * Holds one track's id, title, subtitle, audio file path and cover image path as a plain mutable
 * value object. AudioNotification reads the title, subtitle and cover path from it to fill the
 * playback notification.
 */
package com.bratanix.guidemusictool.bean;

import java.io.Serializable;

public class MusicInfoBean implements Serializable {

    /**
     * The fields are public as well as exposed through getters and setters, so callers can change
     * them directly and bypass the setters.
     */
    public String musicID;
    public String musicTitle;
    public String musicSubtitle;
    public String musicFilePath;
    public String musicCoverPath;

    /**
     * Stores each argument as given, with no null or empty checks, so any field may be null and
     * its getter then returns null.
     */
    public MusicInfoBean(String musicID, String musicTitle, String musicSubtitle, String musicFilePath, String musicCoverPath) {
        this.musicID = musicID;
        this.musicTitle = musicTitle;
        this.musicSubtitle = musicSubtitle;
        this.musicFilePath = musicFilePath;
        this.musicCoverPath = musicCoverPath;
    }

    public String getMusicCoverPath() {
        return musicCoverPath;
    }

    public String getMusicFilePath() {
        return musicFilePath;
    }

    public String getMusicID() {
        return musicID;
    }

    public String getMusicSubtitle() {
        return musicSubtitle;
    }

    public String getMusicTitle() {
        return musicTitle;
    }

    public void setMusicCoverPath(String musicCoverPath) {
        this.musicCoverPath = musicCoverPath;
    }

    public void setMusicFilePath(String musicFilePath) {
        this.musicFilePath = musicFilePath;
    }

    public void setMusicID(String musicID) {
        this.musicID = musicID;
    }

    public void setMusicSubtitle(String musicSubtitle) {
        this.musicSubtitle = musicSubtitle;
    }

    public void setMusicTitle(String musicTitle) {
        this.musicTitle = musicTitle;
    }

    @Override
    public String toString() {
        // Wraps each value in single quotes. A null field prints as the text null, for example
        // musicTitle='null'.
        return "MusicInfoBean{" +
                "musicID='" + musicID + '\'' +
                ", musicTitle='" + musicTitle + '\'' +
                ", musicSubtitle='" + musicSubtitle + '\'' +
                ", musicFilePath='" + musicFilePath + '\'' +
                ", musicCoverPath='" + musicCoverPath + '\'' +
                '}';
    }
}
