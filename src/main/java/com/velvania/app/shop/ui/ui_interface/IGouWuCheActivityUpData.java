/*
 * Callbacks asking GouWuCheActivity data to refresh, or removing one product by list index.
 */
package com.velvania.app.shop.ui.ui_interface;

public interface IGouWuCheActivityUpData {
    /**
     * 更新 GouWuCheActivity 中的数据
     */
    void updateGouWuCheData ();

    /**
     * 删除单个产品
     * @param position 在 list 中的位置
     */
    void deleteGouWuCheData (int position);
}
