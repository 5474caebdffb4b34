/*
 * Plain holder of one search hit, filled by setters. SearchInfoListViewAdapter reads it for a
 * row's title, description and image URL.
 */
package com.velvania.app.shop.data.model;

/**
 * 产品搜索结果. proScore picks the detail screen the hit opens.
 */
public class SearchInfoData {
    private String id;
    private String title;
    private String desc;
    private String imgPath;
    /**
     * Defaults to 0 when the hit never had it set.
     */
    private int proScore;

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getProScore() {
        return proScore;
    }

    public void setProScore(int proScore) {
        this.proScore = proScore;
    }
}
