package com.melmerio.trans.api.struct;

/**
 * Communication parameters: the current mode (1 CDMA, 2 GPRS, 3/7 ethernet or Wi-Fi, 8 bluetooth…)
 * and the settings of each mode.
 */
public class CommParaStruc {
    private int curCommMode; //当前通讯方式
    /**
     * No setter: callers fill the object returned by getHdlcSet().
     */
    private HdlcSet hdlcSet = new HdlcSet(); //拨号设置
    public GprsSet gprsSet = new GprsSet();
    public CdmaSet cdmaSet = new CdmaSet();
    public NetSet netSet = new NetSet();
    public NetCdmaGprsSet netCdmaGprsSet = new NetCdmaGprsSet();
    /**
     * 1 means use SSL.
     */
    public byte UseSSL; //是否使用ssl 1:使用
    /**
     * 64 bytes, zero-terminated like the other string fields.
     */
    public byte[] ExParam = new byte[64]; //扩展参数(拨号用户名)

    public CommParaStruc() {
    }

    public int getCurCommMode() {
        return curCommMode;
    }

    public void setCurCommMode(int curCommMode) {
        this.curCommMode = curCommMode;
    }

    public HdlcSet getHdlcSet() {
        return hdlcSet;
    }
}
