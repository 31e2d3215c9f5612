/*
 * Lets the user pick a historical date from three cascading lists: a dynasty, then a year name of
 * that dynasty, then a year. Each level is loaded from the server after a row in the level above
 * is clicked. Three position fields record the selections and drive both the row highlight in each
 * adapter and the extras that saveInfo returns. The code treats row 0 of each list as "不详";
 * picking it fills that level and all levels below with "不详". The title bar's right action calls
 * saveInfo, which sets an OK result and closes only once every needed level is chosen.
 */
package com.quatano.yixiupu.view.build;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.ChinaYearInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史时期选择
 */
public class HistoryDateSelectActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;

    @BindView(R.id.lv_dynasty)
    ListView lv_dynasty;

    @BindView(R.id.lv_year_name)
    ListView lv_year_name;

    @BindView(R.id.lv_year_number)
    ListView lv_year_number;

    /**
     * Each list field is the list its adapter was last given; handlers replace the field and call
     * update together, because the saved positions index into these lists.
     */
    private CommonAdapter mDynastyAdapter = null;
    private List<String> mDynastyList = new ArrayList<>();

    private CommonAdapter mYearNameAdapter = null;
    private List<String> mYearNameList = new ArrayList<>();

    private CommonAdapter mYearNumberAdapter = null;
    private List<ChinaYearInfo> mYearNumberList = new ArrayList<>();

    /**
     * -1 means no row is chosen at that level. A click on a higher level resets the lower ones to
     * -1, so saveInfo asks for them again.
     */
    private int mDynastyPos = -1;
    private int mYearNamePos = -1;
    private int mYearNumberPos = -1;

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        // Saving happens only through the right action; the back icon closes with
                        // no result set.
                        saveInfo();
                        break;
                }

            }
        });

        // The three adapters share one row layout and highlight the row whose position equals that
        // level's saved position.
        mDynastyAdapter = new CommonAdapter<String>(HistoryDateSelectActivity.this, mDynastyList, R.layout.sel_year_list_item) {
            @Override
            public void convert(ViewHolder holder, String string, View convertView, int position) {
                holder.setText(R.id.tv_text, string);

                TextView tv_text = holder.getView(R.id.tv_text);
                if (mDynastyPos == position) {
                    tv_text.setBackgroundColor(getResources().getColor(R.color.colorYiXiuPu));
                    tv_text.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_text.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_text.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        lv_dynasty.setAdapter(mDynastyAdapter);
        // This listener and the year-name listener use adapters created further down in initView;
        // that works because clicks can only arrive after initView returns.
        lv_dynasty.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Year names are shown and years are hidden until a year name is picked; INVISIBLE
                // keeps the list's layout space.
                lv_year_name.setVisibility(View.VISIBLE);
                lv_year_number.setVisibility(View.INVISIBLE);

                mDynastyPos = position;
                mYearNamePos = -1;
                mYearNumberPos = -1;

                // Re-running convert moves the highlight to the clicked row.
                mDynastyAdapter.notifyDataSetChanged();
                // The earlier dynasty's year names are dropped at once. Row 0 is "不详", so no year
                // names are fetched and the list stays empty.
                mYearNameList = new ArrayList<>();
                mYearNameAdapter.update(mYearNameList);
                if (position != 0) {
                    //根据选择的“朝代”显示对应的 “年号”
                    showYearName(mDynastyList.get(position));
                }
            }
        });

        mYearNameAdapter = new CommonAdapter<String>(HistoryDateSelectActivity.this, mYearNameList, R.layout.sel_year_list_item) {
            @Override
            public void convert(ViewHolder holder, String string, View convertView, int position) {
                holder.setText(R.id.tv_text, string);

                TextView tv_text = holder.getView(R.id.tv_text);
                if (mYearNamePos == position) {
                    tv_text.setBackgroundColor(getResources().getColor(R.color.colorYiXiuPu));
                    tv_text.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_text.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_text.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        lv_year_name.setAdapter(mYearNameAdapter);
        lv_year_name.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                lv_year_number.setVisibility(View.VISIBLE);

                mYearNamePos = position;
                mYearNumberPos = -1;

                mYearNameAdapter.notifyDataSetChanged();
                // The earlier year name's years are dropped at once. Row 0 of the year names is
                // "不详" and loads no years.
                mYearNumberList = new ArrayList<>();
                mYearNumberAdapter.update(mYearNumberList);
                if (position != 0) {
                    //根据选择的“朝代”、“年号” 显示对应的 “年份”
                    showYearNumber(mDynastyList.get(mDynastyPos), mYearNameList.get(position));
                }
            }
        });

        mYearNumberAdapter = new CommonAdapter<ChinaYearInfo>(HistoryDateSelectActivity.this, mYearNumberList, R.layout.sel_year_list_item) {
            @Override
            public void convert(ViewHolder holder, ChinaYearInfo chinaYearInfo, View convertView, int position) {
                // A year whose nf is "不详" shows that word alone; any other year shows nf, gzn and
                // year joined with no separator.
                if (chinaYearInfo.getNf().equals("不详")) {
                    holder.setText(R.id.tv_text, "不详");
                } else {
                    holder.setText(R.id.tv_text, chinaYearInfo.getNf() + chinaYearInfo.getGzn() + chinaYearInfo.getYear());
                }

                TextView tv_text = holder.getView(R.id.tv_text);
                if (mYearNumberPos == position) {
                    tv_text.setBackgroundColor(getResources().getColor(R.color.colorYiXiuPu));
                    tv_text.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tv_text.setBackgroundColor(getResources().getColor(R.color.white));
                    tv_text.setTextColor(getResources().getColor(R.color.black));
                }
            }
        };
        lv_year_number.setAdapter(mYearNumberAdapter);
        lv_year_number.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Picking a year only records and highlights it; nothing is fetched.
                mYearNumberPos = position;
                mYearNumberAdapter.notifyDataSetChanged();

            }
        });

        // Called after the adapters are built, since its callback updates mDynastyAdapter.
        showDynastyData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_date_select);
        // Binding fills the @BindView fields, which initView uses at once.
        ButterKnife.bind(this);

        initView();
    }

    private void showDynastyData() {
        RequestParams params = new RequestParams();
        // Every request sends the logged-in user's token from GlobalParam.gLoginInfo.
        params.put("token", GlobalParam.gLoginInfo.getToken());

        GlobalParam.gHttpMethod.getDynasty(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The callback's first result is taken as the dynasty names; failures do nothing
                // here and leave the list as it was.
                mDynastyList = (List<String>) result[0];
                mDynastyAdapter.update(mDynastyList);
            }

            @Override
            public void onError(int code, String msg) {

            }

            @Override
            public void onWrong(int code, String msg) {

            }
        });
    }

    private void showYearName(String dynasty) {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // The dynasty name goes under key "cd", and the reply's first result becomes the new
        // year-name list; errors show their message as a toast.
        params.put("cd", dynasty);

        GlobalParam.gHttpMethod.getYearName(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                mYearNameList = (List<String>) result[0];
                mYearNameAdapter.update(mYearNameList);
            }

            @Override
            public void onError(int code, String msg) {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                mToast.show(msg);
            }
        });
    }

    private void showYearNumber(String dynasty, String yearName) {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("cd", dynasty);
        // The year name goes under "nh" next to the dynasty under "cd"; the reply is a list of
        // ChinaYearInfo.
        params.put("nh", yearName);

        GlobalParam.gHttpMethod.getYearNumber(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                mYearNumberList = (List<ChinaYearInfo>) result[0];
                mYearNumberAdapter.update(mYearNumberList);
            }

            @Override
            public void onError(int code, String msg) {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                mToast.show(msg);
            }
        });
    }

    /**
     * Walks the levels from the top down. An unchosen level shows a toast and returns without a
     * result. Row 0 fills that level and every level below with "不详". Any other row adds its value
     * and moves on to the next level.
     */
    private void saveInfo() {
        Intent intent = new Intent();
        if (mDynastyPos == -1) {
            mToast.show("请选择朝代");
            return;
        } else if (mDynastyPos == 0) {
            //选择不详。 年号 年份 都为“不详”
            intent.putExtra("dynasty", "不详");
            intent.putExtra("yearName", "不详");
            intent.putExtra("nf", "不详");
            intent.putExtra("gzn", "不详");
            intent.putExtra("year", "不详");
        } else {
            intent.putExtra("dynasty", mDynastyList.get(mDynastyPos));

            // Example: dynasty row 3 and year-name row 0 give the dynasty taken from the list and
            // "不详" for yearName, nf, gzn and year.
            if (mYearNamePos == -1) {
                mToast.show("请选择年号");
                return;
            } else if (mYearNamePos == 0) {
                //选择不详
                intent.putExtra("yearName", "不详");
                intent.putExtra("nf", "不详");
                intent.putExtra("gzn", "不详");
                intent.putExtra("year", "不详");
            } else {
                intent.putExtra("yearName", mYearNameList.get(mYearNamePos));


                //选择年份
                if (mYearNumberPos == -1) {
                    mToast.show("请选择年份");
                    return;
                } else if (mYearNumberPos == 0) {
                    //选择不详
                    intent.putExtra("nf", "不详");
                    intent.putExtra("gzn", "不详");
                    intent.putExtra("year", "不详");
                } else {
                    // The three year extras come from the same ChinaYearInfo row the user
                    // highlighted.
                    intent.putExtra("nf", mYearNumberList.get(mYearNumberPos).getNf());
                    intent.putExtra("gzn", mYearNumberList.get(mYearNumberPos).getGzn());
                    intent.putExtra("year", mYearNumberList.get(mYearNumberPos).getYear());
                }
            }
        }

        // All five extras, dynasty, yearName, nf, gzn and year, are set whenever this line runs.
        setResult(Activity.RESULT_OK, intent);
        finish();

    }

}
