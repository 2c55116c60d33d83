package com.meltavan.xfb.pay.manager;

/**
 * 企业订单信息，即企业订单收款会话
 */
public class EnterpriseOrderManager {

    public static SessionManager getInstance() {
        return SessionManager.getInstance();
    }
}
