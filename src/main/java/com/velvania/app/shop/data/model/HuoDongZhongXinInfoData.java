/*
 * Read-only record of one activity entry: the constructor sets all six String fields once, and
 * they are exposed through getters only, with no setters.
 */
package com.velvania.app.shop.data.model;

/**
 * 商城活动中心信息数据
 */
public class HuoDongZhongXinInfoData {
    protected String id;
    protected String imgUrl;
    protected String title;
    protected String description;
    protected String time;
    protected String infoHtml;

    /**
     * Parameter order (id, title, time, description, imgUrl, infoHtml) differs from field order;
     * all are Strings, so a swap compiles silently.
     */
    public HuoDongZhongXinInfoData(String id, String title, String time, String description, String imgUrl, String infoHtml){
        this.id = id;
        this.title = title;
        this.time = time;
        this.description = description;
        this.imgUrl = imgUrl;
        this.infoHtml = infoHtml;
    }

    public String getId(){
        return id;
    }
    public String getTitle(){
        return title;
    }
    public String getDescription(){
        return description;
    }
    public String getTime() {
        return time;
    }
    public String getImgUrl(){
        return imgUrl;
    }
    public String getInfoHtml() {
        return infoHtml;
    }
}
