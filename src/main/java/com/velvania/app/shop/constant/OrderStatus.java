/*
 * Integer order status codes from ALL (0) through FINISHED (4), plus a lookup that turns a code
 * into its Chinese display label.
 */
package com.velvania.app.shop.constant;

/**
 * 订单状态
 */
public class OrderStatus {

    /**
     * 全部
     */
    public static final int ALL = 0;

    /**
     * 待付款
     */
    public static final int TO_BE_PAID = 1;

    /**
     * 待发货
     */
    public static final int TO_SEND_GOODS = 2;

    /**
     * 待收货
     */
    public static final int WAIT_FOR_RECEIVED = 3;

    /**
     * 已完成
     */
    public static final int FINISHED = 4;


    /**
     * Only codes 1 to 4 have a case; ALL (0) and any other value, such as 7, fall through to the
     * default label 未知.
     */
    public static String getStatusName(int orderStatus) {
        String name;
        switch (orderStatus) {
            case OrderStatus.TO_BE_PAID:
                name = "待付款";
                break;
            case OrderStatus.TO_SEND_GOODS:
                name = "待发货";
                break;
            case OrderStatus.WAIT_FOR_RECEIVED:
                name = "待收货";
                break;
            case OrderStatus.FINISHED:
                name = "已完成";
                break;
            default:
                name = "未知";
        }

        return name;
    }
}
