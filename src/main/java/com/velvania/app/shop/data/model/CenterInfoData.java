/*
 * Adds no fields or methods; it only gives the personal centre grid its own type over
 * ShiGongAnLiData.
 */
package com.velvania.app.shop.data.model;

/**
 * 个人中心的一格: a name and an icon id, as ShiGongAnLiData holds them.
 */
public class CenterInfoData extends ShiGongAnLiData {

    public CenterInfoData(String name, int icon) {
        super(name, icon);
    }
}
