package com.melmerio.emvcb;

public interface  IReadAndHandleQPbocExData {

    /**
     * Index of this callback in the EMV callback table; each callback interface uses a different
     * index.
     */
    public static final int EMVCBF_INDEX = 14;
    /**
     *
     * @param tag9F79    sVISA 数据
     * @param tagExData  extra 数据
     * 用户在该接口中取得 tag9F79 & tagExData 数据，并返回OK，将得到优惠信息，用户可在得到这些信息后在屏幕显示相应的信息
     * 返回EMVR_OK 停留在优惠处理界面
     * 返回EMVR_TERMINATE交易终止
     * 返回EMVR_SKIP 跳过出错处理界面，进入应用选择流程
     */
    public int onReadAndHandleQPbocExData(byte[] tag9F79, byte[] tagExData);
}
