/*
 * Plain holder of the logged-in user's profile, with one text field per stored key and getter and
 * setter pairs. Besides identity and contact details, it holds company and billing fields and the
 * avatar URL. Nothing here checks or converts a value.
 */
package com.velvania.app.shop.data.model;

/**
 * 登录用户信息, rebuilt from the "user_info" JSON the login answer stored. Unset fields stay null.
 */
public class UserInfo {
    /**
     * The user's id as text; null when the record has none.
     */
    private String id;
    private String userName;
    /**
     * Text rather than a number, so leading zeros and a plus prefix survive.
     */
    private String mobile;
    private String province;
    private String city;
    private String area;
    /**
     * Each company and billing field from here to telPhone is null when the stored record lacks
     * it.
     */
    private String companyName;
    private String email;
    private String bank;
    private String account;
    private String taxCode;
    private String telPhone;
    private String userImg;
    private String memberName;
    /**
     * Free text kept beside province, city and area, which are separate fields.
     */
    private String address;
    private String invoiceInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getTelPhone() {
        return telPhone;
    }

    public void setTelPhone(String telPhone) {
        this.telPhone = telPhone;
    }

    /**
     * The full image URL, or null when the stored record has no image.
     */
    public String getUserImg() {
        return userImg;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setInvoiceInfo(String invoiceInfo) {
        this.invoiceInfo = invoiceInfo;
    }
}
