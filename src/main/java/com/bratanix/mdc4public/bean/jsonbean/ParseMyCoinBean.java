/*
 * Holds a total, SUMJYZ, and a list dt_mx of DtMxBean groups, each pairing a day String with a
 * content list of ContentBean entries. All values stay text and start null. Getters return the
 * stored references, so a caller walks dt_mx and then each group's content, null-checking both
 * levels.
 */
package com.bratanix.mdc4public.bean.jsonbean;

import java.util.List;

public class ParseMyCoinBean {

    /**
     * Nothing here computes SUMJYZ from the JYZ values in dt_mx or checks that they agree; it is
     * stored as given.
     */
    public String SUMJYZ;
    public List<DtMxBean> dt_mx;

    public String getSUMJYZ() {
        return SUMJYZ;
    }

    public void setSUMJYZ(String SUMJYZ) {
        this.SUMJYZ = SUMJYZ;
    }

    public List<DtMxBean> getDt_mx() {
        return dt_mx;
    }

    public void setDt_mx(List<DtMxBean> dt_mx) {
        this.dt_mx = dt_mx;
    }

    public static class DtMxBean {

        /**
         * day is a String, so grouping or ordering by it is text-based unless it is parsed.
         */
        public String day;
        public List<ContentBean> content;

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        public static class ContentBean {
            public String EnventDo;
            public String JYZ;
            public String ID;
            public String UserID;
            public String UserName;
            public String Title;
            public String YCDMC;
            public String RKSJ;

            public String getEnventDo() {
                return EnventDo;
            }

            /**
             * The parameter's first letter is lower case, unlike the field's, so the bare
             * assignment writes the field. Renaming the parameter to EnventDo would make the line
             * assign the parameter to itself and leave the field unchanged.
             */
            public void setEnventDo(String enventDo) {
                EnventDo = enventDo;
            }

            public String getJYZ() {
                return JYZ;
            }

            public void setJYZ(String JYZ) {
                this.JYZ = JYZ;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getUserID() {
                return UserID;
            }

            /**
             * The same case difference as in setEnventDo keeps this bare assignment writing the
             * field.
             */
            public void setUserID(String userID) {
                UserID = userID;
            }

            public String getUserName() {
                return UserName;
            }

            /**
             * The lower-case parameter name is what makes this bare assignment reach the field
             * UserName.
             */
            public void setUserName(String userName) {
                UserName = userName;
            }

            public String getTitle() {
                return Title;
            }

            /**
             * The lower-case parameter name is what makes this bare assignment reach the field
             * Title.
             */
            public void setTitle(String title) {
                Title = title;
            }

            public String getYCDMC() {
                return YCDMC;
            }

            public void setYCDMC(String YCDMC) {
                this.YCDMC = YCDMC;
            }

            public String getRKSJ() {
                return RKSJ;
            }

            public void setRKSJ(String RKSJ) {
                this.RKSJ = RKSJ;
            }
        }
    }
}
