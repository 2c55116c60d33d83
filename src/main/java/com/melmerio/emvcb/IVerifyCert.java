package com.melmerio.emvcb;

public interface IVerifyCert {

    /**
     * Callback table index for the cardholder verification method choice.
     */
    public  static final int EMVCBF_INDEX = 7;

    /**
     *   根据发卡行值，显示用户界面，以及更新输入pin 的窗口大小，和交易序号
     *   用户调用tlve_GetValue接口来获取TAG 数据
     * @return
     *  EVMR_VERIFYPIN
     *  EMVR_OFFLINEPIN
     *  EMVR_SIGN
     *  EMVR_CANCEL 交易终止
     */
    public int onVerifyCert();
}
