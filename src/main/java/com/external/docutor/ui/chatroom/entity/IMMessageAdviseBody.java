/*
 * Holds the fields of an Advise chat attachment. Each Gson @SerializedName key matches a key that
 * AdvisePresenter.sendAdvise2User writes into its JSON content: type, dp_name, famousid, adviseid,
 * advise, question, evalid and recommend. Gson can therefore read that JSON content back into this
 * class, and the getters and setters only read and write the fields.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.annotations.SerializedName;

public class IMMessageAdviseBody {

    /**
     * The sender sets this to "Advise", the same value it stores as the attachment type.
     */
    @SerializedName("type")
    private String type;
    @SerializedName("dp_name")
    private String dpName;
    @SerializedName("famousid")
    private String famousid;
    @SerializedName("adviseid")
    private String adviseId;
    /**
     * The Java name differs from the JSON key. The advice text arrives under "advise", so changing
     * the annotation would stop sent messages from filling this field.
     */
    @SerializedName("advise")
    private String adviseContent;
    /**
     * Filled from the "question" key, which holds the patient's question text in the sent JSON.
     */
    @SerializedName("question")
    private String userQuestion;
    @SerializedName("evalid")
    private String evalId;
    @SerializedName("recommend")
    private String recommend;


    public String getFamousid() {
        return famousid;
    }

    public void setFamousid(String famousid) {
        this.famousid = famousid;
    }

    public String getEvalId() {
        return evalId;
    }

    public void setEvalId(String evalId) {
        this.evalId = evalId;
    }

    public String getAdviseContent() {
        return adviseContent;
    }

    public void setAdviseContent(String adviseContent) {
        this.adviseContent = adviseContent;
    }

    public String getUserQuestion() {
        return userQuestion;
    }

    public void setUserQuestion(String userQuestion) {
        this.userQuestion = userQuestion;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getAdviseId() {
        return adviseId;
    }

    public void setAdviseId(String adviseId) {
        this.adviseId = adviseId;
    }

    public String getDpName() {
        return dpName;
    }

    public void setDpName(String dpName) {
        this.dpName = dpName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints the fields in a different order from their declaration. A null field prints
        // inside its quotes as the word null, e.g. famousid='null'.
        return "IMMessageAdviseBody{" +
                "famousid='" + famousid + '\'' +
                ", evalId='" + evalId + '\'' +
                ", adviseContent='" + adviseContent + '\'' +
                ", userQuestion='" + userQuestion + '\'' +
                ", recommend='" + recommend + '\'' +
                ", adviseId='" + adviseId + '\'' +
                ", dpName='" + dpName + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
