/*
 * A Gson-mapped result of an advice submission. It adds the server's adviseid and evalid keys to
 * the code and msg fields inherited from BaseEntity.
 */
package com.external.docutor.ui.chatroom.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

public class AdviseEntity extends BaseEntity {

    @SerializedName("adviseid")
    private String adviseId;

    @SerializedName("evalid")
    private String evalId;

    public String getAdviseId() {
        return adviseId;
    }

    public void setAdviseId(String adviseId) {
        this.adviseId = adviseId;
    }

    public String getEvalId() {
        return evalId;
    }

    public void setEvalId(String evalId) {
        this.evalId = evalId;
    }

    /**
     * Prints the inherited code and msg fields together with both ids, which helps when logging
     * the whole response.
     */
    @Override
    public String toString() {
        return "AdviseEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", adviseId='" + adviseId + '\'' +
                ", evalId='" + evalId + '\'' +
                '}';
    }
}
