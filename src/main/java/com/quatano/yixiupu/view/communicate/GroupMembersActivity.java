/*
 * Lists the members of one group, picked by the "group_id" intent extra, showing name, portrait
 * and duty per row. initView, run from onCreate after binding, sets up the back button, the pull
 * list and the adapter. onResume and both pull directions then call showData, which fetches all
 * groups with the login token, finds the matching group and swaps its member list into the
 * adapter.
 */
package com.quatano.yixiupu.view.communicate;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.GroupInfo;
import com.quatano.yixiupu.bean.MemberInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GroupMembersActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.pullToRefresh_listview)
    PullToRefreshListView pullToRefresh_listview;

    /**
     * Must be non-null when a reply arrives, because showData calls equals on it; the activity
     * therefore needs the "group_id" extra.
     */
    private String mGroupId = "";
    private List<MemberInfo> mList = new ArrayList<>();
    private CommonAdapter mAdapter = null;
    /**
     * Not sent with the request; only the pull-up handler reads it.
     */
    private int PAGE_LOAD_COUNT = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_members);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                // Only the left icon is handled, and it closes the screen.
                if (view.getId() == R.id.iv_left) {
                    finish();
                }
            }
        });
        // Read after the title bar is set up but before any request, so it is in place when
        // onResume first calls showData.
        mGroupId = getIntent().getStringExtra("group_id");
        initListView();
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                showData(1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // With 50 members, 50 / 50 = 1 with no remainder, so page 2; with fewer than 50,
                // page 2 as well.
                int page = mList.size() / PAGE_LOAD_COUNT;
                if (page == 0) {
                    page = 2;
                } else {
                    if (mList.size() % PAGE_LOAD_COUNT == 0) {
                        page = page + 1;
                    } else {
                        page = page + 2;
                    }
                }
                showData(page, 2);
            }
        });

        mAdapter = new CommonAdapter<MemberInfo>(this, mList, R.layout.group_member_list_item) {
            @Override
            public void convert(ViewHolder holder, MemberInfo item, View convertView, int position) {
                holder.setText(R.id.tv_user_name, item.getName());
                holder.setImageByUrl(R.id.riv_user_portrait, item.getIconUrl());
                holder.setText(R.id.tv_duty, item.getDuty());
            }
        };
        pullToRefresh_listview.setAdapter(mAdapter);
    }

    public void initListView() {
        ILoadingLayout startLabels = pullToRefresh_listview
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新。。。");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入。。。");// 刷新时
        startLabels.setReleaseLabel("放开刷新。。。");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = pullToRefresh_listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }

    @Override
    protected void onResume() {
        super.onResume();
        showData(1, 1);
    }

    /**
     * Sends only the token, so page and actionType change neither the request nor the result: each
     * call reloads all groups and shows the chosen group's members in full.
     */
    private void showData(int page, final int actionType) {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getGroups(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // The indicator is closed first, before the reply is searched, and also in both
                // failure callbacks.
                pullToRefresh_listview.onRefreshComplete();
                List<GroupInfo> list = (List<GroupInfo>) data[0];
                // Linear search by group id, where the first match wins. If no group matches,
                // mList keeps its earlier contents and is shown again; list itself must not be
                // null.
                for (int i = 0; i < list.size(); i++) {
                    if (mGroupId.equals(list.get(i).getGroupId())) {
                        // mList becomes the member list object held by the matched GroupInfo.
                        mList = list.get(i).getMembers();
                        break;
                    }
                }
                mAdapter.update(mList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                pullToRefresh_listview.onRefreshComplete();
            }

            @Override
            public void onWrong(int code, String message) {
                pullToRefresh_listview.onRefreshComplete();
            }
        });
    }
}
