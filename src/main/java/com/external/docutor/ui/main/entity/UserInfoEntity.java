/*
 * Holds a profile record as Gson parses it: account, display name, avatar, level, hospital, phone,
 * a qcode value, a yzksname value and three wechat flag strings, plus code and msg from
 * BaseEntity. Each value stays a string, and each getter returns it unchanged, or null when its
 * key was missing.
 */
package com.external.docutor.ui.main.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.io.Serializable;

/**
 * 用户信息
 */
public class UserInfoEntity extends BaseEntity implements Serializable {
    @SerializedName("kfaccount")
    private String kfAccount;
    /**
     * The display name comes from key name, the same key that ImageTextListEntity.Customerls uses
     * for a patient's name.
     */
    @SerializedName("name")
    private String kfNick;
    @SerializedName("headurl")
    private String kfHeadurl;
    @SerializedName("level")
    private String kfLevel;
    @SerializedName("hospital")
    private String kfHospital;
    @SerializedName("phone")
    private String kfPhone;
    @SerializedName("kf_qcode")
    private String kfQcode;

    /**
     * These accessors sit above the field they read. Java and Gson ignore member order, so moving
     * them changes nothing.
     */
    public String getKfYzksname() {
        return kfYzksname;
    }

    public void setKfYzksname(String kfYzksname) {
        this.kfYzksname = kfYzksname;
    }

    @SerializedName("kf_yzksname")
    private String kfYzksname;
    /**
     * The three flags are independent strings, one per key. None is converted to a boolean here,
     * so callers compare the raw text and must treat null as its own case.
     */
    @SerializedName("kf_word_wechat_flag")
    private String kfWordWechatFlag;
    @SerializedName("kf_phone_wechat_flag")
    private String kfPhoneWechatFlag;
    @SerializedName("kf_face_wechat_flag")
    private String kfFaceWechatFlag;

    public String getKfAccount() {
        return kfAccount;
    }

    public void setKfAccount(String kfAccount) {
        this.kfAccount = kfAccount;
    }

    public String getKfNick() {
        return kfNick;
    }

    public void setKfNick(String kfNick) {
        this.kfNick = kfNick;
    }

    public String getKfHeadurl() {
        return kfHeadurl;
    }

    public void setKfHeadurl(String kfHeadurl) {
        this.kfHeadurl = kfHeadurl;
    }

    public String getKfLevel() {
        return kfLevel;
    }

    public void setKfLevel(String kfLevel) {
        this.kfLevel = kfLevel;
    }

    public String getKfHospital() {
        return kfHospital;
    }

    public void setKfHospital(String kfHospital) {
        this.kfHospital = kfHospital;
    }

    public String getKfPhone() {
        return kfPhone;
    }

    public void setKfPhone(String kfPhone) {
        this.kfPhone = kfPhone;
    }

    public String getKfQcode() {
        return kfQcode;
    }

    public void setKfQcode(String kfQcode) {
        this.kfQcode = kfQcode;
    }

    public String getKfWordWechatFlag() {
        return kfWordWechatFlag;
    }

    public void setKfWordWechatFlag(String kfWordWechatFlag) {
        this.kfWordWechatFlag = kfWordWechatFlag;
    }

    public String getKfPhoneWechatFlag() {
        return kfPhoneWechatFlag;
    }

    public void setKfPhoneWechatFlag(String kfPhoneWechatFlag) {
        this.kfPhoneWechatFlag = kfPhoneWechatFlag;
    }

    public String getKfFaceWechatFlag() {
        return kfFaceWechatFlag;
    }

    public void setKfFaceWechatFlag(String kfFaceWechatFlag) {
        this.kfFaceWechatFlag = kfFaceWechatFlag;
    }

    @Override
    public String toString() {
        // Prints all eleven fields in declaration order, so the phone and other profile values
        // appear in any log of this object, while code and msg do not.
        return "UserInfoEntity{" +
                "kfAccount='" + kfAccount + '\'' +
                ", kfNick='" + kfNick + '\'' +
                ", kfHeadurl='" + kfHeadurl + '\'' +
                ", kfLevel='" + kfLevel + '\'' +
                ", kfHospital='" + kfHospital + '\'' +
                ", kfPhone='" + kfPhone + '\'' +
                ", kfQcode='" + kfQcode + '\'' +
                ", kfYzksname='" + kfYzksname + '\'' +
                ", kfWordWechatFlag='" + kfWordWechatFlag + '\'' +
                ", kfPhoneWechatFlag='" + kfPhoneWechatFlag + '\'' +
                ", kfFaceWechatFlag='" + kfFaceWechatFlag + '\'' +
                '}';
    }
}
