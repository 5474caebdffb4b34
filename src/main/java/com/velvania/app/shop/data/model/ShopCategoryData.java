/*
 * An immutable category row: the constructor fixes id, name and level and they are only read back,
 * so a changed category needs a new object.
 */
package com.velvania.app.shop.data.model;

/**
 * 商品分类 of the left-hand category list. level is sent back with the product request.
 */
public class ShopCategoryData {
    private String id;
    private String name;
    private int level;

    public ShopCategoryData(String id, String name, int level) {
        this.id = id;
        this.name = name;
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getLevel() {
        return level;
    }
}
