package com.torbedor.iReader.Platform.Share;

/**
 * ShareType.getEnum maps server type strings to these values. NOTE has no string there.
 */
public enum ShareEnum {
    WEIBO,        //微博
    QQ,           //qq
    QQ_ZONE,        //qq空间
    WEIXIN,          //微信好友
    WEIXIN_FRIEND,   //微信朋友圈
    SMS,             //短信
    ALIPAY,          //支付宝
    FB,              // facebook
    GPLUS,           //Google+
    LINE,             //line
    TW,              // Twitter
    NONE,            //调起系统分享需要
    OTHER,            //其他应用         不包含在分享列表
    INVITE,           //应用邀请
    NOTE,          //记笔记
    WHATSAPP,       //whatsapp
    COPYLINK;
}
