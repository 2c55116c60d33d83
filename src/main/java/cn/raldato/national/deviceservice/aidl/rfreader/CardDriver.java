package cn.raldato.national.deviceservice.aidl.rfreader;

/**
 * 卡驱动类型
 */
public interface CardDriver {
    /**
     * S50驱动
     */
    String S50 = "S50";

    /**
     * S70驱动
     */
    String S70 = "S70";

    /**
     * PRO驱动
     */
    String PRO = "PRO";

    /**
     * CPU驱动
     */
    String CPU = "CPU";
}
