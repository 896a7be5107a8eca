/*
 * Carries one purchase from the game to the SDK server. PayTask sends cpOrder, goodsName and price
 * in its order request, then stores the server's order id here.
 */
package com.cyvatix.sdk.inner.base;

/**
 * 支付参数：游戏为一次购买填写，下单后保存服务器的订单号
 */
public class PayParam {
    /**
     * 游戏自己的订单号
     */
    private String cpOrder;
    /**
     * 商品名称
     */
    private String goodsName;
    /**
     * 价格，单位：分
     */
    private String price;
    /**
     * SDK 服务器的订单号，下单成功后填入
     */
    private String orderId;

    public String getCpOrder() {
        return cpOrder;
    }

    public void setCpOrder(String cpOrder) {
        this.cpOrder = cpOrder;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getPrice() {
        return price;
    }

    /**
     * No check is made that the value is a whole number of cents.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * PayTask.onOrder stores optString's result here, so the value is "" rather than null when the
     * server sends no orderId.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
