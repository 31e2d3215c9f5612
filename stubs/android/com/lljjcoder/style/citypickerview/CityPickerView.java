// Stand-in for com.lljjcoder.style.citypickerview.CityPickerView (city picker library), written from
// this app's calls: a bottom dialog with three wheels (province, city, district) over a small table
// of places below. 确定 calls onSelected at once; 取消 or Back cancel the dialog, whose cancel message
// then calls onCancel on the main looper. The listener is read when the user answers, so it may be
// set after showCityPicker().
package com.lljjcoder.style.citypickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;

import java.util.ArrayList;
import java.util.List;

public class CityPickerView {

    /** One province a line: "province|city:district,district;city:district". */
    private static final String[] PLACES = {
            "北京市|北京市:东城区,西城区,朝阳区,海淀区",
            "上海市|上海市:黄浦区,徐汇区,浦东新区",
            "广东省|广州市:越秀区,天河区,番禺区;深圳市:福田区,南山区,宝安区;梅州市:梅江区,梅县区",
            "江西省|南昌市:东湖区,西湖区;赣州市:章贡区,南康区",
    };
    /** Hong Kong, Macau and Taiwan, listed when CityConfig.isShowGAT(). */
    private static final String[] PLACES_GAT = {
            "香港特别行政区|香港岛:中西区,湾仔区;九龙:油尖旺区,深水埗区",
            "澳门特别行政区|澳门半岛:花地玛堂区,大堂区",
            "台湾省|台北市:中正区,大安区;高雄市:前镇区,苓雅区",
    };

    private Context mContext;
    private CityConfig mConfig;
    private OnCityItemClickListener mListener;

    /**
     * init only keeps the context. Here the place table is parsed anew on each showCityPicker()
     * call, whereas the library's init loads its city data ahead of time.
     */
    public void init(Context context) {
        mContext = context;
    }

    public void setConfig(CityConfig config) {
        mConfig = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void showCityPicker() {
        final CityConfig config = mConfig != null ? mConfig : new CityConfig.Builder().build();
        final List<ProvinceBean> provinces = loadPlaces(config.isShowGAT());
        final Dialog dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(mContext);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor(config.getTitleBackgroundColor()));
        TextView cancel = text(config.getCancelText(), config.getCancelTextColor(), config.getCancelTextSize());
        TextView title = text(config.getTitle(), config.getTitleTextColor(), config.getTitleTextSize());
        TextView confirm = text(config.getConfirmText(), config.getConfirmTextColor(), config.getConfirmTextSize());
        title.setGravity(Gravity.CENTER);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        titleBar.addView(confirm);
        root.addView(titleBar);

        LinearLayout wheels = new LinearLayout(mContext);
        final NumberPicker provincePicker = wheel(wheels);
        final NumberPicker cityPicker = wheel(wheels);
        final NumberPicker districtPicker = wheel(wheels);
        root.addView(wheels);

        int p = indexOf(provinces, config.getProvince());
        List<CityBean> cities = provinces.get(p).getCityList();
        int c = indexOf(cities, config.getCity());
        List<DistrictBean> districts = cities.get(c).getDistrictList();
        fill(provincePicker, provinces, p, config.isProvinceCyclic());
        fill(cityPicker, cities, c, config.isCityCyclic());
        fill(districtPicker, districts, indexOf(districts, config.getDistrict()), config.isDistrictCyclic());

        provincePicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            List<CityBean> newCities = provinces.get(newVal).getCityList();
            fill(cityPicker, newCities, 0, config.isCityCyclic());
            fill(districtPicker, newCities.get(0).getDistrictList(), 0, config.isDistrictCyclic());
        });
        cityPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            CityBean city = provinces.get(provincePicker.getValue()).getCityList().get(newVal);
            fill(districtPicker, city.getDistrictList(), 0, config.isDistrictCyclic());
        });

        confirm.setOnClickListener(v -> {
            ProvinceBean province = provinces.get(provincePicker.getValue());
            CityBean city = province.getCityList().get(cityPicker.getValue());
            DistrictBean district = city.getDistrictList().get(districtPicker.getValue());
            dialog.dismiss();
            if (mListener != null) {
                mListener.onSelected(province, city, district);
            }
        });
        cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (mListener != null) {
                mListener.onCancel();
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (!config.isShowBackground()) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        dialog.show();
    }

    private TextView text(String s, String color, int sizeSp) {
        TextView view = new TextView(mContext);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(s);
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(sizeSp);
        return view;
    }

    private NumberPicker wheel(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(mContext);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return picker;
    }

    private static void fill(NumberPicker picker, List<?> beans, int selected, boolean cyclic) {
        String[] names = new String[beans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = nameOf(beans.get(i));
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(selected);
        picker.setWrapSelectorWheel(cyclic);
    }

    /** The index of the entry with this name, or 0. */
    private static int indexOf(List<?> beans, String name) {
        for (int i = 0; i < beans.size(); i++) {
            if (nameOf(beans.get(i)).equals(name)) {
                return i;
            }
        }
        return 0;
    }

    private static String nameOf(Object bean) {
        if (bean instanceof ProvinceBean) {
            return ((ProvinceBean) bean).getName();
        }
        if (bean instanceof CityBean) {
            return ((CityBean) bean).getName();
        }
        return ((DistrictBean) bean).getName();
    }

    private static List<ProvinceBean> loadPlaces(boolean withGAT) {
        List<String> lines = new ArrayList<>(List.of(PLACES));
        if (withGAT) {
            lines.addAll(List.of(PLACES_GAT));
        }
        List<ProvinceBean> provinces = new ArrayList<>();
        for (String line : lines) {
            String[] parts = line.split("\\|");
            ProvinceBean province = new ProvinceBean(parts[0]);
            for (String cityPart : parts[1].split(";")) {
                String[] cityAndDistricts = cityPart.split(":");
                CityBean city = new CityBean(cityAndDistricts[0]);
                for (String district : cityAndDistricts[1].split(",")) {
                    city.getDistrictList().add(new DistrictBean(district));
                }
                province.getCityList().add(city);
            }
            provinces.add(province);
        }
        return provinces;
    }
}
