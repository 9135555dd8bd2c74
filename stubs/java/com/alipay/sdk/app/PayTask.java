// Stand-in for Alipay's PayTask (billing): payV2 answers unpaid ("4000", 订单支付失败) unless a test called setPaidForTest(true).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    // 仅供测试调用, 正式代码不得调用
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Returns a fixed result at once in this stub; Alipay's payV2 runs the payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("memo", "");
            result.put("result", "{\"code\":\"10000\",\"msg\":\"Success\"}");
        } else {
            result.put("resultStatus", "4000");
            result.put("memo", "订单支付失败");
            result.put("result", "");
        }
        return result;
    }
}
