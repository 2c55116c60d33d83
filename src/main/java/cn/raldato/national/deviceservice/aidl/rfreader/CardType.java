package cn.raldato.national.deviceservice.aidl.rfreader;

/**
 * 卡类型常量接口
 */
public interface CardType {
    /**
     * S50卡
     */
    int S50_CARD = 0;
    /**
     * S70卡
     */
    int S70_CARD = 1;
    /**
     * PRO卡
     */
    int PRO_CARD = 2;
    /**
     * S50 PRO卡
     */
    int S50_PRO_CARD = 3;
    /**
     * S70 PRO卡
     */
    int S70_PRO_CARD = 4;
    /**
     * CPU卡
     */
    int CPU_CARD = 5;
}
