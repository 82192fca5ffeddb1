/*
 * Two-level holder in which the outer object keeps two lists, one of PicBean and one of NhpdfBean.
 * Each nested static class carries the String fields of one list element. Lists are stored and
 * returned by reference, so changes made through a getter's result show up in the bean. The lists
 * start null until set.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseAnnualMeetingBean {
    public List<PicBean> pic;
    public List<NhpdfBean> nhpdf;

    /**
     * Returns the stored list itself, which is null if it was never set.
     */
    public List<NhpdfBean> getNhpdf() {
        return nhpdf;
    }

    public List<PicBean> getPic() {
        return pic;
    }

    public void setNhpdf(List<NhpdfBean> nhpdf) {
        this.nhpdf = nhpdf;
    }

    public void setPic(List<PicBean> pic) {
        this.pic = pic;
    }

    /**
     * Static nested class, so it can be built without an outer instance. The empty constructor
     * leaves all four fields null, and the other takes them in the order TITLE, URL, PDFURL,
     * CONTENT.
     */
    public static class NhpdfBean {

        public String TITLE;
        public String URL;
        public String PDFURL;
        public String CONTENT;

        public NhpdfBean() {

        }

        public NhpdfBean(String TITLE, String URL, String PDFURL, String CONTENT) {
            this.TITLE = TITLE;
            this.URL = URL;
            this.PDFURL = PDFURL;
            this.CONTENT = CONTENT;
        }

        public String getCONTENT() {
            return CONTENT;
        }

        public String getPDFURL() {
            return PDFURL;
        }

        public String getTITLE() {
            return TITLE;
        }

        public String getURL() {
            return URL;
        }

        public void setCONTENT(String CONTENT) {
            this.CONTENT = CONTENT;
        }

        public void setPDFURL(String PDFURL) {
            this.PDFURL = PDFURL;
        }

        public void setTITLE(String TITLE) {
            this.TITLE = TITLE;
        }

        public void setURL(String URL) {
            this.URL = URL;
        }
    }

    /**
     * Static nested class with two fields. Its two-argument constructor takes PICURL first, then
     * PICNAME.
     */
    public static class PicBean {

        public String PICURL;
        public String PICNAME;

        public PicBean() {

        }

        public PicBean(String PICURL, String PICNAME) {
            this.PICURL = PICURL;
            this.PICNAME = PICNAME;
        }

        public String getPICNAME() {
            return PICNAME;
        }

        public String getPICURL() {
            return PICURL;
        }

        public void setPICNAME(String PICNAME) {
            this.PICNAME = PICNAME;
        }

        public void setPICURL(String PICURL) {
            this.PICURL = PICURL;
        }
    }
}
