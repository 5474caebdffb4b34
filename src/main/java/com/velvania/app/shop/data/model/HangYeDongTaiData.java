/*
 * Passes null for the parent's last two constructor arguments, so readers of those fields must
 * accept null.
 */
package com.velvania.app.shop.data.model;

/**
 * 行业动态: id, title, time and description, held as HuoDongZhongXinInfoData holds them, without an
 * image or HTML body.
 */
public class HangYeDongTaiData extends HuoDongZhongXinInfoData {

    public HangYeDongTaiData(String id, String title, String time, String description) {
        super(id, title, time, description, null, null);
    }
}
