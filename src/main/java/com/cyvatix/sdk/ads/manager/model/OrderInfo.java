package com.cyvatix.sdk.ads.manager.model;

/**
 * 订单信息实体类
 */
public class OrderInfo {

    private String orderId;

    private String productId;

    /**
     * The price is kept as a String, so no number format or range is checked here. Any parsing is
     * left to the reader.
     */
    private String price;

    private String role;

    public String getOrderId()
    {
        return orderId;
    }

    public String getProductId()
    {
        return productId;
    }

    public String getPrice()
    {
        return price;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setOrderId(String orderId)
    {
        this.orderId = orderId;
    }

    public void setProductId(String productId)
    {
        this.productId = productId;
    }

    public void setPrice(String price)
    {
        this.price = price;
    }

}
