/*
 * A Gson-mapped custom message body for a consultation bill card. It carries the doctor's name,
 * hospital, avatar, account, level and department, the user's text and picture, the patient's
 * name, age and sex, and a hint shown at the bottom. Every getter returns its raw value except
 * getPatientAge, which turns a "years;months;days" string into readable Chinese units and leaves
 * out zero parts.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <h3>Description</h3>
 * 特殊类单据类型实体
 */
public class IMMessagConsultBillsBody implements Serializable {
    /*
    自定义聊天信息字段
     */
    //医生姓名
    @SerializedName("kf_name")
    private String docName;

    //医院名称
    @SerializedName("kf_hospital")
    private String docHospital;

    //头像Url
    @SerializedName("kf_headurl")
    private String docHeadurl;

    //医生账号
    @SerializedName("kf_account")
    private String docAccount;

    //医生等级
    @SerializedName("kf_level")
    private String docLevel;

    //接诊科室
    @SerializedName("kf_yzksname")
    private String docYzksname;

    //用户文本信息
    @SerializedName("textmsg")
    private String userContent;

    //图片地址
    @SerializedName("picmsg")
    private String userPicmsg;

    //年龄
    @SerializedName("pt_age")
    private String patientAge;

    //姓名
    @SerializedName("pt_name")
    private String patientName;

    //患者性别
    @SerializedName("pt_sex")
    private String patientSex;

    //底部提示消息
    @SerializedName("contact")
    private String bottomHint;

    /**
     * Plain accessors like this one return exactly what Gson filled in, or null when the key was
     * absent.
     */
    public String getDocName() {
        return docName;
    }

    public void setDocName(String docName) {
        this.docName = docName;
    }

    public String getDocHospital() {
        return docHospital;
    }

    public void setDocHospital(String docHospital) {
        this.docHospital = docHospital;
    }

    public String getDocHeadurl() {
        return docHeadurl;
    }

    public void setDocHeadurl(String docHeadurl) {
        this.docHeadurl = docHeadurl;
    }

    public String getDocAccount() {
        return docAccount;
    }

    public void setDocAccount(String docAccount) {
        this.docAccount = docAccount;
    }

    public String getDocLevel() {
        return docLevel;
    }

    public void setDocLevel(String docLevel) {
        this.docLevel = docLevel;
    }

    public String getDocYzksname() {
        return docYzksname;
    }

    public void setDocYzksname(String docYzksname) {
        this.docYzksname = docYzksname;
    }

    public String getUserContent() {
        return userContent;
    }

    public void setUserContent(String userContent) {
        this.userContent = userContent;
    }

    public String getUserPicmsg() {
        return userPicmsg;
    }

    public void setUserPicmsg(String userPicmsg) {
        this.userPicmsg = userPicmsg;
    }

    /**
     * Formats the stored age rather than returning it, while toString still prints the raw value.
     */
    public String getPatientAge() {
        // Both null and "" are returned unchanged, so the result can still be null.
        if (patientAge!=null &&!patientAge.equals("")){
            // Splits "3;2;0" into ["3","2","0"]. String.split drops trailing empty pieces, so
            // "3;;" gives just ["3"].
            String[] ageStrs = patientAge.split(";");
            StringBuilder builder = new StringBuilder();
            for (int i=0;i<ageStrs.length;i++){
                // Only the exact text "0" is skipped, so "3;0;5" becomes "3岁5天".
                if (!ageStrs[i].equals("0")){
                    // The position picks the unit: index 0 is years, 1 is months, 2 is days.
                    // Pieces after index 2 match no case and are dropped.
                    switch (i){
                        case 0:{
                            builder.append(ageStrs[i]+"岁");
                            break;
                        }
                        // "0;5;10" reaches this case at index 1 and becomes "5个月10天".
                        case 1:{
                            builder.append(ageStrs[i]+"个月");
                            break;
                        }
                        case 2:{
                            builder.append(ageStrs[i]+"天");
                            break;
                        }
                    }
                }
            }
            // Returns "" when every part is "0", for example "0;0;0".
            return builder.toString();
        }else {
            return patientAge;
        }
    }

    /**
     * Stores the raw value; formatting happens only when it is read.
     */
    public void setPatientAge(String patientAge) {
        this.patientAge = patientAge;
    }

    public String getPatientName() {
        return patientName;
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientSex() {
        return patientSex;
    }

    public void setPatientSex(String patientSex) {
        this.patientSex = patientSex;
    }

    public String getBottomHint() {
        return bottomHint;
    }

    public void setBottomHint(String bottomHint) {
        this.bottomHint = bottomHint;
    }

    /**
     * Shows patientAge in its raw form, not the formatted one.
     */
    @Override
    public String toString() {
        return "IMMessageConsultBillsBody{" +
                "docName='" + docName + '\'' +
                ", docHospital='" + docHospital + '\'' +
                ", docHeadurl='" + docHeadurl + '\'' +
                ", docAccount='" + docAccount + '\'' +
                ", docLevel='" + docLevel + '\'' +
                ", docYzksname='" + docYzksname + '\'' +
                ", userContent='" + userContent + '\'' +
                ", userPicmsg='" + userPicmsg + '\'' +
                ", patientAge='" + patientAge + '\'' +
                ", patientName='" + patientName + '\'' +
                ", patientSex='" + patientSex + '\'' +
                ", bottomHint='" + bottomHint + '\'' +
                '}';
    }
}
