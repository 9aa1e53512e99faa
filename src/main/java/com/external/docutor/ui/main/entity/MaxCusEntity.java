/*
 * Holds the response field max_csu, a maximum consultation count kept as a string; toString also
 * prints code and msg inherited from BaseEntity.
 */
package com.external.docutor.ui.main.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

/**
 * 最大咨询数
 */
public class MaxCusEntity extends BaseEntity {
    /**
     * Parse before comparing, for example Integer.parseInt on "5"; a missing key leaves null.
     */
    @SerializedName("max_csu")
    private String maxCsu;

    public String getMaxCsu() {
        return maxCsu;
    }

    public void setMaxCsu(String maxCsu) {
        this.maxCsu = maxCsu;
    }

    @Override
    public String toString() {
        return "MaxCusEntity{" +
                " code='" + code + '\'' +
                ", msg ='" + msg + '\'' +
                ", maxCsu='" + maxCsu + '\'' +
                '}';
    }
}
