// Stand-in for com.lljjcoder.Interface.OnCityItemClickListener (city picker library), written from
// this app's calls: a class (callers call super), told of the picked place or of a cancel.
package com.lljjcoder.Interface;

import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

public class OnCityItemClickListener {

    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
    }

    public void onCancel() {
    }
}
