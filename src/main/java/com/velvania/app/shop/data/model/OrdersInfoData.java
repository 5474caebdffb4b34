/*
 * Mutable record of one order: the same eight order fields as OrderInvoiceInfoData plus a numeric
 * status and a status string, all filled through setters with no validation.
 */
package com.velvania.app.shop.data.model;

/**
 * 订单信息数据
 */
public class OrdersInfoData {
    protected String orderID;
    protected String orderCode;
    protected String orderDate;
    protected String imgPath;
    protected String proName;
    /**
     * Invoice date is held here as well; it stays null unless setInvoiceDate is called.
     */
    protected String invoiceDate;
    protected String money;
    protected int qty;
    /**
     * OrderStatus.getStatusName can turn codes 1 to 4 into labels, but this setter accepts any
     * int.
     */
    protected int status;
    /**
     * The status text is stored separately from the numeric status and is never derived from it,
     * so the two can disagree unless the caller sets both.
     */
    protected String orderStatus;

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setQty(int qty) {
        this.qty = qty;
    }

    public int getQty(){
        return this.qty;
    }
    public String getImgPath() {
        return imgPath;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public String getMoney() {
        return money;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getProName() {
        return proName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatus() {
        return orderStatus;
    }
}
