/*
 * Mutable record of one product model variant: its id, a product id, the model name, the price and
 * a sort value, all Strings set through setters.
 */
package com.velvania.app.shop.data.model;

/**
 * 产品型号数据
 */
public class ProductModelInfoData {
    private String id;
    private String price;
    /**
     * Sort is text, so ordering by it compares characters: "10" sorts before "9" unless callers
     * parse it as a number.
     */
    private String sort;
    private String proId;
    private String model;

    public void setPrice(String price) {
        this.price = price;
    }
    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getPrice(){
        return this.price;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public String getProId() {
        return proId;
    }

    public String getSort() {
        return sort;
    }
}
