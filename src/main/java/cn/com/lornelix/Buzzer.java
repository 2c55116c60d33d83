package cn.com.lornelix;

/**
 * @description 蜂鸣器
 *
 */
public final class Buzzer {
    private PosManager mPosManager;

    /**
     * 初始化蜂鸣器服务
     */
    protected Buzzer() {
        mPosManager = PosManager.create();
    }

    /**
     * 开启蜂鸣器
     *
     * @return 0-success -1-failed
     */
    public int open() {
        return mPosManager.buzzerOpen();
    }

    /**
     * 关闭蜂鸣器
     *
     * @return 0-success -1-failed
     */
    public int close() {
        return mPosManager.buzzerClose();
    }

    /**
     * 设置蜂鸣器发声
     *
     * @param duration
     *            ：每次发声时长，最大值60000，最小值1，单位：毫秒
     * @return <br>
     *            0：success <br>
     *            -1：failed <br>
     *            -101: 非法参数 <br>
     *
     */
    public int startBeep(int duration, int period) {
        // duration runs 1 to 60000 and period 1 to 6000; anything outside returns -101 without
        // calling the device.
        if (duration <= 0 || duration > 60000 || period <= 0
                || period > 6000)
        {
            return -101;
        }
        return mPosManager.buzzerStartBeep(duration, period);
    }

    /**
     * @Description 设置蜂鸣器发声
     * @param duirationMs
     *            ： buzzer 持续发声时间 ms
     * @return <br>
     *         0： success <br>
     *         -1： failed <br>
     *         -101 非法参数 <br>
     */
    public int startBeep(int duirationMs) {
        if (duirationMs <= 0 || duirationMs > 60000) {
            return -101;
        }
        // Period is fixed at 3000.
        return mPosManager.buzzerStartBeep(duirationMs, 3000);
    }

    /**
     * @description 停止蜂鸣器
     * @return 0: success <br>
     *            -1: failed <br>
     */
    public int stopBeep() {
        return mPosManager.buzzerStopBeep();
    }

    /**
     * @description 开启蜂鸣灯
     * @return <br>
     *            0: success <br>
     *            -1: failed <br>
     */
    public int openBuzzerAndLed() {
        return mPosManager.openBuzzerAndLed();
    }
}
