/*
 * A Gson-mapped message body for a face-to-face consultation card. It holds the patient name,
 * appointment time, address, user phone and fee, all as Strings returned unchanged.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * <h3>Description</h3>
 * 重写特殊类单据  面询选项卡
 */
public class IMMessagFaceConsultBillsBody implements Serializable {
    //患者姓名
    @SerializedName("p_name")
    private String pName;

    //面诊时间
    @SerializedName("face_consult_time")
    private String faceConsultTime;

    //面诊地址
    @SerializedName("face_consult_addr")
    private String faceConsultAddr;

    //用户手机
    @SerializedName("user_phone")
    private String  userPhone;

    //支付费用
    @SerializedName("user_fee")
    private String userFee;

    public String getpName() {
        return pName;
    }

    public void setpName(String pName) {
        this.pName = pName;
    }

    public String getFaceConsultTime() {
        return faceConsultTime;
    }

    public void setFaceConsultTime(String faceConsultTime) {
        this.faceConsultTime = faceConsultTime;
    }

    public String getFaceConsultAddr() {
        return faceConsultAddr;
    }

    public void setFaceConsultAddr(String faceConsultAddr) {
        this.faceConsultAddr = faceConsultAddr;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    /**
     * The fee stays text, so any arithmetic or currency formatting must parse it first.
     */
    public String getUserFee() {
        return userFee;
    }

    public void setUserFee(String userFee) {
        this.userFee = userFee;
    }

    /**
     * Prints every field, including the phone number.
     */
    @Override
    public String toString() {
        return "IMMessagFaceConsultBillsBody{" +
                "pName='" + pName + '\'' +
                ", faceConsultTime='" + faceConsultTime + '\'' +
                ", faceConsultAddr='" + faceConsultAddr + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userFee='" + userFee + '\'' +
                '}';
    }
}
