package com.melmerio.emvcb;

/**
 * 简单回调接口
 *
 */
public interface IEmvSimpleCallBack extends IWaitAppSelect, IInputAmt,
		IVerifyCert, IGetHolderPwd, IDispCardNo {

}
