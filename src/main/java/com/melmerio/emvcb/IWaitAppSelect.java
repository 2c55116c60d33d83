/*
 * Declares the application-selection callback and its index constant; implementers get an
 * application id, its name bytes and a length, and answer with an integer code.
 */
package com.melmerio.emvcb;

public interface IWaitAppSelect{

    public static final int EMVCBF_INDEX = 1;

    /**
     * 卡上支持的应用选择超时接口(ICC-->AL1-->onLibInitAppData--->EMVAL_DisplayMenuByName)
     * @return :
     *        非0，当前app 选择通知, 无需给当前结构体赋值，因为已经在EMVAL_LibInitAppData_L2传过来的数据中已经有值了。
     *        =0，当前app选择
     *        -1，APP 选择超时，进行自定义处理：某些商户要求（为了避免撤单）如果设置超时返回，则交易只能撤单，否则就无法撤单
     *        所以我们对于其他的需要作如下处理：交易成功，隐藏取消按钮，交易失败，显示取消按钮，因为当前卡不支持业务要求。
     */
    public int onWaitAppSel(int AppId, byte[] AppName, int ucLen);
}
