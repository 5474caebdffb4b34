/*
 * Serializable cart line item holding identifiers, display text, a quantity, two UI flags and a
 * score, all set through setters with no validation. Every field is a String, int or boolean, so
 * Java serialization covers all of them, and a fresh instance has null Strings, zero numbers and
 * false flags.
 */
package com.velvania.app.shop.data.model;

import java.io.Serializable;

/**
 * 商城购物车商品信息数据
 */
public class GouWuCheShopData implements Serializable {
    /**
     * id and proId are separate fields kept independently; setting one never changes the other.
     */
    private String id;
    private String imgUrl;
    private String proName;
    /**
     * Price is kept as text, so any arithmetic must parse it first; null or non-numeric values are
     * not checked here.
     */
    private String proPrice;
    private String proDesc;
    private String proId;
    /**
     * Quantity is an unchecked int; zero or negative values are stored as given.
     */
    private int amount;
    /**
     * Both flags start false and are only changed by their setters.
     */
    private boolean isChecked;
    private boolean isEditAmount;
    private String model;
    private int proScore;

    public void setProScore(int proScore) {
        this.proScore = proScore;
    }

    public int getProScore(){
        return this.proScore;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return this.model;
    }

    public void setEditAmount(boolean editAmount) {
        isEditAmount = editAmount;
    }

    public boolean isEditAmount() {
        return isEditAmount;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getProId() {
        return proId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setProDesc(String proDesc) {
        this.proDesc = proDesc;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public void setProPrice(String proPrice) {
        this.proPrice = proPrice;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public String getProDesc() {
        return proDesc;
    }

    public String getProName() {
        return proName;
    }

    public String getProPrice() {
        return proPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }
}
