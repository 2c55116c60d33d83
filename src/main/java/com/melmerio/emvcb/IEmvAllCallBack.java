package com.melmerio.emvcb;

/**
 * DLL回调接口集合
 *
 */
public interface IEmvAllCallBack extends IWaitAppSelect, IGetUnknowTLV,
		IGetDateTime, IIoCtrl, IInputAmt, IAdviceProc, IVerifyCert,
		IVerifyPINOK, IGetHolderPwd, IReferProc, IGetAllAmt, IDispCardNo,IAppConfirmBeforeSelect
		, IReadAndHandleQPbocExData
		, IUpdateQPbocExData
		, IAccountTypeSelect
		, IGetIFDSerialNum
		, IGetEccSignAndAmt
		, IHandleBeforeGPO
		, ICardInQPSBinList
		, ISpecifyQPSHandle
		,IHandleAfterReadCardNo{

}
