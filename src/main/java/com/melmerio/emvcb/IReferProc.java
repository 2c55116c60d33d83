package com.melmerio.emvcb;

public interface IReferProc {

    /**
     * Callback table index for the referral callback; it must stay distinct from the other
     * callbacks' indices.
     */
    public static final int EMVCBF_INDEX = 10;

    /**
     * 转人工授权回调函数
     * <p>
     *     进行最终联机发送前签名等工作
     * </p>
     * @return ：返回小于等于-800(EMVTAG_MAX)的值，交易直接终止，EMV_ICCprocess返回该值
     *             返回EMV_OK，交易继续，如果后台返回拒绝，则当前脱机交易终止
     *
     */
    public int onReferProc();
}
