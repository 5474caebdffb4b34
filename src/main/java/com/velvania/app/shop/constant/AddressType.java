package com.velvania.app.shop.constant;

/**
 * 联系地址操作码类型
 */
public class AddressType {
    /**
     * 添加
     */
    public static final int ADD = 0;

    /**
     * 编辑
     */
    public static final int EDIT = 1;
}
