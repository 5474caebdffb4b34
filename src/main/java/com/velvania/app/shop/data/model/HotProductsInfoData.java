/*
 * Product summary built through one of six constructors, each filling a different subset of
 * fields. Fields that a constructor skips keep their defaults, null for Strings and 0 for ints,
 * until a setter fills them. Fields are protected, so subclasses can reach them directly as well
 * as through the accessors.
 */
package com.velvania.app.shop.data.model;

/**
 * 商城热销产品信息数据
 */
public class HotProductsInfoData {
    protected int icon;
    protected String price;
    protected String name;
    protected String title;
    protected String id;
    protected String imgUrl;
    protected int proScore;

    /**
     * Icon form: sets price, name and icon; id, imgUrl and title stay null and proScore stays 0.
     */
    public HotProductsInfoData(String price, String name, int icon){
        this.price = price;
        this.name = name;
        this.icon = icon;
    }

    /**
     * URL form: sets id, price, name and imgUrl; icon and proScore stay 0 and title stays null.
     */
    public HotProductsInfoData(String id, String price, String name, String imgUrl){
        this.id = id;
        this.price = price;
        this.name = name;
        this.imgUrl = imgUrl;
    }
    /**
     * Same as the four-String URL form, plus proScore.
     */
    public HotProductsInfoData(String id, String price, String name, String imgUrl,int proScore){
        this.id = id;
        this.price = price;
        this.name = name;
        this.imgUrl = imgUrl;
        this.proScore = proScore;
    }
    /**
     * Argument order is price, name, title, icon, so the extra title sits between name and the
     * icon.
     */
    public HotProductsInfoData(String price, String name, String title, int icon) {
        this.price = price;
        this.name = name;
        this.icon = icon;
        this.title = title;
    }

    /**
     * title comes before imgUrl here; both are Strings, so passing them swapped still compiles and
     * silently stores each in the other field.
     */
    public HotProductsInfoData(String id, String price, String name, String title, String imgUrl){
        this.id = id;
        this.price = price;
        this.name = name;
        this.imgUrl = imgUrl;
        this.title = title;
    }
    /**
     * Five-String form plus proScore; icon stays 0.
     */
    public HotProductsInfoData(String id, String price, String name, String title, String imgUrl,int proScore){
        this.id = id;
        this.price = price;
        this.name = name;
        this.imgUrl = imgUrl;
        this.title = title;
        this.proScore = proScore;
    }

    public String getId() {
        return id;
    }
    public int getIcon() {
        return icon;
    }
    public String getPrice() {
        return price;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }
    public void setIcon(int icon) {
        this.icon = icon;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setProScore(int proScore) {
        this.proScore = proScore;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    public int getProScore(){
        return this.proScore;
    }

}
