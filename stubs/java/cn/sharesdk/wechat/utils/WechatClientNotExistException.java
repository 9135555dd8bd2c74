// Stand-in for ShareSDK's error "the WeChat app is not installed".
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Exception {
    public WechatClientNotExistException() {
        super("微信客户端未安装");
    }
}
