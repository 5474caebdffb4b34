/*
 * Plain holder of one coupon, filled by setters. status is an int code compared with CouponStatus
 * values.
 */
package com.velvania.app.shop.data.model;

/**
 * 优惠券. status takes the CouponStatus codes (1 unused, 2 used, 3 expired); price is the amount
 * as text and time the validity period.
 */
public class CouponInfoData {
    private String id;
    private String title;
    /**
     * Kept as text, so no rounding or parsing happens here.
     */
    private String price;
    private String time;
    /**
     * Defaults to 0, which matches none of the codes 1, 2 or 3.
     */
    private int status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
