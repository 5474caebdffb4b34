/*
 * Holds one top-level shop category filled by setters. A reader must check imgUrl for null before
 * loading it.
 */
package com.velvania.app.shop.data.model;

/**
 * 商城一级分类. imgUrl stays null when the category has no image.
 */
public class ShopBaseCategoryData {
    private String id;
    private String name;
    private String desc;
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
