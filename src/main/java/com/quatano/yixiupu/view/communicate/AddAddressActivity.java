/*
 * Lets the user choose a province, city and district from a wheel picker and type a street
 * address, then hands all four back as string extras with RESULT_OK to the activity that started
 * it. onCreate binds the views before initView, which wires the title bar actions and initialises
 * the picker. onSelCityClicked configures and shows the picker on each tap. Its selection callback
 * fills mProvince, mCity and mDistrict, which the confirm action later reads back, so these three
 * fields are the state shared between the picker path and the confirm path.
 */
package com.quatano.yixiupu.view.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.view.BaseActivity;

public class AddAddressActivity extends BaseActivity {
    private static final int REQUEST_CODE_PICK_CITY = 0;
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.et_address)
    EditText et_address;
    @BindView(R.id.tv_city)
    TextView tv_city;

    /**
     * Stays empty until the picker reports a selection. The callback sets all three region fields
     * together, so the confirm check tests only this one.
     */
    private String mProvince = "";
    private String mCity = "";
    private String mDistrict = "";

    /**
     * Built when the activity is constructed, but it needs init(this) in initView before setConfig
     * or showCityPicker are called.
     */
    CityPickerView mCityPicker = new CityPickerView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address);

        // Binding must happen before initView, because initView calls setAction on titlebar and
        // the confirm handler reads et_address.
        ButterKnife.bind(this);

        initView();

    }


    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                // Only the back icon and the right-hand confirm text are handled. Back finishes
                // without setResult, so the caller receives RESULT_CANCELED.
                switch (v.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        // Validation runs with the region checked first and the address second.
                        // Each failure shows a toast and returns without finishing, so the screen
                        // stays open for correction.
                        if(TextUtils.isEmpty(mProvince)){
                            mToast.show("请选择省市区县");
                            return;
                        }
                        if(TextUtils.isEmpty(et_address.getText().toString())){
                            mToast.show("请输入项目地址");
                            return;
                        }

                        // The caller must read the result with these exact keys: province, city,
                        // district and address.
                        Intent intent = new Intent();
                        intent.putExtra("province", mProvince);
                        intent.putExtra("city", mCity);
                        intent.putExtra("district", mDistrict);
                        intent.putExtra("address", et_address.getText().toString());
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });

        mCityPicker.init(this);
    }

    /**
     * A new config is built on every tap, so the wheels always open at the fixed default region
     * instead of the last selection. Only the label and the three fields keep the previous choice.
     */
    @OnClick(R.id.rl_sel_city)
    public void onSelCityClicked(){

        //设置样式数据，显示地区的内容
        CityConfig cityConfig = new CityConfig.Builder()
                .title("选择城市")
                .titleTextSize(18)
                .titleTextColor("#ffffff")

                .titleBackgroundColor("#006884")

                .confirTextColor("#ffffff")
                .confirmText("确定")
                .confirmTextSize(14)
                .cancelTextColor("#ffffff")
                .cancelText("取消")
                .cancelTextSize(16)

                //设置默认省份，城市，地区
                //注意：省级、地级、区县的数据关联关系要匹配，不是随便给
                .setCityWheelType(CityConfig.WheelType.PRO_CITY_DIS)//显示类型
                .showBackground(true)//是否显示半透明背景
                .visibleItemsCount(7)//显示item的数量
                .province("北京市")
                .city("北京市")
                .district("朝阳区")

                //是否支持滚轮循环滚动
                .provinceCyclic(true)
                .cityCyclic(true)
                .districtCyclic(true)
                //自定义item的布局，当前只对默认的一个textview的样式进行修改即可，如果需要修改更加复杂的，可自行自定义布局
                .setCustomItemLayout(R.layout.city_selecter_list_item)
                //根据自己自定义的布局填写id
                .setCustomItemTextViewId(R.id.item_city_name_tv)

                .drawShadows(false)
                .setLineColor("#03a9f4")
                .setLineHeigh(2)
                .setShowGAT(true)//是否显示港澳台地区数据
                .build();

        //更新配置数据
        mCityPicker.setConfig(cityConfig);
        //显示
        mCityPicker.showCityPicker();
        mCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                super.onSelected(province, city, district);
                // Also shows the choice joined with dashes, so picking A, B and C displays
                // "A-B-C".
                mProvince = province.getName();
                mCity = city.getName();
                mDistrict = district.getName();
                tv_city.setText(province.getName() + "-" + city.getName() + "-" + district.getName());
            }

            @Override
            public void onCancel() {
                // Cancelling leaves the earlier selection, if any, and the label unchanged.
                super.onCancel();
            }
        });
    }
}
