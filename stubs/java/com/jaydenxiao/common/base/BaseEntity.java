/* Stand-in for the unserved common MVP library (com.jaydenxiao.common): written from the app's calls. */
package com.jaydenxiao.common.base;

import java.io.Serializable;

/** A server reply: "code" ("0" is success) and "msg". */
public class BaseEntity implements Serializable {
    protected String code;
    protected String msg;

    public BaseEntity() {
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
