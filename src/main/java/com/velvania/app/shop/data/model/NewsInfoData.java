/*
 * Serves two uses through separate constructors. One builds a home tile with an icon resource and
 * no id or image; the other builds a list entry with an id and image URL and icon 0. category
 * defaults to 0 and changes only through setCategory.
 */
package com.velvania.app.shop.data.model;

/**
 * 新闻数据. name is the headline and title the description line. icon is a drawable id used as a
 * background (0 clears it); category is 1 news, 2 customer story, 3 exhibition.
 */
public class NewsInfoData {
    private String id;
    private String name;
    private String title;
    private String imgPath;
    /**
     * An entry built by the four-argument constructor keeps 0 here, so its background is cleared.
     */
    private int icon;
    private int category;

    /**
     * Leaves all fields null or 0 for filling by setters.
     */
    public NewsInfoData() {
    }

    /**
     * A home tile: headline, description and icon.
     */
    public NewsInfoData(String name, String title, int icon) {
        this.name = name;
        this.title = title;
        this.icon = icon;
    }

    /**
     * A list entry: id, headline, description and image URL.
     */
    public NewsInfoData(String id, String name, String title, String imgPath) {
        this.id = id;
        this.name = name;
        this.title = title;
        this.imgPath = imgPath;
    }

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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public int getIcon() {
        return icon;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }
}
