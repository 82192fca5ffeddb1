package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

/**
 * Wraps the media list under the lowercase key result_mtsl and the forum lecture list under
 * result_ltjz. Each list is null until set, so check it before iterating. A null list and an empty
 * list are different states.
 */
public class ParseSharonForumBean {

    public List<ResultMtslBean> result_mtsl;
    public List<ResultLtjzBean> result_ltjz;

    public List<ResultMtslBean> getResult_mtsl() {
        return result_mtsl;
    }

    public void setResult_mtsl(List<ResultMtslBean> result_mtsl) {
        this.result_mtsl = result_mtsl;
    }

    public List<ResultLtjzBean> getResult_ltjz() {
        return result_ltjz;
    }

    /**
     * One media item. yp (audio) and url (video) are separate string fields, and each may be null
     * on its own.
     */
    public static class ResultMtslBean {
        /**
         * id : 唯一的id
         * ly : 媒体来源
         * yp : 音频
         * title : 标题
         * sj : 时间
         * thumbnail : 缩略图地址
         * url : 视频地址
         */

        public String id;
        public String ly;
        public String yp;
        public String title;
        public String sj;
        public String thumbnail;
        public String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLy() {
            return ly;
        }

        public void setLy(String ly) {
            this.ly = ly;
        }

        public String getYp() {
            return yp;
        }

        public void setYp(String yp) {
            this.yp = yp;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSj() {
            return sj;
        }

        public void setSj(String sj) {
            this.sj = sj;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * One forum lecture, copied field for field into a ForumLectureBean; pdfurl is the document it opens.
     */
    public static class ResultLtjzBean {

        public String id;
        public String title;
        public String thumbnail;
        public String ms;
        public String content;
        public String pdfurl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getMs() {
            return ms;
        }

        public String getContent() {
            return content;
        }

        public String getPdfurl() {
            return pdfurl;
        }
    }
}
