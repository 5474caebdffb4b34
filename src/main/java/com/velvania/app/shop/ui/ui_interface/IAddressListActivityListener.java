/*
 * Callbacks an address list raises for per-row actions; each passes the row's index, which must
 * match the implementer's current list order.
 */
package com.velvania.app.shop.ui.ui_interface;

public interface IAddressListActivityListener {
    /**
     * 设置默认收货地址
     * @param pos 地址在 list 中的位置
     */
    void setAddressDefault (int pos);

    /**
     * 删除地址
     * @param pos 地址在 list 中的位置
     */
    void deleteAddress (int pos);

    /**
     * 去编辑地址界面
     * @param pos 地址在 list 中的位置
     */
    void gotoEditAddress (int pos);

    /**
     * 地址item 点击事件
     * @param pos 地址在 list 中的位置
     */
    void addressItemClick (int pos);
}
