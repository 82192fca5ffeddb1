/*
 * Holds the seven strings sent when uploading user information: ID, name, phone number, avatar
 * address, sex, area and birthday. It can be filled through setters after the empty constructor,
 * or in one step through the full constructor.
 */
package com.bratanix.mdc4public.bean.uploadbean;

/**
 * 上传用户信息upload类
 */
public class UploadUserInfoBean {
    public String ID;      //用户ID
    public String Name;
    public String PhoneNumber; //用户手机号
    public String HeadImg;     //用户头像下载url
    /**
     * Sex, Area and Birthday are plain strings, so no format is enforced, and whatever text the
     * caller gives is stored unchanged.
     */
    public String Sex;
    public String Area;
    public String Birthday;

    public UploadUserInfoBean() {
    }

    /**
     * The parameter order is ID, name, phone, avatar, sex, area, birthday. Only the ID field needs
     * this. because the other parameters differ from their fields in case.
     */
    public UploadUserInfoBean(String ID, String name,
                              String phoneNumber, String headImg,
                              String sex, String area, String birthday) {
        this.ID = ID;
        Name = name;
        PhoneNumber = phoneNumber;
        HeadImg = headImg;
        Sex = sex;
        Area = area;
        Birthday = birthday;
    }

    public String getArea() {
        return Area;
    }

    public String getBirthday() {
        return Birthday;
    }

    public String getHeadImg() {
        return HeadImg;
    }

    public String getID() {
        return ID;
    }

    public String getName() {
        return Name;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public String getSex() {
        return Sex;
    }

    public void setArea(String area) {
        Area = area;
    }

    public void setBirthday(String birthday) {
        Birthday = birthday;
    }

    public void setHeadImg(String headImg) {
        HeadImg = headImg;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public void setSex(String sex) {
        Sex = sex;
    }
}
