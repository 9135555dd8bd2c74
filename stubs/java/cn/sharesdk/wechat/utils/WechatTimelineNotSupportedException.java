// Stand-in for ShareSDK's error "this WeChat cannot share to Moments".
package cn.sharesdk.wechat.utils;

public class WechatTimelineNotSupportedException extends Exception {
}
