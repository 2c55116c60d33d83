package cn.com.lornelix;

/**
 * Card type codes, from 1 to 9.
 */
public interface SmartCard$CardType {
    /** ＳＬＥ４４Ｘ２ */
    public static final int SLE44X2 = 8;
    /** ＳＬＥ４４Ｘ８ */
    public static final int SLE44X8 = 9;
    /** 存储卡 */
    public static final int AT24C02 = 1;
    /** 存储卡 */
    public static final int AT24C08 = 2;
    /** 存储卡 */
    public static final int AT24C16 = 3;
    /** ＳＯＥ卡 ＳＥＣ１０２ */
    public static final int AT88SC102 = 4;
    /** ＳＯＥ卡 ＳＥＣ１６０４ */
    public static final int AT88SC1604 = 5;
    /** ＳＯＥ卡 ＳＥＣ１６０８ */
    public static final int AT88C1608 = 6;
    /** ＣＰＵ卡*/
    public static final int CPUCARD = 7;
}
