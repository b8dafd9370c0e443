/*
 * Mutable holder for one purchase: the game fills it through setters, and _65Pay passes it through
 * the pay plugin to the channel adapter's pay method. Setters store values without checks, so an
 * int left unset reads 0 and a string left unset reads null.
 */
package com._65.sdk;

/**
 * One purchase, as the game asks for it.
 */
public class PayParams {
    private String appName;
    private int buyNum;
    private int coinNum;
    private String extension;
    /**
     * Whole number only, so a price with a fractional part cannot be held here.
     */
    private int price;
    private String productName;
    private String productDesc;
    private String productId;
    /**
     * The role fields describe the buying character; roleLevel is an int here, while UserExtraData
     * keeps its role level as a string.
     */
    private String roleId;
    private int roleLevel;
    private String roleName;
    /**
     * A string here, while UserExtraData keeps its server id as an int.
     */
    private String serverId;
    private String serverName;
    private String vip;
    private int ratio;
    private String orderID;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setCoinNum(int coinNum) {
        this.coinNum = coinNum;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public void setVip(String vip) {
        this.vip = vip;
    }

    public void setRatio(int ratio) {
        this.ratio = ratio;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }
}
