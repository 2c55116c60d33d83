package com.meltavan.xfb.pay.manager;

/**
 * 收银台回传信息，即企业订单收款会话
 */
public class CashierManager {

    /**
     * Returns the shared SessionManager, so this sees the same session as EnterpriseOrderManager.
     */
    public static SessionManager getInstance() {
        return SessionManager.getInstance();
    }
}
