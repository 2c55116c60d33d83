package cn.com.lornelix;

/**
 * @description 国密算法模块
 *
 */
public final class Gm {
    private PosManager mPosManager;

    /**
     * 初始化国密服务
     */
    protected Gm() {
        mPosManager = PosManager.create();
    }

    /**
     * 打开国密模块
     *
     * @param param    打开参数, 可为null
     * @param paramLen 参数长度
     * @return 大于0成功, 其它失败
     */
    public int open(byte[] param, int paramLen) {
        // Arguments and results pass through unchanged. Per the docs, only a result above 0 is
        // success, so 0 also means failure.
        return mPosManager.gmOpen(param, paramLen);
    }

    /**
     * 关闭国密模块
     */
    public int close() {
        return mPosManager.gmClose();
    }

    /**
     * 取随机数
     *
     * @param len 长度
     * @param buf 随机数
     * @return 大于0成功, 其它失败
     */
    public int getRand(int len, byte[] buf) {
        return mPosManager.gmRand(len, buf);
    }
}
