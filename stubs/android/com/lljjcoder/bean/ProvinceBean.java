// Stand-in for com.lljjcoder.bean.ProvinceBean (city picker library), written from this app's calls:
// one province of the picker's data, with its city list.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class ProvinceBean {
    private final String name;
    private final List<CityBean> cityList = new ArrayList<>();

    public ProvinceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }
}
