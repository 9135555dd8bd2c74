/*
 * Wraps the raw result map of a payment call into three named strings. Unlike the other entities
 * shown, it does not extend BaseBean.
 */
package com.qualeria.culturalSXJZ.entity;

import java.util.Map;

/** 支付宝 payV2 返回的结果 */
public class PayResult {

    private String resultStatus; //9000 成功 6001 取消
    private String result;
    private String memo;

    /**
     * Any key absent from the map leaves its field null, and a null map throws
     * NullPointerException.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
