/*
 * Mutable record of one case entry with an icon, name, id, image URL and HTML detail text. It can
 * be created empty, with a name and icon, or with the four String fields.
 */
package com.velvania.app.shop.data.model;

/**
 * 案例数据
 */
public class ShiGongAnLiData {
    protected int icon;
    protected String name;
    protected String id;
    protected String imgUrl;
    protected String caseInfoHtml;

    /**
     * Empty form: all Strings are null and icon is 0 until setters fill them.
     */
    public ShiGongAnLiData(){}

    public ShiGongAnLiData(String name, int icon){
        this.name = name;
        this.icon = icon;
    }

    /**
     * Parameter order is id, name, imgUrl, caseInfoHtml; icon stays 0 in this form.
     */
    public ShiGongAnLiData(String id, String name, String imgUrl, String caseInfoHtml){
        this.name = name;
        this.id = id;
        this.imgUrl = imgUrl;
        this.caseInfoHtml = caseInfoHtml;
    }

    public String getCaseInfoHtml() {
        return caseInfoHtml;
    }

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setCaseInfoHtml(String caseInfoHtml) {
        this.caseInfoHtml = caseInfoHtml;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
