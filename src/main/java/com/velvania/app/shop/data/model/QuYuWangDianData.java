/*
 * Contact entry for one outlet: contact name, address, phone and mobile, set once in the
 * constructor and read through getters, with no setters.
 */
package com.velvania.app.shop.data.model;

/**
 * 地区网点信息数据
 */
public class QuYuWangDianData {
    protected String linkMan;
    protected String address;
    /**
     * Phone and mobile are separate fields; either holds null if the caller passes null.
     */
    protected String phone;
    protected String mobile;

    public QuYuWangDianData(String linkMan, String address, String phone, String mobile){
        this.linkMan = linkMan;
        this.address = address;
        this.phone = phone;
        this.mobile = mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPhone() {
        return phone;
    }
}
