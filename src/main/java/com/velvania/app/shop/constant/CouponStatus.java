package com.velvania.app.shop.constant;

/**
 * 优惠券状态
 */
public class CouponStatus {
    /**
     * 未使用
     */
    public static final int UNUSED = 1;
    /**
     * 已使用
     */
    public static final int USED = 2;
    /**
     * 已过期
     */
    public static final int EXPIRED = 3;
}
