/*
 * Lists the relation records for the person whose id arrives as the "id" extra, in a
 * pull-to-refresh list that can be pulled from both ends. Every fetch sends the token and that id
 * through getWufuRelations, replaces mList with the returned list and passes it to the adapter.
 * Fetches run in onResume, on pull-down and on pull-up. Rows alternate their background by
 * position and format the birth year. A long press opens a popup that goes either to the person's
 * details or to a new instance of this screen for that person.
 */
package com.quatano.yixiupu.view.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.WufuRelationInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Intro 家族血缘关系
 */
public class WufuRelationActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.pullToRefresh_listview)
    PullToRefreshListView pullToRefresh_listview;

    /**
     * Replaced in onCreate by the "id" extra, which is null if the extra is absent.
     */
    private String mId = "";
    //数据
    private List<WufuRelationInfo> mList = new ArrayList<>();
    private CommonAdapter mAdapter = null;
    /**
     * Page size used only by the pull-up page calculation.
     */
    private int PAGE_LOAD_COUNT = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wufu_relation);
        ButterKnife.bind(this);
        // Read before onResume runs, so the first fetch already has the id.
        mId = getIntent().getStringExtra("id");
        initView();
    }

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View v) {
                switch (v.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                }
            }
        });

        initListView();
        // BOTH turns on pull-down and pull-up; each gesture reaches its own callback below.
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                showData(1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Worked values: 0 items gives 0/50 = 0, so page 2; 50 items gives 1 with no
                // remainder, so page 2; 120 items gives 2 with remainder 20, so page 4.
                int pageIndex = mList.size() / PAGE_LOAD_COUNT;
                if (pageIndex == 0) {
                    pageIndex = 2;
                } else if (mList.size() % PAGE_LOAD_COUNT == 0) {
                    pageIndex += 1;
                } else {
                    pageIndex += 2;
                }
                showData(pageIndex, 2);
            }
        });

        // The adapter starts with the current list; later fetches hand it each new list through
        // update.
        mAdapter = new CommonAdapter<WufuRelationInfo>(this, mList, R.layout.wufu_relation_list_item) {
            @Override
            public void convert(ViewHolder viewHolder, WufuRelationInfo item, View view, int position) {
                LinearLayout ll_container = viewHolder.getView(R.id.ll_container);
                // Row backgrounds alternate between two colours by even or odd position.
                if (position % 2 == 0) {
                    ll_container.setBackgroundColor(Color.parseColor("#EFF1F6"));
                } else {
                    ll_container.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }

                TextView tv_puming = viewHolder.getView(R.id.tv_puming);
                // When alive is 2, the name gets textview_border whatever the row; otherwise its
                // border follows row parity.
                if(item.getAlive()==2){
                    tv_puming.setBackground(getResources().getDrawable(R.drawable.textview_border));
                }else {
                    if (position % 2 == 0) {
                        tv_puming.setBackground(getResources().getDrawable(R.drawable.textview_border_grey));
                    } else {
                        tv_puming.setBackground(getResources().getDrawable(R.drawable.textview_border_black));
                    }
                }
                viewHolder.setText(R.id.tv_puming, item.getPname());
                viewHolder.setText(R.id.tv_common_name, item.getCyName());
                viewHolder.setText(R.id.tv_zibei, item.getZibei());
                viewHolder.setText(R.id.tv_call_name, item.getCallName());
                // Empty or null prints blank, four or more characters keep the first four
                // ("1932-05-01" gives "1932"), and shorter text is shown as it is.
                if(TextUtils.isEmpty(item.getBornYear())){
                    viewHolder.setText(R.id.tv_born_date,"");
                }else if(item.getBornYear().length()>=4){
                    viewHolder.setText(R.id.tv_born_date,item.getBornYear().substring(0,4));
                }else {
                    viewHolder.setText(R.id.tv_born_date,item.getBornYear());
                }
            }
        };
        pullToRefresh_listview.setAdapter(mAdapter);
        pullToRefresh_listview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Subtracts 1 for the header row that the pull-to-refresh list adds, so the index
                // matches mList; returning false leaves the event unconsumed.
                onListLongClicked(position - 1);
                return false;
            }
        });
    }

    /**
     * 初始化listview
     */
    public void initListView() {
        // (true, false) sets the labels on the top pull-down layout, and (false, true) on the
        // bottom pull-up layout.
        ILoadingLayout proxy = pullToRefresh_listview.getLoadingLayoutProxy(true, false);
        proxy.setPullLabel("下拉刷新。。。");
        proxy.setRefreshingLabel("正在载入。。。");
        proxy.setReleaseLabel("放开刷新。。。");

        proxy = pullToRefresh_listview.getLoadingLayoutProxy(false, true);
        proxy.setPullLabel("上拉刷新...");
        proxy.setRefreshingLabel("正在载入...");
        proxy.setReleaseLabel("放开刷新...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume reloads the list whenever the screen comes back into view,
        // such as after a detail screen closes.
        showData(1, 1);
    }

    private void showData(final int pageIndex, final int actionType) {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("id", mId);

        GlobalParam.gHttpMethod.getWufuRelations(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The refresh indicator is stopped in all three callbacks so a gesture never stays
                // spinning.
                pullToRefresh_listview.onRefreshComplete();

                // Assumes the first result is the list of records; the cast is unchecked.
                List<WufuRelationInfo> data = (List<WufuRelationInfo>) result[0];
                if (actionType == 1) {
                    mList = data;
                } else {
                    mList = data;
                }
                // The adapter receives the new list, since mList now refers to a different object
                // from the one it was built with.
                mAdapter.update(mList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On failure the previous list stays on screen.
                pullToRefresh_listview.onRefreshComplete();
            }

            @Override
            public void onWrong(int code, String message) {
                pullToRefresh_listview.onRefreshComplete();
            }
        });
    }

    private void onListLongClicked(final int position) {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(mContext, pullToRefresh_listview);
        popupWnd.addItemText("个人详情");
        popupWnd.addItemText("五服关系");
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // Index 0 is "个人详情"; any other index is the second item.
                if (index == 0) {
                    Intent intent = new Intent(mContext,PersonalDetailActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                } else {
                    // Starts another copy of this screen for the chosen person's id, on top of the
                    // current one.
                    Intent intent = new Intent(mContext, WufuRelationActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                }
                popupWnd.closeWnd();
            }
        });
        popupWnd.showWnd();
    }
}
