/*
 * A Serializable bundle of chat parameters handed between screens. It holds the doctor, user,
 * order, patient, evaluation, NIM and WeChat ids, plus an optional phone-consult entry and an
 * optional face-consult entry. Each String field starts as "", idenFrom starts at 0 and isEnd at
 * false, so the getters return "" instead of null until a setter stores null. Java serialization
 * writes every non-transient field, so phoneEntity and faceEntity must hold Serializable objects
 * or null when this object is serialized.
 */
package com.external.docutor.ui.chatroom.entity;

import com.external.docutor.ui.main.entity.FaceConsultEntity;
import com.external.docutor.ui.main.entity.PhoneUserListEntity;

import java.io.Serializable;

/**
 * <h3>Description</h3>
 * Activity跳转参数实体
 */
public class ChatParamsEntity implements Serializable {
    //1 手机 2 公众号 3面诊
    private int idenFrom = 0;
    //医生ID
    private String kfAccount = "";
    //医生头像
    private String kfAvatar = "";
    //医生电话
    private String kfPhone = "";
    //用户帐号
    private String userAccount = "";
    //用户头像
    private String userAvatar = "";
    //用户昵称
    private String userNice = "";
    //开始时间
    private String startTime = "";
    //结束时间
    private String endTime = "";
    //预约时间
    private String appointTime = "";
    //咨询状态  4开始电话咨询
    private String recordStatus = "";
    //状态
    private String orderStatus = "";
    //订单
    private String orderId = "";
    //结束标识
    private boolean isEnd = false;
    //患者id
    private String ptid = "";
    //患者姓名
    private String ptName = "";
    //患者性别
    private String ptSex = "";
    //患者年龄
    private String ptAge = "";
    //需要提问的内容
    private String question = "";
    //患者图片
    private String imgs = "";
    //评分
    private String evalVal = "";
    //评分内容
    private String evalText = "";
    //NIM软件ID
    private String messageNimId = "";
    //会诊ID
    private String faId = "";
    //医生电话
    private String docPhone = "";

    //微信ID
    private String openId = "";

    /**
     * Returns "" until a WeChat id is set.
     */
    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    //电话咨询数据
    private PhoneUserListEntity.Customerls phoneEntity = null;

    /**
     * Writes the same isEnd flag as setIsEnd; either setter name can be used.
     */
    public void setEnd(boolean end) {
        isEnd = end;
    }

    //会诊接诊
    private FaceConsultEntity.Customerls faceEntity = null;

    /**
     * Stays null unless this chat was opened from a face-consult entry, so callers must null-check
     * it.
     */
    public FaceConsultEntity.Customerls getFaceEntity() {
        return faceEntity;
    }

    /**
     * Stores the given reference as is, without copying it.
     */
    public void setFaceEntity(FaceConsultEntity.Customerls faceEntity) {
        this.faceEntity = faceEntity;
    }
    /**
     * Stays null unless a phone-consult entry was set, so callers must null-check it.
     */
    public PhoneUserListEntity.Customerls getPhoneEntity() {
        return phoneEntity;
    }

    public void setPhoneEntity(PhoneUserListEntity.Customerls phoneEntity) {
        this.phoneEntity = phoneEntity;
    }

    /**
     * imgs is a single String, so any list of pictures has to be encoded inside one value.
     */
    public String getImgs() {
        return imgs;
    }

    public void setImgs(String imgs) {
        this.imgs = imgs;
    }

    public String getPtName() {
        return ptName;
    }

    public void setPtName(String ptName) {
        this.ptName = ptName;
    }

    public String getPtSex() {
        return ptSex;
    }

    public void setPtSex(String ptSex) {
        this.ptSex = ptSex;
    }

    public String getPtAge() {
        return ptAge;
    }

    public void setPtAge(String ptAge) {
        this.ptAge = ptAge;
    }

    public String getDocPhone() {
        return docPhone;
    }

    public void setDocPhone(String docPhone) {
        this.docPhone = docPhone;
    }

    public String getFaId() {
        return faId;
    }

    public void setFaId(String faId) {
        this.faId = faId;
    }

    public String getMessageNimId() {
        return messageNimId;
    }

    public void setMessageNimId(String messageNimId) {
        this.messageNimId = messageNimId;
    }

    public String getEvalVal() {
        return evalVal;
    }

    public void setEvalVal(String evalVal) {
        this.evalVal = evalVal;
    }

    public String getEvalText() {
        return evalText;
    }

    public void setEvalText(String evalText) {
        this.evalText = evalText;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    /**
     * Reads the same flag as getIsEnd.
     */
    public boolean isEnd() {
        return isEnd;
    }

    public String getPtid() {
        return ptid;
    }

    public void setPtid(String ptid) {
        this.ptid = ptid;
    }

    /**
     * A second reader of isEnd, matching the setIsEnd naming.
     */
    public boolean getIsEnd() {
        return isEnd;
    }

    /**
     * Writes the same field as setEnd.
     */
    public void setIsEnd(boolean end) {
        isEnd = end;
    }

    /**
     * 0 is the default and matches none of the 1, 2 or 3 source codes, so a 0 means the source was
     * never set.
     */
    public int getIdenFrom() {
        return idenFrom;
    }

    /**
     * Any int is accepted; nothing limits it to 1, 2 or 3.
     */
    public void setIdenFrom(int idenFrom) {
        this.idenFrom = idenFrom;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getKfPhone() {
        return kfPhone;
    }

    public void setKfPhone(String kfPhone) {
        this.kfPhone = kfPhone;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * Status values are kept as Strings, so compare them with equals, for example
     * "4".equals(getRecordStatus()).
     */
    public String getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        this.recordStatus = recordStatus;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getKfAvatar() {
        return kfAvatar;
    }

    public void setKfAvatar(String kfAvatar) {
        this.kfAvatar = kfAvatar;
    }

    /**
     * Returns the account exactly as stored; use getUserAccountForNim when the NIM form is needed.
     */
    public String getUserAccount() {
        return userAccount;
    }

    /**
     * Removes every hyphen, so "12-34-5" becomes "12345" and "" stays "". If setUserAccount(null)
     * was called, this throws a NullPointerException, whereas getUserAccount just returns null.
     */
    public String getUserAccountForNim() {
        return userAccount.replace("-", "");
    }
    /**
     * Both getUserAccount and getUserAccountForNim read this value.
     */
    public void setUserAccount(String userAccount) {
        this.userAccount = userAccount;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getKfAccount() {
        return kfAccount;
    }

    public void setKfAccount(String kfAccount) {
        this.kfAccount = kfAccount;
    }

    public String getUserNice() {
        return userNice;
    }

    public void setUserNice(String userNice) {
        this.userNice = userNice;
    }

    /**
     * Lists every field, including the toString of the nested phone and face entities, which
     * prints as null when they are unset.
     */
    @Override
    public String toString() {
        return "ChatParamsEntity{" +
                "idenFrom=" + idenFrom +
                ", kfAccount='" + kfAccount + '\'' +
                ", kfAvatar='" + kfAvatar + '\'' +
                ", kfPhone='" + kfPhone + '\'' +
                ", userAccount='" + userAccount + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", userNice='" + userNice + '\'' +
                ", startTime='" + startTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", appointTime='" + appointTime + '\'' +
                ", recordStatus='" + recordStatus + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", orderId='" + orderId + '\'' +
                ", isEnd=" + isEnd +
                ", ptid='" + ptid + '\'' +
                ", ptName='" + ptName + '\'' +
                ", ptSex='" + ptSex + '\'' +
                ", ptAge='" + ptAge + '\'' +
                ", question='" + question + '\'' +
                ", imgs='" + imgs + '\'' +
                ", evalVal='" + evalVal + '\'' +
                ", evalText='" + evalText + '\'' +
                ", messageNimId='" + messageNimId + '\'' +
                ", faId='" + faId + '\'' +
                ", docPhone='" + docPhone + '\'' +
                ", openId='" + openId + '\'' +
                ", phoneEntity=" + phoneEntity +
                ", faceEntity=" + faceEntity +
                '}';
    }
}
