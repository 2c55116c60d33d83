package com.daldelin.nypos.pay.thirdpay.pboc;

/**
 * Result of OnlyGetCardPan.getCardPan.
 */
public interface ReaderCardListener {

    /** 读到卡号 */
    void handlerReaderCardSuccess(String pan);

    /** 读卡失败, code 为错误码, msg 为错误描述 */
    void handlerReadCardFailed(int code, String msg);
}
