/*
 * Carries one shipping address as plain fields with getters and setters. It is Serializable, so a
 * whole address can be put into an Intent or Bundle, and every field is null or 0 until a setter
 * fills it.
 */
package com.velvania.app.shop.data.model;

import java.io.Serializable;

/**
 * 收货地址. address is the text shown on screen, deliveryAddress the one sent to the server as the
 * shipping address. isChk is 1 for the default address.
 */
public class AddressInfoData implements Serializable {
    /**
     * The server's id as text; null until set.
     */
    private String id;
    private String userName;
    private String mobile;
    /**
     * Province, city and area are kept apart from address, so each can be shown or edited on its
     * own.
     */
    private String province;
    private String city;
    private String area;
    private String address;
    private String deliveryAddress;
    /**
     * An int flag rather than a boolean; any value other than 1, including the unset 0, marks an
     * address that is not the default.
     */
    private int isChk;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The consignee.
     */
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public int getIsChk() {
        return isChk;
    }

    public void setIsChk(int isChk) {
        this.isChk = isChk;
    }
}
