/*
 * One callback method plus its fixed index constant for the extended-data update step.
 */
package com.melmerio.emvcb;

public interface IUpdateQPbocExData {

    public static final int EMVCBF_INDEX = 15;

    /**
     *
     * @return ：后台返回74(Script),可在该回调中上送脚本结果到银行
     * 返回EMVR_OK 正确
     */
    public int onUpdateQPbocExData();
}
