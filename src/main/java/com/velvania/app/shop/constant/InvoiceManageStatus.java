package com.velvania.app.shop.constant;

/**
 * 发票管理状态
 */
public class InvoiceManageStatus {
    /**
     * 未开发票
     */
    public static final int NOT_INVOICED = 1;
    /**
     * 已开发票
     */
    public static final int HAS_INVOICED = 2;
}
