/*
 * Holds one page of an account's money records as parsed from JSON, with Gson filling each field
 * through its SerializedName key. The outer entity adds only the record list to BaseEntity's reply
 * fields, and each nested MoneyDetails is one record.
 */
package com.external.docutor.ui.income.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

import java.util.List;

/**
 * <p>用户的收支明细</p>
 *
 */

public class MyIncomeDetailsEntity extends BaseEntity {
    /**
     * The JSON array is read from the key "capitalls"; when that key is absent from the reply,
     * Gson leaves this list null.
     */
    @SerializedName("capitalls")
    private List<MoneyDetails> moneyDetailsList;

    public List<MoneyDetails> getMoneyDetailsList() {
        return moneyDetailsList;
    }

    public void setMoneyDetailsList(List<MoneyDetails> moneyDetailsList) {
        this.moneyDetailsList = moneyDetailsList;
    }

    @Override
    public String toString() {
        return "MyIncomeDetailsEntity{" +
                "moneyDetailsList=" + moneyDetailsList +
                '}';
    }

    /**
     * createtime : 1504429735
     * money_typename : 现金券
     * money : -5
     */
    public static class MoneyDetails {
        /**
         * Every value, including the time and the amount, is kept as a string, so the sample
         * amount of -5 arrives as "-5" and any arithmetic or sorting needs a parse first.
         */
        @SerializedName("createtime")
        private String createTime;
        @SerializedName("money_typename")
        private String moneyTypeName;
        @SerializedName("money")
        private String money;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getMoneyTypeName() {
            return moneyTypeName;
        }

        public void setMoneyTypeName(String moneyTypeName) {
            this.moneyTypeName = moneyTypeName;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        @Override
        public String toString() {
            return "MoneyDetails{" +
                    "createTime='" + createTime + '\'' +
                    ", moneyTypeName='" + moneyTypeName + '\'' +
                    ", money='" + money + '\'' +
                    '}';
        }
    }
}
