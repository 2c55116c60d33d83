package com.meltavan.xfb.pay.manager;

import com.meltavan.xfb.pay.model.ExtraParams;
import com.meltavan.xfb.pay.model.InvoiceModel;

/**
 * 企业订单收款会话：保存当前收款的企业订单、订单号、类型及交易回传（A8）状态
 */
public class SessionManager {

    private static SessionManager instance;

    // 企业订单（含开票信息和商品）
    private InvoiceModel enterpriseOrder;
    // 企业订单号
    private String enterpriseOrderNo;
    // 订单类型
    private String type;
    // 交易记录（回传用）
    private ExtraParams extraParams;
    // 是否已回传
    private boolean uploaded;
    // 收款完成，订单页面应关闭
    private boolean finished;

    private SessionManager() {
    }

    public static synchronized SessionManager getInstance() {
        if (instance == null) {
            instance = new SessionManager();
        }
        return instance;
    }

    /**
     * Resets uploaded and finished only. Order number, type and extra params from an earlier order
     * stay until set again or cleared.
     */
    public void setEnterpriseOrder(InvoiceModel enterpriseOrder) {
        this.enterpriseOrder = enterpriseOrder;
        this.uploaded = false;
        this.finished = false;
    }

    public void setEnterpriseOrderNo(String enterpriseOrderNo) {
        this.enterpriseOrderNo = enterpriseOrderNo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setExtraParams(ExtraParams extraParams) {
        this.extraParams = extraParams;
    }

    public ExtraParams getExtraParams() {
        return extraParams;
    }

    /**
     * 当前收款是否为企业订单
     */
    public boolean isEnterpriseOrder() {
        return enterpriseOrder != null;
    }

    /**
     * 企业订单尚未回传
     */
    public boolean needUpload() {
        // True from setEnterpriseOrder until setUploaded(true) or a clear.
        return enterpriseOrder != null && !uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
        // setUploaded(true) also marks the order page to close. setUploaded(false) leaves finished
        // as it was.
        if (uploaded) {
            finished = true;
        }
    }

    /**
     * 回传时使用的订单号
     */
    public String getCashierId() {
        // getCashierId and getThirdPayId both return the order number.
        return enterpriseOrderNo;
    }

    public String getThirdPayId() {
        return enterpriseOrderNo;
    }

    /**
     * 回传时使用的订单类型
     */
    public String getTerminalId() {
        // getTerminalId and getTradeNo both return the order type.
        return type;
    }

    public String getTradeNo() {
        return type;
    }

    public InvoiceModel getTransInfo() {
        return enterpriseOrder;
    }

    public InvoiceModel getInvoice() {
        return enterpriseOrder;
    }

    /**
     * 收款结束：清除企业订单，订单页面随后关闭
     */
    public void clear() {
        // Read before clearing because clearEnterpriseOrderInfo resets finished. The page is told
        // to close only when an order was active.
        boolean wasEnterpriseOrder = enterpriseOrder != null;
        clearEnterpriseOrderInfo();
        finished = wasEnterpriseOrder;
    }

    /**
     * 清除企业订单的全部信息
     */
    public void clearEnterpriseOrderInfo() {
        enterpriseOrder = null;
        enterpriseOrderNo = null;
        type = null;
        extraParams = null;
        uploaded = false;
        finished = false;
    }

    /**
     * 企业订单页面是否应关闭
     */
    public boolean shouldFinish() {
        return finished;
    }

    // 收银台回传（CashierManager）与企业订单（EnterpriseOrderManager）使用同一会话

    public boolean isActive() {
        // Same as needUpload.
        return needUpload();
    }

    public String getAuth() {
        // The enterprise order number.
        return getCashierId();
    }

    public String getMerId() {
        // The order type.
        return getTerminalId();
    }

    public InvoiceModel getInvoiceModel() {
        return getTransInfo();
    }

    public void clearOrderInfo() {
        // Goes through clear, so finished is set, unlike clearEnterpriseOrderInfo.
        clear();
    }
}
