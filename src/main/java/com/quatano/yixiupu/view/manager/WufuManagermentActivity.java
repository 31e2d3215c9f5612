/*
 * Lists the user's wufu entries in a pull-to-refresh list and lets the user add, edit or delete
 * them. onResume and a pull-down both call showData, which posts only the login token to getWufus
 * and, on success, replaces mList with the returned list and hands it to the adapter. Each row's
 * action icon opens a bottom popup whose first item opens EditWufuActivity with that row's entry
 * and whose second item asks the server to delete it. mList is the one list that the adapter, the
 * pull-up page count, editing and deleting all read, so it must hold the rows exactly as shown.
 */
package com.quatano.yixiupu.view.manager;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.WufuManagermentInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WufuManagermentActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.pullToRefresh_listview)
    PullToRefreshListView pullToRefresh_listview;

    /**
     * showData assigns the server's list object to this field rather than copying into it, so code
     * must read mList at the moment of use and not keep an older reference.
     */
    private List<WufuManagermentInfo> mList = new ArrayList<WufuManagermentInfo>();
    private CommonAdapter mAdapter = null;
    /**
     * Rows per page assumed by the pull-up page calculation.
     */
    private int PAGE_LOAD_COUNT = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wufu_managerment);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // The left icon closes the screen and the right text button opens an empty add form; other
        // ids from the title bar are ignored.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        addWufuUser();
                        break;
                }
            }
        });

        // Role "4" gets no add button; getRole() must return non-null here or the equals call
        // throws.
        if(GlobalParam.gLoginInfo.getRole().equals("4")){
            titlebar.setShow_right_button(false);
        }

        initListView();

        //设置上拉刷新和下啦加载更多监听
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        // Pull-down always asks for page 1 with load type 1, while pull-up derives a page from how
        // many rows are already held and uses load type 2.
        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                showData(1,1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page starts as size/10, then becomes 2 when fewer than ten rows are held,
                // gains one after a full page, or gains two after a partial one. For example, 5
                // rows give 2, 20 rows give 3 and 15 rows give 3.
                int page = mList.size()/PAGE_LOAD_COUNT;
                if(page == 0){
                    page = 2;
                }else if(mList.size()%PAGE_LOAD_COUNT == 0){
                    page ++;
                }else{
                    page += 2;
                }

                showData(page,2);
            }
        });

        // The adapter is built on the current mList; later loads pass their new list in through
        // update.
        mAdapter = new CommonAdapter<WufuManagermentInfo>(this, mList, R.layout.wufu_managerment_list_item) {
            @Override
            public void convert(ViewHolder holder, final WufuManagermentInfo item, View convertView, final int position) {
                LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
                // Even positions get a tinted background and odd ones white, so the rows
                // alternate.
                if(position%2==0){
                    ll_container.setBackgroundColor(Color.parseColor("#EFF1F6"));
                }else{
                    ll_container.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                holder.setText(R.id.tv_user_name, item.getUserName());
                holder.setText(R.id.tv_mobile, item.getTel());
                holder.setText(R.id.tv_num, "" + item.getPeopleNum());

                ImageView iv_action = (ImageView) holder.getView(R.id.iv_action);
                // The listener is set again on every bind, so a recycled row view always acts on
                // the position it was last bound to.
                iv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is anchored to the list view, and its item indices follow the
                        // order the labels are added: 0 edits and 1 deletes.
                        final BottomPopupWnd popupWnd = new BottomPopupWnd(mContext, pullToRefresh_listview);
                        popupWnd.addItemText("修改");
                        popupWnd.addItemText("删除");
                        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                                if (pos == 0) {
                                    popupWnd.closeWnd();
                                    editWufuUser(position);
                                }else if(pos == 1){
                                    popupWnd.closeWnd();
                                    delWufuUser(position);
                                }
                            }
                        });
                        popupWnd.showWnd();
                    }
                });
            }
        };
        pullToRefresh_listview.setAdapter(mAdapter);
        pullToRefresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    /*
          设置上拉刷新和下拉加载更多提示语
       */
    public void initListView() {
        // 设置下啦刷新时的提示语
        ILoadingLayout startLabels = pullToRefresh_listview.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新。。。");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入。。。");// 刷新时
        startLabels.setReleaseLabel("放开刷新。。。");// 下来达到一定距离时，显示的提示

        // 设置上拉刷新时的提示语
        ILoadingLayout endLabels = pullToRefresh_listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate also reloads the list each time the user returns
        // from EditWufuActivity after adding or editing.
        showData(1,1);
    }

    private void showData(int page,int load_type){
        RequestParams par = new RequestParams();
        par.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getWufus(par,new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // Every outcome ends the refresh animation, so a failed load doesn't leave the
                // pull header spinning; on failure the old rows stay.
                pullToRefresh_listview.onRefreshComplete();
                List<WufuManagermentInfo> wufuList =(List<WufuManagermentInfo>)results[0];
                // An empty result clears the old rows, so deleting the last user server-side shows
                // on a reload.
                if(wufuList!=null){
                    mList = wufuList;
                    mAdapter.update(mList);
                }
            }
            @Override
            public void onError(int code,String msg) {
                pullToRefresh_listview.onRefreshComplete();
            }

            @Override
            public void onWrong(int code,String msg) {
                pullToRefresh_listview.onRefreshComplete();
            }
        });
    }

    private void addWufuUser(){
        startActivity(new Intent(this,EditWufuActivity.class));
    }

    private void editWufuUser(int position){
        Intent intent = new Intent(this,EditWufuActivity.class);
        // The whole entry is put under the key user_info, which putExtra accepts only for
        // Serializable or Parcelable values.
        intent.putExtra("user_info",mList.get(position));
        startActivity(intent);
    }

    private void delWufuUser(final int pos){
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // The entry is read from mList at tap time, and its id goes out as the ids parameter, one
        // id per request.
        final WufuManagermentInfo info = mList.get(pos);
        params.put("ids", info.getId());
        GlobalParam.gHttpMethod.delWufu(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The row is removed locally only after the server confirms. The entry captured at
                // tap time is removed, so a reload in between can't shift it to another row.
                mList.remove(info);
                mAdapter.update(mList);
            }

            // A failed delete leaves the row in place and shows no message.
            @Override
            public void onError(int code,String msg) {

            }

            @Override
            public void onWrong(int code,String msg) {

            }
        });
    }
}
