package com.meltavan.xfb.pay.model;

/**
 * 支付通道
 */
public enum PayChannel {
    /** 微信 */
    WEIXIN,
    /** 支付宝 */
    ALIPAY,
    /** 支付宝2.0 */
    ALIPAY2,
    /** 百度钱包 */
    BAIDU,
    /** QQ钱包 */
    QQ,
    /** 京东钱包 */
    JD,
    /** 公众号支付 */
    JSAPI,
    /** 会员卡 */
    MEMBERCARD,
    /** 优惠券 */
    COUPONS,
    /** 红包 */
    REDPACKET,
    /** 现金 */
    CASH,
    /** 现金（报表） */
    XIANJIN,
    /** POS刷卡 */
    POS,
    /** 快捷POS */
    QPOS,
    /** A90 POS */
    A90POS,
    /** 超级收银 */
    SUPERCASH
}
