/*
 * Plain beans that fastjson fills from the province asset: a province holds cities, and each city
 * holds area names. The getters return the parsed lists themselves, so callers see and can change
 * the same lists.
 */
package com.velvania.app.shop.utils;

import java.util.List;

/**
 * A province of assets/province.json: {"name":..., "city":[{"name":..., "area":[...]}]}.
 * The setters are for the JSON parser.
 */
public class JsonBean {
    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The getter is named getCityList, while the setter and the JSON key use city.
     */
    public List<CityBean> getCityList() {
        return city;
    }

    public void setCity(List<CityBean> city) {
        this.city = city;
    }

    /**
     * A city with the names of its areas.
     */
    public static class CityBean {
        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getArea() {
            return area;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }
    }
}
