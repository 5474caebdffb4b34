/*
 * Holds one points product, filled field by field through setters and read through getters. id and
 * price stay text, with no numeric conversion here.
 */
package com.velvania.app.shop.data.model;

import java.io.Serializable;

/**
 * 积分商品. price is the points price as text; title is never filled by the list and stays null.
 * Serializable because it travels between activities in a Bundle.
 */
public class IntegralShopInfoData implements Serializable {
    private String id;
    private String name;
    private String title;
    /**
     * Text, so comparing a price with a points balance needs parsing by the caller.
     */
    private String price;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
