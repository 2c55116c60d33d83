/*
 * Integer DES mode constants: an encrypt/decrypt pair valued 0 and 1, and four codes 0 to 3
 * pairing direction with ECB or CBC, so values overlap across sets.
 */
package cn.raldato.national.deviceservice.aidl.pinpad;

public interface DesMode {
    /**
     * 加密
     *
     */
    int ENC = 0;
    /**
     * 解密
     *
     */
    int DEC = 1;
    /**
     * ECB加密
     *
     */
    int DM_ENC_TECB = 0;
    /**
     * CBC加密
     *
     */
    int DM_ENC_TCBC = 1;
    /**
     * ECB解密
     *
     */
    int DM_DEC_TECB = 2;
    /**
     * CBC解密
     *
     */
    int DM_DEC_TCBC = 3;



}
