package cn.raldato.national.deviceservice.aidl.rfreader;

/**
 * 错误码
 */
public interface ErrorCode {
    /**
     * 服务崩溃
     */
    int ERROR_MCSERVICE_CRASH = 0xFF01;

    /**
     * 多张卡激活存在冲突
     */
    int ERROR_MULTIERR = 0xa4;

    /**
     * 数据传输中存在校验错误
     */
    int ERROR_TRANSERR = 0xa2;

    /**
     * 数据传输中协议错
     */
    int ERROR_PROTERR = 0xa3;

    /**
     * 无卡激活
     */
    int ERROR_CARDNOACT = 0xb3;

    /**
     * 卡片响应超时
     */
    int ERROR_CARDTIMEOUT = 0xa7;

    /**
     * 无效调用
     */
    int ERROR_INVALID_CALL = 0xff00;

    /**
     * 请求异常
     */
    int ERROR_REQUEST_EXCEPTION = 0xff02;

}
