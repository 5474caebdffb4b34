/*
 * Holds one related case. The three-argument constructor fills the fields a list needs and leaves
 * xmlData null until setXmlData supplies the body.
 */
package com.velvania.app.shop.data.model;

/**
 * 相关案例. imagePath is the image URL and xmlData the case's HTML body.
 */
public class CaseListInfoData {
    private String id;
    private String name;
    private String imagePath;
    private String xmlData;

    /**
     * Leaves every field null for filling by setters.
     */
    public CaseListInfoData() {
    }

    public CaseListInfoData(String id, String name, String imagePath) {
        this.id = id;
        this.name = name;
        this.imagePath = imagePath;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getXmlData() {
        return xmlData;
    }

    public void setXmlData(String xmlData) {
        this.xmlData = xmlData;
    }
}
