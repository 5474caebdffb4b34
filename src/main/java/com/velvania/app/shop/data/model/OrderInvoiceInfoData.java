/*
 * Mutable record of one order row for the invoice view: order id, code, date, product name, image
 * path, invoice date, amount and quantity, filled through setters. Every field stays null or 0
 * until set, and no setter validates its value.
 */
package com.velvania.app.shop.data.model;

/**
 * 订单开发票信息数据
 */
public class OrderInvoiceInfoData {
    protected String orderID;
    protected String orderCode;
    protected String orderDate;
    protected String imgPath;
    protected String proName;
    protected String invoiceDate;
    /**
     * The amount is a String, so formatting and parsing are left to callers.
     */
    protected String money;
    /**
     * Quantity is the only numeric field; zero or negative values are accepted as given.
     */
    protected int qty;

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
}
