package com.velvania.app.shop.constant;

/**
 * 商城类型
 */
public class ShopType {

    /**
     * 商城
     */
    public static final int SHANG_CHENG = 0;

    /**
     * 卖配件
     */
    public static final int MAI_PEI_JIAN = 1;
}
