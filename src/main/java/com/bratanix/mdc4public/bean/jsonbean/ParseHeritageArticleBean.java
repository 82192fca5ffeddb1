/*
 * Wraps a single list, result_ltjz, of ResultLtjzBean items, each with six String fields. The
 * outer list and all item fields start null and are set only through setters or direct field
 * writes. The getter returns the stored list itself, not a copy.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseHeritageArticleBean {

    public List<ResultLtjzBean> result_ltjz;

    public List<ResultLtjzBean> getResult_ltjz() {
        return result_ltjz;
    }

    public void setResult_ltjz(List<ResultLtjzBean> result_ltjz) {
        this.result_ltjz = result_ltjz;
    }

    /**
     * Static nested class, so instances need no outer bean. All six fields stay null until set.
     */
    public static class ResultLtjzBean {

        public String id;
        public String thumbnail;
        public String title;
        public String ms;
        public String content;
        /**
         * Kept as plain text, with no format check here.
         */
        public String pdfurl;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public String getMs() {
            return ms;
        }

        public String getPdfurl() {
            return pdfurl;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMs(String ms) {
            this.ms = ms;
        }

        public void setPdfurl(String pdfurl) {
            this.pdfurl = pdfurl;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
