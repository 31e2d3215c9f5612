/*
 * Lists people fetched from the server in a pull-to-refresh list, where each row has an icon menu
 * to edit or delete it and the title bar has an add button. onCreate binds the views and sets up
 * the listeners and adapter. onResume and both pull gestures call showData, which replaces mList
 * with the server's reply and passes it to the adapter. Add and edit start
 * AddWufuCommissionerActivity, and the reload on resume shows their result. Delete sends the row's
 * id and removes that entry locally once the server reports success; mList is the state that rows,
 * edit and delete share.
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
import com.quatano.yixiupu.bean.WordCommissionerInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class WufuCommissionerActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;

    @BindView(R.id.pullToRefresh_listview)
    PullToRefreshListView pullToRefresh_listview;
    /**
     * Backing list for the rows. showData replaces the whole list, and edit and delete index into
     * it with the adapter position.
     */
    private List<WordCommissionerInfo> mList=new ArrayList<>();
    private CommonAdapter mAdapter=null;
    /**
     * Page size used only by the pull-up calculation.
     */
    private int PAGE_LOAD_COUNT=10;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wufu_commissioner);
        // Must run after setContentView, whose layout holds the views, and before initView, which
        // dereferences titlebar and the list.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        // The left title icon finishes the activity and the right one opens the add screen; other
        // ids fall through.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()){
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.iv_right:
                        addWufuUser();
                        break;
                }
            }
        });
        initListView();
        // BOTH makes both the pull-down and the pull-up gesture available, so both callbacks below
        // can be triggered.
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);

        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉刷新
                showData(1,1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉刷新
                //加载更多
                int mTmpPage = mList.size() / PAGE_LOAD_COUNT;
                if (mTmpPage == 0)
                    mTmpPage = 2;
                else if ((mList.size() % PAGE_LOAD_COUNT == 0))
                    mTmpPage += 1;
                else {
                    mTmpPage += 2;
                }
                showData(mTmpPage, 2);
            }
        });

        mAdapter=new CommonAdapter<WordCommissionerInfo>(this,mList,R.layout.word_commissioner_list_item) {
            @Override
            public void convert(ViewHolder helper, WordCommissionerInfo item,final View convertView,final int position) {
                ImageView iv_action;
                LinearLayout ll_container;
                ll_container=(LinearLayout)helper.getView(R.id.ll_container);
                // Alternates backgrounds by position parity: even rows tinted, odd rows white.
                if(position%2==0){
                    ll_container.setBackgroundColor(Color.parseColor("#EFF1F6"));
                }else{
                    ll_container.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }
                helper.setText(R.id.tv_user_name,item.getUserName());
                helper.setText(R.id.tv_tel,item.getTel());
                helper.setText(R.id.tv_duty,item.getJob());
                iv_action=(ImageView)helper.getView(R.id.iv_action);
                iv_action.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new menu is built on every tap. Item 0 edits and item 1 deletes the
                        // row whose position was captured at bind time, and the menu is closed
                        // before either action.
                        final BottomPopupWnd popupWnd=new BottomPopupWnd(mContext,pullToRefresh_listview);
                        popupWnd.addItemText("修改");
                        popupWnd.addItemText("删除");
                        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
                                if(position1==0){
                                    popupWnd.closeWnd();
                                    editWufuUser(position);
                                }else if(position1==1){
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
        // Row taps are left empty; all row actions go through the icon menu.
        pullToRefresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }
    public void initListView()
    {
        // 设置下拉刷新文本
        ILoadingLayout startLabels = pullToRefresh_listview.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新。。。");
        startLabels.setRefreshingLabel("正在载入。。。");
        startLabels.setReleaseLabel("放开刷新。。。");

        // 设置上拉刷新文本
        ILoadingLayout endLabels = pullToRefresh_listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from the add or edit
        // screen.
        showData(1,1);
    }

    private void showData(int pageNo, final int doWhat) {
        RequestParams params=new RequestParams();
        // Only the login token goes into the request. All three callbacks call onRefreshComplete,
        // so the pull indicator stops on success and on failure alike.
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getWufuCommiissoner(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                pullToRefresh_listview.onRefreshComplete();
                // The first result is cast to the row list. When it is null, the rows on screen
                // stay as they were.
                List<WordCommissionerInfo>list= (List<WordCommissionerInfo>) result[0];

                // An empty reply empties the rows on screen.
                if(list!=null){
                    mList=list;
                    mAdapter.update(mList);
                }
            }

            @Override
            public void onError(int errorNo, String strMsg) {
                pullToRefresh_listview.onRefreshComplete();
            }

            @Override
            public void onWrong(int errorNo, String strMsg) {
                pullToRefresh_listview.onRefreshComplete();
            }
        });

    }
    private void addWufuUser(){
        Intent intent = new Intent(this,AddWufuCommissionerActivity.class);
        startActivity(intent);
    }

    private void editWufuUser(int pos) {
        Intent intent = new Intent(this,AddWufuCommissionerActivity.class);
        // Reuses the add screen, handing it the selected entry under the key user_info.
        intent.putExtra("user_info",mList.get(pos));
        startActivity(intent);
    }
    private void delWufuUser(final int pos){
        RequestParams params=new RequestParams();
        params.put("token",GlobalParam.gLoginInfo.getToken()  );
        // Reading the entry once ties the id sent to the server to the exact object removed on
        // success.
        final WordCommissionerInfo info = mList.get(pos);
        params.put("ids",info.getId());
        GlobalParam.gHttpMethod.delWufuCommissioner(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... result) {
                // The entry itself is removed, not pos, so a reload that replaces mList in between
                // can't make it remove a different entry or fall out of range.
                mList.remove(info);
                mAdapter.update(mList);
            }

            // A failed delete leaves mList and the rows untouched, since both failure callbacks
            // are empty.
            @Override
            public void onError(int errorNo, String strMsg) {

            }

            @Override
            public void onWrong(int errorNo, String strMsg) {

            }
        });
    }
}
