package com.gardetra.xfbpay.entity;

import com.gardetra.xfbpay.model.PayOrder;

/**
 * 收银台订单，参数与 PayOrder 相同
 */
public class SdkOrder extends PayOrder {

    /**
     * Fixed so serialized orders keep matching this class across builds.
     */
    private static final long serialVersionUID = 1L;

    public SdkOrder(String content) {
        super(content);
    }
}
