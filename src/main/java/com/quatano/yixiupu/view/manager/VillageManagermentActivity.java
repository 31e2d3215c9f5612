/*
 * Loads the list from getVillages with the login token and shows it in a pull-to-refresh list.
 * Each row's action icon opens a bottom menu with edit, add-person-in-charge and delete entries.
 * Edit and add open other activities. Delete asks for confirmation, calls delVillage and drops the
 * row locally. mList is shared by the adapter and the request callbacks. It is reloaded in
 * onResume and on either pull direction, so returning from the other screens shows their changes.
 */
package com.quatano.yixiupu.view.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.VillageInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 房系管理：房系列表，添加、修改、删除房系，为房系添加负责人
 */
public class VillageManagermentActivity extends BaseActivity {

    private CustomTitlebar titlebar;
    private PullToRefreshListView pullToRefresh_listview;

    /**
     * Each successful load replaces this list as a whole rather than appending to it. Delete
     * removes from whichever instance is current and pushes it back to the adapter.
     */
    private List<VillageInfo> mList = new ArrayList<VillageInfo>();
    private CommonAdapter<VillageInfo> mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_village_managerment);
        initView();
    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
        pullToRefresh_listview = findViewById(R.id.pullToRefresh_listview);
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        startActivity(new Intent(mContext, AddVillageActivity.class));
                        break;
                }
            }
        });

        // Both pull directions call showData, so pulling up reloads the full list rather than
        // fetching a next page; no paging parameter is sent.
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                showData();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                showData();
            }
        });

        mAdapter = new CommonAdapter<VillageInfo>(this, mList, R.layout.village_managerment_list_item) {
            @Override
            public void convert(ViewHolder holder, final VillageInfo item, View convertView, final int position) {
                View ll_container = holder.getView(R.id.ll_container);
                // Rows are striped by position: even rows (0, 2, …) get the grey tint and odd rows
                // white.
                ll_container.setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#EFF1F6" : "#FFFFFF"));
                holder.setText(R.id.tv_village_name, item.getVillageName());
                holder.setText(R.id.tv_user_name, item.getUserName());
                holder.setText(R.id.tv_tel, item.getTel());
                // The listener is reset on every convert, so a recycled row's icon always acts on
                // the item currently bound to it.
                holder.getView(R.id.iv_action).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showMenu(item);
                    }
                });
            }
        };
        pullToRefresh_listview.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        // onResume also follows onCreate, so this call makes the first load; initView itself sends
        // no request.
        super.onResume();
        // 从添加/修改页面返回时刷新
        showData();
    }

    private void showData() {
        RequestParams params = new RequestParams();
        // A login must already be stored in GlobalParam.gLoginInfo, otherwise getToken is called
        // on null.
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getVillages(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // Each callback ends the refresh first, so the pull indicator is released whether
                // the request succeeds, errors or is rejected.
                pullToRefresh_listview.onRefreshComplete();
                // results[0] is cast to List<VillageInfo> without a check, so the getVillages
                // callback must deliver that list first.
                mList = (List<VillageInfo>) results[0];
                mAdapter.update(mList);
            }

            @Override
            public void onError(int code, String msg) {
                pullToRefresh_listview.onRefreshComplete();
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                pullToRefresh_listview.onRefreshComplete();
                mToast.show(msg);
            }
        });
    }

    /**
     * Menu positions follow the order of addItemText: 0 edit, 1 add person in charge, 2 delete.
     */
    private void showMenu(final VillageInfo info) {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(mContext, pullToRefresh_listview);
        popupWnd.addItemText("修改");
        popupWnd.addItemText("添加负责人");
        popupWnd.addItemText("删除");
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                popupWnd.closeWnd();
                if (pos == 0) {
                    Intent intent = new Intent(mContext, AddVillageActivity.class);
                    // Passes the whole VillageInfo to AddVillageActivity, the same screen the
                    // title bar's right button opens without any extra.
                    intent.putExtra("village_info", info);
                    startActivity(intent);
                } else if (pos == 1) {
                    Intent intent = new Intent(mContext, AddVillageMasterActivity.class);
                    // Concatenating with "" sends the village id as the string form of whatever
                    // getVillageId returns.
                    intent.putExtra("village_id", "" + info.getVillageId());
                    intent.putExtra("name", info.getVillageName());
                    startActivity(intent);
                } else if (pos == 2) {
                    delVillage(info);
                }
            }
        });
        popupWnd.showWnd();
    }

    private void delVillage(final VillageInfo info) {
        DialogUtils dialog = new DialogUtils(mContext);
        dialog.setTitle("确认删除？");
        dialog.setContent("确认删除房系[" + info.getVillageName() + "]？");
        dialog.setOkBtnText("确认");
        dialog.setCancelBtnText("取消");
        dialog.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                RequestParams params = new RequestParams();
                params.put("token", GlobalParam.gLoginInfo.getToken());
                // Delete sends getId() as "ids", not getVillageId(); they are separate properties
                // of VillageInfo.
                params.put("ids", info.getId());
                GlobalParam.gHttpMethod.delVillage(params, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... results) {
                        // Removes by equals the very object this row was bound to, then refreshes
                        // the adapter without another server round trip.
                        mList.remove(info);
                        mAdapter.update(mList);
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
        });
        dialog.show();
    }
}
