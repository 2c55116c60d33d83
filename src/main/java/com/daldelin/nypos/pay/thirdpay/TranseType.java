package com.daldelin.nypos.pay.thirdpay;

/**
 * Transaction type codes as strings from "900" upward. The numbers 919 and 931 through 939 are
 * unused.
 */
public interface TranseType {

	/**
	 * 签到
	 */
	String SIGN_TYPE = "900";

	/**
	 * 余额查询
	 */
	String BANLANCE_TYPE = "901";

	/**
	 * 消费接口
	 */
	String CONSUME_TYPE = "902";

	/**
	 * 撤销接口
	 */
	String REVOKE_TYPE = "903";

	/**
	 * 退货接口
	 */
	String REFUND_TYPE = "904";

	/**
	 * 扫码支付
	 */
	String SCAN_PAY_TYPE = "905";

	/**
	 * 扫码撤销
	 */
	String SCAN_REVOKE_TYPE = "906";

	/**
	 * 扫码退货
	 */
	String SCAN_REFUND_TYPE = "907";

	/**
	 * 预授权
	 */
	String PRE_AUTH = "908";

	/**
	 * 预授权完成
	 */
	String PRE_AUTH_COM = "909";

	/**
	 * 预授权撤销
	 */
	String PRE_AUTH_REVOKE = "910";

	/**
	 * 预授权完成撤销
	 */
	String PRE_AUTH_REVOKE_COM = "911";

	/**
	 * 转账
	 */
	String ORDER_THRANSFER_TYPE = "912";

	/**
	 * 补单
	 */
	String ORDER_UPTOP_TYPE = "913";

	// 三方交易开始

	/**
	 * 订单查询
	 */
	String ORDER_QUERY_TYPE = "914";

	/**
	 * 订单支付
	 */
	String ORDER_PAY_TYPE = "915";

	/**
	 * 订单状态通知
	 */
	String ORDER_NOTICE_TYPE = "916";

	/**
	 * 之前交易结果查询
	 */
	String ORDER_RESULT_QUERY_TYPE = "917";

	/**
	 * 激活密钥
	 */
	String ACTIVE_KEY_TYPE = "918";

	/**
	 * 第三方打印
	 */
	String THIRD_PRINT_TYPE = "920";

	/**
	 * 最后一笔交易重打印
	 */
	String LAST_REPRINT = "921";

	/**
	 * 任意交易重打印
	 */
	String ANY_REPRINT = "922";
	/**
	 * 结算
	 */
	String SETTLE = "923";

	/**
	 * 打印交易明细
	 */
	String PRINT_DETAIL = "924";

	/**
	 * 重新结算
	 */
	String RESETTLE = "925";

	String PRINT_SUM = "926"; // 打印交易汇总

	String UPLOAD_LOG = "927";// 上传日志

	/**
	 * Both this and ORDER_THRANSFER_TYPE are described as transfer, but they are distinct codes:
	 * 928 and 912.
	 */
	String BX_THRANSFER_TYPE = "928"; // 转账

	String QUERY_ORDER = "929";// 查询订单

	String PAY_ORDER = "930";// 下载订单

	/**
	 * Jumps to 940 after 930; there is no existing note for this code.
	 */
	String SCAN_STR = "940";

	String ACTIVE_FLOW = "941";// 免密升级中下载APK这一事务交易号
}
