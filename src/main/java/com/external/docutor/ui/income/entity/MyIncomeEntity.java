/*
 * Carries the account's income summary from the server reply: balance, total income, cash-out
 * status and the cash-out ceiling, each mapped from a short JSON key by Gson. The response code
 * and message come from BaseEntity, and the presenter checks the code before it passes these
 * values on.
 */
package com.external.docutor.ui.income.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

/**
 * <p>
 *     我的收入
 * </p>
 */

public class MyIncomeEntity extends BaseEntity {

    /**
     * remain : 66
     * cashing : 正常
     * income : 246
     * cashmax : 555
     */
    //余额
    @SerializedName("remain")
    private String userRemain;
    //累计收入
    @SerializedName("income")
    private String userTotalIncome;
    //提现状态
    @SerializedName("cashing")
    private String userCashingStatus;
    //最大提现金额
    @SerializedName("cashmax")
    private String maxCashingCount;

    /**
     * All four fields are strings, so a remain of 66 arrives as "66" and the status is text rather
     * than a flag; comparing the balance with cashmax needs both parsed first.
     */
    public String getUserRemain() {
        return userRemain;
    }

    public void setUserRemain(String userRemain) {
        this.userRemain = userRemain;
    }

    public String getUserTotalIncome() {
        return userTotalIncome;
    }

    public void setUserTotalIncome(String userTotalIncome) {
        this.userTotalIncome = userTotalIncome;
    }

    public String getUserCashingStatus() {
        return userCashingStatus;
    }

    public void setUserCashingStatus(String userCashingStatus) {
        this.userCashingStatus = userCashingStatus;
    }

    /**
     * Returns the raw cashmax string with no parsing or bound check.
     */
    public String getMaxCashingCount() {
        return maxCashingCount;
    }

    public void setMaxCashingCount(String maxCashingCount) {
        this.maxCashingCount = maxCashingCount;
    }

    @Override
    public String toString() {
        return "MyIncomeEntity{" +
                "userRemain='" + userRemain + '\'' +
                ", userTotalIncome='" + userTotalIncome + '\'' +
                ", userCashingStatus='" + userCashingStatus + '\'' +
                ", maxCashingCount='" + maxCashingCount + '\'' +
                '}';
    }
}
