/*
 * One history entry for a user, in which the type code decides which payload field carries data.
 * bmForType12 is used for codes "1" and "2", and urlForType34 for codes "3" and "4". The bean does
 * not enforce this pairing: constructors and setters accept any combination.
 */
package com.bratanix.mdc4public.bean.dbsavebean;

public class UserHistoryActionRecordBean {

    /**
     * The four codes are the strings "1" to "4", so checks against type must use equals.
     */
    public static final String TYPE_SHARE_HERITAGE = "1";//分享传承记录
    public static final String TYPE_SHARE_PREPARATORY = "2";//分享预备记录
    public static final String TYPE_BROWSE_ARTICLE = "3";//浏览新闻记录
    public static final String TYPE_SHARE_ARTICLE = "4";//分享新闻记录

    public String id;//主键
    public String userId;//用户ID
    public String type;//记录类型1表示分享传承 2表示分享预备名录示 3表示浏览新闻 4表示分享新闻
    public String bmForType12;//预备名录或传承记录的编码,type=3或4时该字段为 null
    public String urlForType34;//新闻URL地址,type=1或2时该字段为 null
    public String timeStamp;//时间戳

    /**
     * The caller must pass null for the payload that does not match type. For example, type "3"
     * takes a URL with bmForType12 null. Nothing here checks this.
     */
    public UserHistoryActionRecordBean(String id, String userId, String type, String bmForType12, String urlForType34, String timeStamp) {
        this.id = id;
        this.userId = userId;
        this.type = type;
        this.bmForType12 = bmForType12;
        this.urlForType34 = urlForType34;
        this.timeStamp = timeStamp;
    }

    public String getBmForType12() {
        return bmForType12;
    }

    public String getId() {
        return id;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getType() {
        return type;
    }

    public String getUrlForType34() {
        return urlForType34;
    }

    public String getUserId() {
        return userId;
    }

    public void setBmForType12(String bmForType12) {
        this.bmForType12 = bmForType12;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrlForType34(String urlForType34) {
        this.urlForType34 = urlForType34;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public UserHistoryActionRecordBean() {
    }
}
