package com.meltavan.xfb.pay.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 收银订单：订单号、金额、商品、支付通道及来源
 */
public class PayOrder implements Serializable {

    private static final long serialVersionUID = 1L;

    private String orderid;
    // 金额（元），未设置时按商品合计
    private String amount;
    private String body;
    private String appTitle;
    private String remark;
    // 订单来源：2 收款页输入金额，3 扫码带出的订单
    private int source;
    private PayChannel payChannel;
    // 支付方式：3 现金，4 A90 POS
    private String payMode;
    private String status;
    private boolean includeTax;
    private boolean success;
    private String memberCode;
    private String randomCode;
    private String redPackCode;
    private String reductionCode;
    // 优惠券抵扣的金额（元）
    private double couponPrice;
    // 已选商品
    private ArrayList items = new ArrayList();

    /**
     * Leaves the amount unset, so getAmount falls back to the items total until setAmount is
     * called.
     */
    public PayOrder() {
    }

    /**
     * 支付结果订单
     *
     * @param orderid 订单号
     * @param success 是否支付成功
     */
    public PayOrder(String orderid, boolean success) {
        this.orderid = orderid;
        this.success = success;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    /**
     * 重新下单后更换订单号
     */
    public void updateOrderId(String orderid) {
        // Same effect as setOrderid; items, amount and coupon stay as they are.
        this.orderid = orderid;
    }

    /**
     * 金额：设置过的金额，否则为商品合计（两位小数）
     */
    public String getAmount() {
        // A set amount wins even when items exist, and no coupon is subtracted here, unlike in
        // getAmountValue.
        if (amount != null) {
            return amount;
        }
        // Rounds the items total half up to two places. For example, price "3.5" with number 3
        // gives "10.50", and no items gives "0.00".
        return new BigDecimal(getItemsTotal()).setScale(2, BigDecimal.ROUND_HALF_UP).toString();
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    /**
     * 金额数值：有商品时为商品合计减去优惠券金额，否则为设置的金额
     */
    public double getAmountValue() {
        // With items, amount is ignored. Items totalling 10.5 with a coupon of 2 give 8.5, and a
        // coupon larger than the total gives a negative value.
        if (items.size() > 0) {
            return getItemsTotal() - couponPrice;
        }
        try {
            // An amount that is missing or does not parse counts as 0.
            return amount == null ? 0d : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0d;
        }
    }

    /**
     * 组成金额的各项：每个商品的小计；没有商品时为设置的金额
     */
    public ArrayList getAmountItems() {
        ArrayList amounts = new ArrayList();
        for (int i = 0; i < items.size(); i++) {
            Goods goods = (Goods) items.get(i);
            // A null price throws NullPointerException and a non-numeric price throws
            // NumberFormatException out of this method.
            amounts.add(Double.parseDouble(goods.getPrice()) * goods.getNumber());
        }
        // The single fallback value is added only when it is positive, so no items and a zero
        // amount give an empty list.
        if (amounts.size() == 0 && getAmountValue() > 0) {
            amounts.add(getAmountValue());
        }
        return amounts;
    }

    private double getItemsTotal() {
        double total = 0d;
        for (int i = 0; i < items.size(); i++) {
            Goods goods = (Goods) items.get(i);
            total += Double.parseDouble(goods.getPrice()) * goods.getNumber();
        }
        return total;
    }

    public ArrayList getItems() {
        return items;
    }

    /**
     * 加入商品：mode 1 为键盘输入的金额行（已在单中则只更新单价），mode 2 为数量加一
     */
    public void addGoods(Goods goods, int mode) {
        // Goods does not override equals, so this matches only the same instance.
        if (!items.contains(goods)) {
            // A newly added entry always starts with a quantity of at least 1.
            if (goods.getNumber() < 1) {
                goods.setNumber(1);
            }
            items.add(goods);
        } else if (mode == 2) {
            goods.setNumber(goods.getNumber() + 1);
        }
    }

    /**
     * 移除商品：数量减一，减到 0 时移出订单
     */
    public void removeGoods(Goods goods) {
        if (items.contains(goods)) {
            // A quantity of 1 or less removes the entry instead of lowering it to 0.
            if (goods.getNumber() > 1) {
                goods.setNumber(goods.getNumber() - 1);
            } else {
                items.remove(goods);
            }
        }
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
        // body takes appTitle only while body is still null. A later setBody overrides it; a later
        // setAppTitle does not.
        if (body == null) {
            body = appTitle;
        }
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    /**
     * 支付类型，即支付通道
     */
    public PayChannel getPaymentType() {
        return payChannel;
    }

    public void setPaymentType(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public PayChannel getPayType() {
        return payChannel;
    }

    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setIncludeTax(boolean includeTax) {
        this.includeTax = includeTax;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMemberCode() {
        return memberCode;
    }

    public String getRandomCode() {
        return randomCode;
    }

    /**
     * 使用优惠券：券码随订单提交，券的金额从商品合计中减去
     */
    public void setCoupon(String randomCode, String couponPrice) {
        this.randomCode = randomCode;
        // A null or non-numeric couponPrice throws here. The coupon affects getAmountValue only,
        // not getAmount.
        this.couponPrice = Double.parseDouble(couponPrice);
    }

    public String getRedPackCode() {
        return redPackCode;
    }

    public String getReductionCode() {
        return reductionCode;
    }

    @Override
    public String toString() {
        // Calls getAmount, which parses item prices, so an unparseable price makes toString throw
        // too.
        return "PayOrder [orderid=" + orderid + ", amount=" + getAmount() + ", source=" + source
                + ", payChannel=" + payChannel + ", items=" + items + "]";
    }
}
