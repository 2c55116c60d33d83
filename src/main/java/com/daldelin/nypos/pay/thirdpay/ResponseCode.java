/*
 * Result code strings shared by payment flows; success is "00" and an unknown result is "-1".
 */
package com.daldelin.nypos.pay.thirdpay;

public class ResponseCode {

	public static final String SUCC		 = "00";	/* 业务处理成功 */
	public static final String UNKNOW	 = "-1";	/* 未知结果 */
	public static final String ERROR_PAY_TYPE			 = "FP01";	/* 支付类型错误 */
	public static final String ERROR_AMOUNT				 = "FP02";	/* 金额错误 */
	/**
	 * Codes compare by value, and several names share one: FP03 through FP07 each appear twice, so
	 * a received code alone cannot tell such a pair apart.
	 */
	public static final String USER_CANCEL		 = "FP03";	/* 用户取消 	*/
	public static final String ERROR_KEY		 = "FP03";	/* 密钥错误 	*/
	public static final String SCAN_TIMEOUT 		 = "FP04";	/* 扫码超时	*/
	public static final String ERROR_ORG_SYS_ORDER_ID			 = "FP04";	/* 原系统流水号错误		*/
	public static final String BIND_SERVER_FAILD	 = "FP05";  /* 绑定服务失败*/
	public static final String ERROR_ORG_TERM_SEQ_ID 		 = "FP05";	/* 原终端流水号错误	*/
	public static final String ERROR_PPARAM		 = "FP06";  /* 透传参数错误	*/
	public static final String ERROR_ORG_TRAN_DT_ID	 = "FP06";  /* 原交易日期错误	*/
	public static final String ERROR_TMS	 = "FP07";  /* TMS*/
	public static final String ERROR_IN_CARD_ID	 = "FP07";  /* 卡号错误	*/
	public static final String ORDER_ID	 = "FP08";
	
}
