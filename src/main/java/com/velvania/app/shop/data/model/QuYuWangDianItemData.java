/*
 * Groups outlet entries under one title; the constructor stores the given list reference and the
 * getter returns that same list, so changes made through either are shared.
 */
package com.velvania.app.shop.data.model;

import java.util.ArrayList;

/**
 * 地区网点信息数据
 */
public class QuYuWangDianItemData {
    protected String title;
    protected ArrayList<QuYuWangDianData> quYuWangDianDataArrayList;

    public QuYuWangDianItemData(String title, ArrayList<QuYuWangDianData> quYuWangDianDataArrayList){
        this.title = title;
        this.quYuWangDianDataArrayList = quYuWangDianDataArrayList;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<QuYuWangDianData> getQuYuWangDianDataArrayList() {
        return quYuWangDianDataArrayList;
    }
}
