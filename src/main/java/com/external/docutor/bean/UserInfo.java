/*
 * Holds one user's profile as parsed from JSON, together with the assistant's details and a
 * messaging token. Gson maps the server's keys to the fields through the SerializedName
 * annotations. The class is Serializable, so it can travel between components.
 * DataBaseHelper.insertUserData copies twelve of its getters into a table row. maxCsuCount,
 * userQrImgUrl and userDeptName are kept only in memory.
 */
package com.external.docutor.bean;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.io.Serializable;

public class UserInfo extends BaseEntity implements Serializable {

    /**
     * This field has no SerializedName, so Gson matches it by its own name, as it also does for
     * userPwd and userDeptName.
     */
    private String userAccount;
    /**
     * Filled from the key kfaccount. This is the value DataBaseHelper stores in the NIM account
     * column.
     */
    @SerializedName("kfaccount")
    private String userNimAccount;
    private String userPwd;
    @SerializedName("name")
    private String userNice;
    /**
     * The server's keys, such as headurl and helper_name, are used exactly as sent. A field can be
     * renamed safely as long as its annotation stays.
     */
    @SerializedName("headurl")
    private String userHeadUrl;
    @SerializedName("level")
    private String userLevel;
    @SerializedName("hospital")
    private String userHospital;
    @SerializedName("phone")
    private String userConsultPhone;
    @SerializedName("helper")
    private String helperAccount;
    @SerializedName("helper_headurl")
    private String helperHeadurl;
    @SerializedName("helper_name")
    private String helperName;
    /**
     * Kept as a String. Any numeric use needs parsing, and the value is null when the key is
     * absent from the JSON.
     */
    @SerializedName("max_csu")
    private String maxCsuCount;
    /**
     * DataBaseHelper writes this into the NIM token column, next to userNimAccount.
     */
    @SerializedName("yunxin_token")
    private String yunxinToken;

    /**
     * This value is not written to the table. It lasts only as long as this object or its
     * serialized form.
     */
    @SerializedName("kf_qcode")
    private String userQrImgUrl;
    private String userDeptName;

    public String getUserDeptName() {
        return userDeptName;
    }

    public void setUserDeptName(String userDeptName) {
        this.userDeptName = userDeptName;
    }

    public String getUserQrImgUrl() {
        return userQrImgUrl;
    }

    public void setUserQrImgUrl(String userQrImgUrl) {
        this.userQrImgUrl = userQrImgUrl;
    }

    public String getUserNimAccount() {
        return userNimAccount;
    }

    public void setUserNimAccount(String userNimAccount) {
        this.userNimAccount = userNimAccount;
    }

    public String getUserNice() {
        return userNice;
    }

    /**
     * The parameter name differs from the field, but the method sets userNice, which Gson fills
     * from the name key.
     */
    public void setUserNice(String userNick) {
        this.userNice = userNick;
    }

    public String getUserHeadUrl() {
        return userHeadUrl;
    }

    public void setUserHeadUrl(String userHeadUrl) {
        this.userHeadUrl = userHeadUrl;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }

    public String getUserHospital() {
        return userHospital;
    }

    public void setUserHospital(String userHospital) {
        this.userHospital = userHospital;
    }

    public String getUserConsultPhone() {
        return userConsultPhone;
    }

    public void setUserConsultPhone(String userConsultPhone) {
        this.userConsultPhone = userConsultPhone;
    }

    public String getHelperAccount() {
        return helperAccount;
    }

    public void setHelperAccount(String helperAccount) {
        this.helperAccount = helperAccount;
    }

    public String getHelperHeadurl() {
        return helperHeadurl;
    }

    public void setHelperHeadurl(String helperHeadurl) {
        this.helperHeadurl = helperHeadurl;
    }

    public String getHelperName() {
        return helperName;
    }

    public void setHelperName(String helperName) {
        this.helperName = helperName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserPwd() {
        return userPwd;
    }

    public void setUserPwd(String userPwd) {
        this.userPwd = userPwd;
    }

    public String getMaxCsuCount() {
        return maxCsuCount;
    }

    public void setMaxCsuCount(String maxCsuCount) {
        this.maxCsuCount = maxCsuCount;
    }

    public String getYunxinToken() {
        return yunxinToken;
    }

    public void setYunxinToken(String yunxinToken) {
        this.yunxinToken = yunxinToken;
    }

    /**
     * Lists all fifteen fields in a fixed order. A new field must be added here by hand to appear
     * in the output.
     */
    @Override
    public String toString() {
        return "UserInfo{" +
                "userAccount='" + userAccount + '\'' +
                ", userPwd='" + userPwd + '\'' +
                ", userNimAccount='" + userNimAccount + '\'' +
                ", userNice='" + userNice + '\'' +
                ", userHeadUrl='" + userHeadUrl + '\'' +
                ", userLevel='" + userLevel + '\'' +
                ", userHospital='" + userHospital + '\'' +
                ", userConsultPhone='" + userConsultPhone + '\'' +
                ", helperAccount='" + helperAccount + '\'' +
                ", helperHeadurl='" + helperHeadurl + '\'' +
                ", helperName='" + helperName + '\'' +
                ", maxCsuCount='" + maxCsuCount + '\'' +
                ", yunxinToken='" + yunxinToken + '\'' +
                ", userQrImgUrl='" + userQrImgUrl + '\'' +
                ", userDeptName='" + userDeptName + '\'' +
                '}';
    }
}
