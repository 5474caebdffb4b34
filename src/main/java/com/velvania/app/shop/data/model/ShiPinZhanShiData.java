/*
 * Holds one video entry, built either whole by the four-argument constructor or field by field
 * through setters.
 */
package com.velvania.app.shop.data.model;

/**
 * 视频展示. link is the video page opened with ACTION_VIEW; imgUrl its cover image.
 */
public class ShiPinZhanShiData {
    private String id;
    private String title;
    private String imgUrl;
    private String link;

    public ShiPinZhanShiData() {
    }

    /**
     * Takes the fields in the order id, title, cover image URL, link; swapping the two URLs would
     * load the page as an image.
     */
    public ShiPinZhanShiData(String id, String title, String imgUrl, String link) {
        this.id = id;
        this.title = title;
        this.imgUrl = imgUrl;
        this.link = link;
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

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
