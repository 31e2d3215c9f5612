// Stand-in for com.lljjcoder.bean.DistrictBean (city picker library), written from this app's calls:
// one district of the picker's data.
package com.lljjcoder.bean;

public class DistrictBean {
    private final String name;

    public DistrictBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
