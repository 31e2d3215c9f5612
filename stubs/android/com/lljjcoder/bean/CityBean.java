// Stand-in for com.lljjcoder.bean.CityBean (city picker library), written from this app's calls:
// one city of the picker's data, with its district list.
package com.lljjcoder.bean;

import java.util.ArrayList;
import java.util.List;

public class CityBean {
    private final String name;
    private final List<DistrictBean> districtList = new ArrayList<>();

    public CityBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public List<DistrictBean> getDistrictList() {
        return districtList;
    }
}
