/*
 * A minimal reply of two plain strings, returned exactly as set.
 */
package com.qualeria.culturalSXJZ.entity;

import com.qualeria.culturalSXJZ.base.BaseBean;

/** 通用接口结果：status 状态码，data 为字符串（提示、图片地址、数量或支付串） */
public class ResultBean extends BaseBean {

    private String status;
    /**
     * One string serves every use, so callers parse it according to the request they made.
     */
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
