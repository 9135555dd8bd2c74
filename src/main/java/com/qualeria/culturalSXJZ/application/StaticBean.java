package com.qualeria.culturalSXJZ.application;

import android.graphics.Bitmap;

/**
 * 全局静态变量
 */
public class StaticBean {
    /** 外部跳转时首页要选中的 tab，-1 为不跳转 */
    public static int homeIndex = -1;
    /** 列表进详情时的共享图片 */
    public static Bitmap AnimationBitMap;
    /** 支付宝支付状态 0 未支付 1 成功 2 失败 */
    public static int ALI_payStatus = 0;
    /** 微信支付的订单 id */
    public static String WXorderId;
    public static boolean isneedUpdataOrderList = false;
    public static boolean isNeedUpdata_comment = false;
    public static boolean isNeedUpdata_fixtag = false;
}
