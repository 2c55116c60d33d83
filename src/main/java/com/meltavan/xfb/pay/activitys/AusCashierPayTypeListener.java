/*
 * Turns the position picked in the payment method chooser into a PayChannel plus two code strings,
 * then calls AusCashierActivity.pay. A position with no listed case does nothing.
 */
package com.meltavan.xfb.pay.activitys;

import com.meltavan.xfb.pay.model.PayChannel;
import com.meltavan.xfb.pay.view.PayMethodSelectListener;

 class AusCashierPayTypeListener implements PayMethodSelectListener {

    final AusCashierActivity activity;

    AusCashierPayTypeListener(AusCashierActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionSelected(int type) {
        // Positions 0, 5, 6 and 9 pass empty strings for both codes. The others pass codes tied to
        // the channel; for example, position 2 sends WEIXIN with TENBARCODEPAY and TENSCANCODEPAY.
        switch (type) {
            case 0:
                activity.pay(PayChannel.JSAPI,"","");
                break;
            case 1:
                activity.pay(PayChannel.ALIPAY,"alipay","Createandpay");
                break;
            case 2:
                activity.pay(PayChannel.WEIXIN,"TENBARCODEPAY","TENSCANCODEPAY");
                break;
            case 3:
                activity.pay(PayChannel.BAIDU,"bfbbarcode","bfbscancode");
                break;
            case 4:
                activity.pay(PayChannel.QQ,"QQBARCODEPAY","QQSCANCODEPAY");
                break;
            case 5:
                activity.pay(PayChannel.QPOS,"","");
                break;
            case 6:
                activity.pay(PayChannel.SUPERCASH,"","");
                break;
            case 7:
                activity.pay(PayChannel.ALIPAY2,"Createandpaytwo","alipaytwo");
                break;
            case 8:
                activity.pay(PayChannel.JD,"JDBARCODEPAY","JDSCANCODEPAY");
                break;
            case 9:
                activity.pay(PayChannel.CASH,"","");
                break;
            case 10:
                // The two literals are equal, so position 10 shows the device-unsupported tip
                // rather than paying through A90POS.
                if ("android".equals("android"))
                    activity.showTip("设备不支持此功能");
                else
                    activity.pay(PayChannel.A90POS,"","");
                break;
        }
    }
}
