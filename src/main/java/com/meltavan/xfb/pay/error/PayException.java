/*
 * Carries a payment error code and message as an unchecked exception, and separately turns a
 * numeric error code into a short on-screen message. The setters return the same instance, so a
 * caller can configure and throw in one expression. showErrorToast is static and stateless: it
 * reads no exception fields, picks text for the given code from either the app's string resources
 * or a literal, and passes it to ToastUtil.showMessage exactly once per call. Codes not listed in
 * its switch fall through to a generic unknown-error text.
 */
package com.meltavan.xfb.pay.error;

import android.content.Context;

import com.meltavan.xfb.pay.R;
import com.meltavan.xfb.pay.util.ToastUtil;

/**
 * Unchecked exception for payment failures. Each PayException instance holds its own code and
 * message.
 */
public class PayException extends RuntimeException{
	
	/**
	 * Fixed serial version for the Serializable contract inherited through RuntimeException; if
	 * the fields change and this value does not, previously serialized instances may no longer
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	// 错误码
	private int errorCode = -1;
	// 错误信息
	private String errorMessage = "";
	
	/**
	 * Returns this instance's code. It is -1 until a setter runs.
	 */
	public int getErrorCode() {
		// Returns the value from whichever setter ran last, so setErrorCode(5) followed by
		// setErrorCodeAndMessage(7, ...) reports 7.
		return errorCode;
	}
	
	/**
	 * 设置错误码
	 * @param errorCode
	 * @return
	 */
	public PayException setErrorCode(int errorCode){
		// Writes this instance's field. Returns this so the call can be chained into a throw
		// statement.
		this.errorCode = errorCode;
		return this;
	}
	
	/**
	 * 设置错误码和错误信息
	 * @param errorCode
	 * @param errorMessage
	 * @return
	 */
	public PayException setErrorCodeAndMessage(int errorCode,String errorMessage){
		// Both values belong to this instance only.
		this.errorCode = errorCode;
		// The message is stored as given, with no null check, and replaces the empty-string
		// default; it lives in its own field and is not passed to the RuntimeException
		// constructor, so getMessage() is not affected by it.
		this.errorMessage = errorMessage;
		return this;
	}
	
	
	/**
	 * Shows one toast for errCode and returns nothing. mContext is read only in branches that look
	 * up a resource string; branches with literal text, including the default, never touch it.
	 * Several codes share a text: 1, 5 and 8 all show err_request_failed, 2 and 99 show
	 * err_server_busy, and 229 and 2001 show err_pay_failed.
	 */
	public static void showErrorToast(Context mContext,int errCode) {
		// Every branch, including the default, overwrites this before display, so the initial
		// value only matters if a new branch is added without assigning message.
		String message = "未知异常";
		
		// Codes are matched exactly and the listed values are sparse, so for example 9, 10, 13 and
		// 244 have no case and reach the default branch.
		switch (errCode) {
		
		// Each branch assigns message, shows it itself and then breaks; no case falls through into
		// the next, so one call never shows two toasts.
		case 0:
			// Each argument names a string of the app's built resources; an id outside them makes
			// getString throw Resources.NotFoundException.
			message = mContext.getResources().getString(R.string.err_no_network);
			ToastUtil.showMessage(message);
			break;
		case 1:
			message = mContext.getResources().getString(R.string.err_request_failed);
			ToastUtil.showMessage(message);
			break;
		case 2:
			message = mContext.getResources().getString(R.string.err_server_busy);
			ToastUtil.showMessage(message);
			break;
		case 3:
			message = mContext.getResources().getString(R.string.err_server_response);
			ToastUtil.showMessage(message);
			break;
		case 4:
			message = mContext.getResources().getString(R.string.err_request_params);
			ToastUtil.showMessage(message);
			break;
		case 5:
			message = mContext.getResources().getString(R.string.err_request_failed);
			ToastUtil.showMessage(message);
			break;
		case 6:
			// Codes 6 and 7 use fixed literal text rather than a resource, so this text does not
			// follow the device language.
			message = "数据加密异常";
			ToastUtil.showMessage(message);
			break;
		case 7:
			message = "数据解析异常";
			ToastUtil.showMessage(message);
			break;
		case 8:
			message = mContext.getResources().getString(R.string.err_request_failed);
			ToastUtil.showMessage(message);
			break;
		case 11:
			message = mContext.getResources().getString(R.string.err_code_11);
			ToastUtil.showMessage(message);
			break;
		case 12:
			message = mContext.getResources().getString(R.string.err_code_12);
			ToastUtil.showMessage(message);
			break;
		case 14:
			message = mContext.getResources().getString(R.string.err_code_14);
			ToastUtil.showMessage(message);
			break;
		case 17:
			message = mContext.getResources().getString(R.string.err_code_17);
			ToastUtil.showMessage(message);
			break;
		case 18:
			message = mContext.getResources().getString(R.string.err_code_18);
			ToastUtil.showMessage(message);
			break;
		case 22:
			message = mContext.getResources().getString(R.string.err_no_more_data);
			ToastUtil.showMessage(message);
			break;
		// Code 30 is another literal-text branch; like 6 and 7 it reads nothing from mContext.
		case 30:
			message = "订单号已存在！";
			ToastUtil.showMessage(message);
			break;
		case 51:
			message = mContext.getResources().getString(R.string.err_code_51);
			ToastUtil.showMessage(message);
			break;
		case 75:
			message = mContext.getResources().getString(R.string.err_code_75);
			ToastUtil.showMessage(message);
			break;
		case 99:
			message = mContext.getResources().getString(R.string.err_server_busy);
			ToastUtil.showMessage(message);
			break;
		case 105:
			message = mContext.getResources().getString(R.string.err_code_105);
			ToastUtil.showMessage(message);
			break;
		case 112:
			message = mContext.getResources().getString(R.string.err_code_112);
			ToastUtil.showMessage(message);
			break;
		case 113:
			message = mContext.getResources().getString(R.string.err_code_113);
			ToastUtil.showMessage(message);
			break;
		case 114:
			message = mContext.getResources().getString(R.string.err_code_114);
			ToastUtil.showMessage(message);
			break;
		case 115:
			message = mContext.getResources().getString(R.string.err_code_115);
			ToastUtil.showMessage(message);
			break;
		case 116:
			message = mContext.getResources().getString(R.string.err_code_116);
			ToastUtil.showMessage(message);
			break;
		case 211:
			message = mContext.getResources().getString(R.string.err_code_211);
			ToastUtil.showMessage(message);
			break;
		case 212:
			message = mContext.getResources().getString(R.string.err_code_212);
			ToastUtil.showMessage(message);
			break;
		case 214:
			message = mContext.getResources().getString(R.string.err_code_214);
			ToastUtil.showMessage(message);
			break;
		case 222:
			message = mContext.getResources().getString(R.string.err_code_222);
			ToastUtil.showMessage(message);
			break;
		case 223:
			message = mContext.getResources().getString(R.string.err_code_223);
			ToastUtil.showMessage(message);
			break;
		case 229:
			message = mContext.getResources().getString(R.string.err_pay_failed);
			ToastUtil.showMessage(message);
			break;
		case 230:
			message = mContext.getResources().getString(R.string.err_code_230);
			ToastUtil.showMessage(message);
			break;
		case 232:
			message = mContext.getResources().getString(R.string.err_code_232);
			ToastUtil.showMessage(message);
			break;
		case 238:
			message = mContext.getResources().getString(R.string.err_code_238);
			ToastUtil.showMessage(message);
			break;
		case 239:
			message = mContext.getResources().getString(R.string.err_code_239);
			ToastUtil.showMessage(message);
			break;
		case 240:
			message = mContext.getResources().getString(R.string.err_code_240);
			ToastUtil.showMessage(message);
			break;
			
		//------------------------------------ 红包、优惠劵错误处理 ------------------------------ //
		
		case 241:
			// From 241 to 266 every branch except 252 shows literal text, so this block needs no
			// resource entries; 244 has no branch and shows the unknown-error text.
			message = "优惠劵已使用！";
			ToastUtil.showMessage(message);
			break;
		case 242:
			message = "无效会员！";
			ToastUtil.showMessage(message);
			break;
		case 243:
			message = "优惠劵已锁定！";
			ToastUtil.showMessage(message);
			break;
		case 245:
			message = "优惠劵已失效！";
			ToastUtil.showMessage(message);
			break;
		case 246:
			message = "优惠劵不是当前商户的！";
			ToastUtil.showMessage(message);
			break;
		case 247:
			message = "红包不是当前商的！";
			ToastUtil.showMessage(message);
			break;
		case 248:
			message = "店面不适配！";
			ToastUtil.showMessage(message);
			break;
		case 249:
			message = "红包已使用！";
			ToastUtil.showMessage(message);
			break;
		case 250:
			message = "红包已锁定！";
			ToastUtil.showMessage(message);
			break;
		case 251:
			message = "红包已失效！";
			ToastUtil.showMessage(message);
			break;
		// 252 is the only code in the 241 to 266 run that reads a resource string, so err_code_252
		// must exist in the app's resources.
		case 252:
			message = mContext.getResources().getString(R.string.err_code_252);
			ToastUtil.showMessage(message);
			break;
		case 253:
			message = "满立减已过期！";
			ToastUtil.showMessage(message);
			break;
		case 254:
			message = "满立减活动不参与和红包同时使用！";
			ToastUtil.showMessage(message);
			break;
		case 255:
			message = "满立减活动不参与和优惠劵同时使用！";
			ToastUtil.showMessage(message);
			break;
		case 256:
			message = "金额不满足使用满立减！";
			ToastUtil.showMessage(message);
			break;
		case 257:
			message = "优惠劵码不存在！";
			ToastUtil.showMessage(message);
			break;
		case 258:
			message = "金额不满足使用优惠劵！";
			ToastUtil.showMessage(message);
			break;
		case 259:
			message = "红包号不存在！";
			ToastUtil.showMessage(message);
			break;
		case 260:
			message = "金额不满足使用红包！";
			ToastUtil.showMessage(message);
			break;
		case 261:
			message = "优惠金额校验失败！";
			ToastUtil.showMessage(message);
			break;
		case 262:
			message = "优惠金额计算错误！";
			ToastUtil.showMessage(message);
			break;
		case 263:
			message = "不是同一个会员的优惠！";
			ToastUtil.showMessage(message);
			break;
		case 264:
			message = "优惠劵不满足使用条件！";
			ToastUtil.showMessage(message);
			break;
		case 265:
			message = "红包未到使用日期！";
			ToastUtil.showMessage(message);
			break;
		case 266:
			message = "优惠券不适用当前店面！";
			ToastUtil.showMessage(message);
			break;
		// 277 and 285 follow the coupon block and read resource strings, like the codes below 241.
		case 277:
			message = mContext.getResources().getString(R.string.err_code_277);
			ToastUtil.showMessage(message);
			break;
		case 285:
			message = mContext.getResources().getString(R.string.err_code_285);
			ToastUtil.showMessage(message);
			break;
		// 2001 reuses err_pay_failed, the same text as 229, rather than having its own
		// err_pay_2001 entry.
		case 2001:
			message = mContext.getResources().getString(R.string.err_pay_failed);
			ToastUtil.showMessage(message);
			break;
		case 2002:
			message = mContext.getResources().getString(R.string.err_pay_2002);
			ToastUtil.showMessage(message);
			break;
		case 2003:
			message = mContext.getResources().getString(R.string.err_pay_2003);
			ToastUtil.showMessage(message);
			break;
		case 2004:
			message = mContext.getResources().getString(R.string.err_pay_2004);
			ToastUtil.showMessage(message);
			break;
		case 2005:
			message = mContext.getResources().getString(R.string.err_pay_2005);
			ToastUtil.showMessage(message);
			break;
		case 2006:
			message = mContext.getResources().getString(R.string.err_pay_2006);
			ToastUtil.showMessage(message);
			break;
		// 2007 is the only code in the 2001 to 2017 run shown as literal text; every other code in
		// that run reads an err_pay_ resource, and 2001 reads err_pay_failed.
		case 2007:
			message = "验签错误";
			ToastUtil.showMessage(message);
			break;
		case 2008:
			message = mContext.getResources().getString(R.string.err_pay_2008);
			ToastUtil.showMessage(message);
			break;
		case 2009:
			message = mContext.getResources().getString(R.string.err_pay_2009);
			ToastUtil.showMessage(message);
			break;
		case 2010:
			message = mContext.getResources().getString(R.string.err_pay_2010);
			ToastUtil.showMessage(message);
			break;
		case 2011:
			message = mContext.getResources().getString(R.string.err_pay_2011);
			ToastUtil.showMessage(message);
			break;
		case 2012:
			message = mContext.getResources().getString(R.string.err_pay_2012);
			ToastUtil.showMessage(message);
			break;
		case 2013:
			message = mContext.getResources().getString(R.string.err_pay_2013);
			ToastUtil.showMessage(message);
			break;
		case 2014:
			message = mContext.getResources().getString(R.string.err_pay_2014);
			ToastUtil.showMessage(message);
			break;
		case 2015:
			message = mContext.getResources().getString(R.string.err_pay_2015);
			ToastUtil.showMessage(message);
			break;
		case 2016:
			message = mContext.getResources().getString(R.string.err_pay_2016);
			ToastUtil.showMessage(message);
			break;
		case 2017:
			message = mContext.getResources().getString(R.string.err_pay_2017);
			ToastUtil.showMessage(message);
			break;
            // Any code without a case ends here, including negative values. A code from
            // getErrorCode that was never set also lands here, because its default of -1 has no
            // case.
            default:
            	message = "未知异常";
            	ToastUtil.showMessage(message);
	}
		
	}

}
