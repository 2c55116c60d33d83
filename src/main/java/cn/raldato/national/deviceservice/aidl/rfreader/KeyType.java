package cn.raldato.national.deviceservice.aidl.rfreader;

/**
 * 密钥类型
 */
public interface KeyType {
    /**
     * A密钥
     */
    int KEY_A = 1;

    /**
     * B密钥
     */
    int KEY_B = 2;
}
