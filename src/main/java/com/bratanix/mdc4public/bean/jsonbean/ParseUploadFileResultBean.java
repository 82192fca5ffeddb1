/*
 * Holds three strings (filePath, webFilePath and guid) with plain accessors that neither check nor
 * convert them, and each starts as null.
 */
package com.bratanix.mdc4public.bean.jsonbean;

public class ParseUploadFileResultBean {
    public String filePath;
    public String webFilePath;
    /**
     * Kept as a plain string, not parsed into a UUID, so its format is never checked.
     */
    public String guid;

    public String getFilePath() {
        return filePath;
    }

    public String getWebFilePath() {
        return webFilePath;
    }

    public String getGuid() {
        return guid;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setWebFilePath(String webFilePath) {
        this.webFilePath = webFilePath;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
