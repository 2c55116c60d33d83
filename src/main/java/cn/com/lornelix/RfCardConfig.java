/*
 * A plain holder for five radio-frequency card settings kept as strings: three general parameters
 * and the X and Y parameters for type B cards. One constructor sets all five, and the no-argument
 * constructor leaves them all null. Each field has a plain getter and setter.
 */
package cn.com.lornelix;

/**
 * 射频卡配置
 */
public class RfCardConfig {
    private String RF_PARA_1;
    private String RF_PARA_2;
    private String RF_PARA_3;
    private String RF_TYPEB_X; // B卡参数X
    private String RF_TYPEB_Y; // B卡参数Y

    public RfCardConfig(String rf_para_1, String rf_para_2, String rf_para_3, String rf_typeb_x,
                        String rf_typeb_y) {
        super();
        RF_PARA_1 = rf_para_1;
        RF_PARA_2 = rf_para_2;
        RF_PARA_3 = rf_para_3;
        RF_TYPEB_X = rf_typeb_x;
        RF_TYPEB_Y = rf_typeb_y;
    }

    public RfCardConfig() {

    }

    public String getRF_PARA_1() {
        return RF_PARA_1;
    }

    public void setRF_PARA_1(String rf_para_1) {
        RF_PARA_1 = rf_para_1;
    }

    public String getRF_PARA_2() {
        return RF_PARA_2;
    }

    public void setRF_PARA_2(String rf_para_2) {
        RF_PARA_2 = rf_para_2;
    }

    public String getRF_PARA_3() {
        return RF_PARA_3;
    }

    public void setRF_PARA_3(String rf_para_3) {
        RF_PARA_3 = rf_para_3;
    }

    public String getRF_TYPEB_X() {
        return RF_TYPEB_X;
    }

    public void setRF_TYPEB_X(String rf_typeb_x) {
        RF_TYPEB_X = rf_typeb_x;
    }

    public String getRF_TYPEB_Y() {
        return RF_TYPEB_Y;
    }

    public void setRF_TYPEB_Y(String rf_typeb_y) {
        RF_TYPEB_Y = rf_typeb_y;
    }

    @Override
    public String toString() {
        // The five pairs are joined with no separator between them, and a null field prints as
        // null. For example, with every field set to "1" the output starts
        // RF_PARA_1="1"RF_PARA_2="1".
        return "RF_PARA_1=\"" + RF_PARA_1 + "\"" + "RF_PARA_2=\"" + RF_PARA_2 + "\"" + "RF_PARA_3=\""
                + RF_PARA_3 + "\"" + "RF_TYPEB_X=\"" + RF_TYPEB_X + "\"" + "RF_TYPEB_Y=\""
                + RF_TYPEB_Y + "\"";
    }

}
