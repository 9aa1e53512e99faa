/*
 * Holds the result of a version check as Gson fills it from JSON. Each @SerializedName key, such
 * as new_version or version_path, maps to one string field. The status code and message are
 * inherited from BaseEntity and set directly by the extra constructors.
 */
package com.external.docutor.ui.main.entity;

import com.google.gson.annotations.SerializedName;
import com.jaydenxiao.common.base.BaseEntity;

/**
 * 功能：   检测更新
 */
public class VersionEntity extends BaseEntity {

    /**
     * Every field starts as an empty string. Gson uses the no-argument constructor, so a key
     * missing from the JSON leaves "" rather than null; only an explicit JSON null gives null.
     */
    @SerializedName("new_version")
    private String newVersion = "";
    @SerializedName("version_msg")
    private String updateContent = "";
    @SerializedName("version_path")
    private String updateApkUrl = "";
    @SerializedName("version_dialog")
    private String versionDialog = "";

    @SerializedName("version_code")
    private String versionCode = "";
    @SerializedName("version_desc")
    private String versionDesc = "";

    public VersionEntity() {
        super();
    }

    /**
     * Turns a numeric status into the string form that BaseEntity stores, e.g. 200 becomes "200",
     * so both constructors leave code as a string.
     */
    public VersionEntity(int code, String msg) {
        super();
        this.code = "" + code;
        this.msg = msg;
    }

    public VersionEntity(String code, String msg) {
        super();
        this.code = code;
        this.msg = msg;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getVersionDialog() {
        return versionDialog;
    }

    public void setVersionDialog(String versionDialog) {
        this.versionDialog = versionDialog;
    }

    public String getUpdateApkUrl() {
        return updateApkUrl;
    }

    public void setUpdateApkUrl(String updateApkUrl) {
        this.updateApkUrl = updateApkUrl;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    @Override
    public String toString() {
        // Lists the inherited code and msg along with all six version fields, in declaration
        // order.
        return "VersionEntity{" +
                "code='" + code + '\'' +
                ", msg='" + msg + '\'' +
                ", newVersion='" + newVersion + '\'' +
                ", updateContent='" + updateContent + '\'' +
                ", updateApkUrl='" + updateApkUrl + '\'' +
                ", versionDialog='" + versionDialog + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionDesc='" + versionDesc + '\'' +
                '}';
    }
}
