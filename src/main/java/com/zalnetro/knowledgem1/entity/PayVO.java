/*
 * Holds an order awaiting payment: price, order number, goods name and an int type.
 */
package com.zalnetro.knowledgem1.entity;

import java.io.Serializable;

/**
 * 待支付的订单
 */
public class PayVO implements Serializable {
    /**
     * Kept as a string exactly as sent, so no rounding happens here. Parse it only where
     * arithmetic is needed.
     */
    private String price;
    private String orderNO;
    private String goodsName;
    /**
     * An int code. This class gives no names for its values.
     */
    private int type;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOrderNO() {
        return orderNO;
    }

    public void setOrderNO(String orderNO) {
        this.orderNO = orderNO;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
