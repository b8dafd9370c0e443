package com.xuyang.sdk.bean;

/** Stand-in for the XY channel SDK's order. */
public class PayParams {
    private int price;
    private String serverName;
    private String productName;
    private String extension;
    private String orderID;
    private String order_ctype;
    private String aid;
    private String cps_id;

    public void setPrice(int price) {
        this.price = price;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setOrder_ctype(String order_ctype) {
        this.order_ctype = order_ctype;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public void setCps_id(String cps_id) {
        this.cps_id = cps_id;
    }

    @Override
    public String toString() {
        return "order " + orderID + " price " + price + " product " + productName + " server " + serverName
                + " extension " + extension + " channel " + order_ctype + " aid " + aid + " cps_id " + cps_id;
    }
}
