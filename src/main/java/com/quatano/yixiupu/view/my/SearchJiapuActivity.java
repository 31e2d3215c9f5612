/*
 * Lets the user search member records by up to four pairs of a condition label and a typed value,
 * and shows the paged results in a pull-to-refresh list. onCreate binds the views, then initView
 * fetches the condition labels asynchronously; only when they arrive does initSpinners give all
 * four spinners the same choices. showData reads each spinner and text box into six request fields
 * and calls searchJiapu. Its result either replaces mList or is appended to it, and is then pushed
 * into mAdapter. The search button and a pull-down request page 1 and replace the rows; a pull-up
 * works out a later page and appends it. A long press on a row opens a popup that starts one of
 * two detail screens with that row's id.
 */
package com.quatano.yixiupu.view.my;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.ConditionInfo;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchJiapuActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.spinner_1)
    Spinner spinner_1;
    @BindView(R.id.spinner_2)
    Spinner spinner_2;
    @BindView(R.id.spinner_3)
    Spinner spinner_3;
    @BindView(R.id.spinner_4)
    Spinner spinner_4;
    @BindView(R.id.et_conditon1)
    EditText et_conditon1;
    @BindView(R.id.et_conditon2)
    EditText et_conditon2;
    @BindView(R.id.et_conditon3)
    EditText et_conditon3;
    @BindView(R.id.et_conditon4)
    EditText et_conditon4;
    @BindView(R.id.pullToRefresh_listview)
    PullToRefreshListView pullToRefresh_listview;


    /**
     * Condition labels from the server, in server order. They feed the shared spinner adapter, so
     * the spinners offer no choices until initConditions succeeds.
     */
    private List<String> mConditions = new ArrayList<>();
    /**
     * Rows shown by mAdapter. A new search replaces this reference and a pull-up appends its page,
     * so the adapter must be told through update() after every change.
     */
    private List<FamilyMemberInfo> mList = new ArrayList<>();
    /**
     * Built in initView over mList. Each later search result reaches it only through update(),
     * because mList may be swapped for a new list object.
     */
    private CommonAdapter mAdapter = null;

    /**
     * Page size, sent as pageSize with the search request and used to work out the next page
     * number on pull-up.
     */
    private int PAGE_LOAD_COUNT = 50;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_jiapu);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Sets up the title bar, starts the label request, sets the pull labels and builds the list
     * adapter. The label request returns later, so the spinners may still be empty when the user
     * first pulls or taps search.
     */
    protected void initView() {

        // Only the left title-bar icon is handled: it closes the screen. Every other id is
        // ignored.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {

            public void performAction(View view) {

                switch (view.getId()) {
                    case R.id.iv_left:
                        SearchJiapuActivity.this.finish();
                        break;

                    default:
                        break;
                }
            }
        });

        initConditions();

        initListView();

        // BOTH enables pulling from either end, so a pull-down (new search) and a pull-up (next
        // page) each reach this listener.
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Page 1 with action type 1, the same call the search button makes, so a pull-down
                // reruns the search and replaces the rows.
                showData(1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Worked numbers with a page size of 50: 30 rows gives 0, so page 2 is asked for;
                // 100 rows gives 2 with no remainder, so page 3; 120 rows gives 2 with remainder
                // 20, so page 4.
                int newPageNo = mList.size() / PAGE_LOAD_COUNT;
                if(newPageNo == 0){
                    // mList.size() < PAGE_LOAD_COUNT
                    newPageNo = 2;
                }else{
                    if(mList.size() % PAGE_LOAD_COUNT == 0){
                        // size is a multiple of PAGE_LOAD_COUNT
                        newPageNo = newPageNo + 1;
                    }else {
                        newPageNo = newPageNo + 2;
                    }
                }
                // Action type 2 marks a load-more. The success handler appends its page to mList.
                showData(newPageNo, 2);
            }
        });

        //fill the list items
        mAdapter = new CommonAdapter<FamilyMemberInfo>(this, mList,
                R.layout.jiapu_search_result_list_item) {
            // Fills one result row. Row shading and border depend only on the position's parity
            // and the member's alive value, so recycled views are always fully reset here.
            public void convert(ViewHolder holder, FamilyMemberInfo memberInfo, View convertView, final int position) {
                LinearLayout ll = holder.getView(R.id.ll_container);
                // Even positions get the light blue-grey background, odd positions white. For
                // example, position 0 is shaded and position 1 is white.
                int r = position % 2;
                if(r == 0){
                    ll.setBackgroundColor(Color.parseColor("#EFF1F6"));
                } else {
                    ll.setBackgroundColor(Color.parseColor("#FFFFFF"));
                }

                TextView tv = holder.getView(R.id.tv_puming);
                // When alive is 2, the name gets the plain border whatever the row parity. Any
                // other value picks the grey border on even rows and the black border on odd rows.
                if(memberInfo.getAlive() == 2)
                {
                    tv.setBackground(getResources().getDrawable(R.drawable.textview_border));
                } else {
                    if(r == 0){
                        tv.setBackground(getResources().getDrawable(R.drawable.textview_border_grey));
                    } else {
                        tv.setBackground(getResources().getDrawable(R.drawable.textview_border_black));
                    }
                }

                holder.setText(R.id.tv_puming, memberInfo.getPname());
                holder.setText(R.id.tv_common_name, memberInfo.getCyName());
                holder.setText(R.id.tv_zibei, memberInfo.getZibei());
                holder.setText(R.id.tv_city, memberInfo.getCity());

                // Only the first four characters of the birth date are shown. A value such as
                // "19500312" appears as "1950", a shorter value is shown whole, and null or empty
                // shows a blank.
                if(TextUtils.isEmpty(memberInfo.getBornDate())){
                    holder.setText(R.id.tv_born_date, "");
                } else if(memberInfo.getBornDate().length() > 4){
                    holder.setText(R.id.tv_born_date,  memberInfo.getBornDate().substring(0, 4));
                } else {
                    holder.setText(R.id.tv_born_date,  memberInfo.getBornDate());
                }
            }
        };

        // The adapter is set on the pull-to-refresh wrapper, which passes it to its inner
        // ListView.
        pullToRefresh_listview.setAdapter(mAdapter);

        pullToRefresh_listview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // The list view's position is one ahead of mList's index, so one is subtracted
                // before the row is looked up. Returning false leaves the long press unconsumed.
                onListLongClicked(position - 1);
                return false;
            }
        });
    }

    /**
     * Opens a two-item bottom popup for the row at this mList index. The first item starts
     * PersonalDetailActivity; any other item starts WufuRelationActivity. Either way the row's id
     * goes as the "id" extra and the popup is then closed.
     */
    private void onListLongClicked(final int position){
        final BottomPopupWnd bpw = new BottomPopupWnd(mContext, pullToRefresh_listview);
        bpw.addItemText("个人详情");
        bpw.addItemText("五服关系");
        bpw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                if(index == 0){
                    Intent intent = new Intent(mContext, PersonalDetailActivity.class);
                    // mList is read when the item is tapped, not when the popup opens. If a search
                    // replaced mList in between, the index points into the new list.
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                }else{
                    Intent intent = new Intent(mContext, WufuRelationActivity.class);
                    intent.putExtra("id", mList.get(position).getId());
                    startActivity(intent);
                }
                bpw.closeWnd();
            }
        });
        bpw.showWnd();
    }

    /**
     * Loads the condition labels once, then fills the spinners. When this fails the message is
     * shown and the spinners stay empty.
     */
    private void initConditions(){
        // Only the login token is sent; the labels do not depend on any user input.
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getJiapuSearchConditions(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {

                // results[0] is cast to a list of ConditionInfo and only each label is kept.
                // Labels are appended to mConditions without clearing it first.
                List<ConditionInfo> list = (List<ConditionInfo>)results[0];
                for(int i = 0; i < list.size(); i ++){
                    mConditions.add(list.get(i).getLabel());
                }
                // The spinners are filled only after the labels arrive. Until then
                // getSelectedItem() returns null, and showData searches nothing.
                initSpinners();
            }

            @Override
            public void onError(int errCode, String message) {
                mToast.show(message);
            }

            @Override
            public void onWrong(int errCode, String message) {
                mToast.show(message);
            }
        });
    }

    /**
     * Sets the text shown while pulling, refreshing and releasing: the first proxy covers only the
     * top (pull-down) end and the second only the bottom (pull-up) end.
     */
    public void initListView() {
        ILoadingLayout startLabels = pullToRefresh_listview
                .getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新。。。");
        startLabels.setRefreshingLabel("正在载入。。。");
        startLabels.setReleaseLabel("放开刷新。。。");

        ILoadingLayout endLabels = pullToRefresh_listview
                .getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");
    }



    /**
     * All four spinners share one ArrayAdapter over mConditions, so they always show the same
     * labels in the same order.
     */
    private void initSpinners(){
        ArrayAdapter adapter = new ArrayAdapter<>(SearchJiapuActivity.this,  android.R.layout.simple_spinner_item, mConditions);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_1.setAdapter(adapter);
        spinner_2.setAdapter(adapter);
        spinner_3.setAdapter(adapter);
        spinner_4.setAdapter(adapter);
    }

    /**
     * Turns the four spinner and text-box pairs into six search fields, then requests one page.
     * pageNo is the page sent to the server; actiontype 1 replaces mList with the result and any
     * other value appends to it. Every path ends with onRefreshComplete, so the pull indicator
     * stops on success, failure and the early return.
     */
    private void showData(final int pageNo, final int actiontype) {
        String pname = "";
        String cyName = "";
        String address = "";
        String zibei = "";
        String edu = "";
        String bornYear = "";

        // Without condition labels (not loaded yet, or their load failed) there is nothing to
        // search by.
        if(spinner_1.getSelectedItem() == null){
            pullToRefresh_listview.onRefreshComplete();
            return;
        }
        // The first pair assigns its field directly, because all six fields are still empty here.
        // An empty text box leaves the field empty.
        if(!TextUtils.isEmpty(spinner_1.getSelectedItem().toString())){
            if(spinner_1.getSelectedItem().toString().equalsIgnoreCase("谱名")){
                if(!TextUtils.isEmpty(et_conditon1.getText().toString())){
                    pname = et_conditon1.getText().toString();
                }
            } else if(spinner_1.getSelectedItem().toString().equalsIgnoreCase("常用名")){
                if(!TextUtils.isEmpty(et_conditon1.getText().toString())){
                    cyName = et_conditon1.getText().toString();
                }
            } else if(spinner_1.getSelectedItem().toString().equalsIgnoreCase("常住地")){
                if(!TextUtils.isEmpty(et_conditon1.getText().toString())){
                    address = et_conditon1.getText().toString();
                }
            } else if(spinner_1.getSelectedItem().toString().equalsIgnoreCase("字辈")){
                if(!TextUtils.isEmpty(et_conditon1.getText().toString())){
                    zibei = et_conditon1.getText().toString();
                }
            } else if(spinner_1.getSelectedItem().toString().equalsIgnoreCase("学历")){
                if(!TextUtils.isEmpty(et_conditon1.getText().toString())){
                    edu = et_conditon1.getText().toString();
                }
            } else {
                if(!TextUtils.isEmpty(et_conditon1.getText().toString())){
                    bornYear = et_conditon1.getText().toString();
                }
            }
        }
        // The later pairs join values with a comma when a field is already filled. For example, if
        // spinner_1 and spinner_3 pick the same label with texts "A" and "B", that field becomes
        // "A,B". Labels are compared case-insensitively.
        if(!TextUtils.isEmpty(spinner_2.getSelectedItem().toString())){
            if(spinner_2.getSelectedItem().toString().equalsIgnoreCase("谱名")){
                if(!TextUtils.isEmpty(et_conditon2.getText().toString())){
                    if(TextUtils.isEmpty(pname)){
                        pname = et_conditon2.getText().toString();
                    }else{
                        pname = pname + "," + et_conditon2.getText().toString();
                    }
                }
            } else if(spinner_2.getSelectedItem().toString().equalsIgnoreCase("常用名")){
                if(!TextUtils.isEmpty(et_conditon2.getText().toString())){
                    if(TextUtils.isEmpty(cyName)){
                        cyName = et_conditon2.getText().toString();
                    }else{
                        cyName = cyName + "," + et_conditon2.getText().toString();
                    }
                }
            } else if(spinner_2.getSelectedItem().toString().equalsIgnoreCase("常住地")){
                if(!TextUtils.isEmpty(et_conditon2.getText().toString())){
                    if(TextUtils.isEmpty(address)){
                        address = et_conditon2.getText().toString();
                    }else{
                        address = address + "," + et_conditon2.getText().toString();
                    }
                }
            } else if(spinner_2.getSelectedItem().toString().equalsIgnoreCase("字辈")){
                if(!TextUtils.isEmpty(et_conditon2.getText().toString())){
                    if(TextUtils.isEmpty(zibei)){
                        zibei = et_conditon2.getText().toString();
                    }else{
                        zibei = zibei + "," + et_conditon2.getText().toString();
                    }
                }
            } else if(spinner_2.getSelectedItem().toString().equalsIgnoreCase("学历")){
                if(!TextUtils.isEmpty(et_conditon2.getText().toString())){
                    if(TextUtils.isEmpty(edu)){
                        edu = et_conditon2.getText().toString();
                    }else{
                        edu = edu + "," + et_conditon2.getText().toString();
                    }
                }
            } else {
                if(!TextUtils.isEmpty(et_conditon2.getText().toString())){
                    if(TextUtils.isEmpty(bornYear)){
                        bornYear = et_conditon2.getText().toString();
                    }else{
                        bornYear = bornYear + "," + et_conditon2.getText().toString();
                    }
                }
            }
        }
        // The third pair follows the same rule, appending to whatever the first two pairs put into
        // the chosen field.
        if(!TextUtils.isEmpty(spinner_3.getSelectedItem().toString())){
            if(spinner_3.getSelectedItem().toString().equalsIgnoreCase("谱名")){
                if(!TextUtils.isEmpty(et_conditon3.getText().toString())){
                    if(TextUtils.isEmpty(pname)){
                        pname = et_conditon3.getText().toString();
                    }else{
                        pname = pname + "," + et_conditon3.getText().toString();
                    }
                }
            } else if(spinner_3.getSelectedItem().toString().equalsIgnoreCase("常用名")){
                if(!TextUtils.isEmpty(et_conditon3.getText().toString())){
                    if(TextUtils.isEmpty(cyName)){
                        cyName = et_conditon3.getText().toString();
                    }else{
                        cyName = cyName + "," + et_conditon3.getText().toString();
                    }
                }
            } else if(spinner_3.getSelectedItem().toString().equalsIgnoreCase("常住地")){
                if(!TextUtils.isEmpty(et_conditon3.getText().toString())){
                    if(TextUtils.isEmpty(address)){
                        address = et_conditon3.getText().toString();
                    }else{
                        address = address + "," + et_conditon3.getText().toString();
                    }
                }
            } else if(spinner_3.getSelectedItem().toString().equalsIgnoreCase("字辈")){
                if(!TextUtils.isEmpty(et_conditon3.getText().toString())){
                    if(TextUtils.isEmpty(zibei)){
                        zibei = et_conditon3.getText().toString();
                    }else{
                        zibei = zibei + "," + et_conditon3.getText().toString();
                    }
                }
            } else if(spinner_3.getSelectedItem().toString().equalsIgnoreCase("学历")){
                if(!TextUtils.isEmpty(et_conditon3.getText().toString())){
                    if(TextUtils.isEmpty(edu)){
                        edu = et_conditon3.getText().toString();
                    }else{
                        edu = edu + "," + et_conditon3.getText().toString();
                    }
                }
            } else {
                if(!TextUtils.isEmpty(et_conditon3.getText().toString())){
                    if(TextUtils.isEmpty(bornYear)){
                        bornYear = et_conditon3.getText().toString();
                    }else{
                        bornYear = bornYear + "," + et_conditon3.getText().toString();
                    }
                }
            }
        }
        // The fourth pair is the last one read; after it, each of the six fields holds zero, one
        // or several comma-joined values.
        if(!TextUtils.isEmpty(spinner_4.getSelectedItem().toString())){
            if(spinner_4.getSelectedItem().toString().equalsIgnoreCase("谱名")){
                if(!TextUtils.isEmpty(et_conditon4.getText().toString())){
                    if(TextUtils.isEmpty(pname)){
                        pname = et_conditon4.getText().toString();
                    }else{
                        pname = pname + "," + et_conditon4.getText().toString();
                    }
                }
            } else if(spinner_4.getSelectedItem().toString().equalsIgnoreCase("常用名")){
                if(!TextUtils.isEmpty(et_conditon4.getText().toString())){
                    if(TextUtils.isEmpty(cyName)){
                        cyName = et_conditon4.getText().toString();
                    }else{
                        cyName = cyName + "," + et_conditon4.getText().toString();
                    }
                }
            } else if(spinner_4.getSelectedItem().toString().equalsIgnoreCase("常住地")){
                if(!TextUtils.isEmpty(et_conditon4.getText().toString())){
                    if(TextUtils.isEmpty(address)){
                        address = et_conditon4.getText().toString();
                    }else{
                        address = address + "," + et_conditon4.getText().toString();
                    }
                }
            } else if(spinner_4.getSelectedItem().toString().equalsIgnoreCase("字辈")){
                if(!TextUtils.isEmpty(et_conditon4.getText().toString())){
                    if(TextUtils.isEmpty(zibei)){
                        zibei = et_conditon4.getText().toString();
                    }else{
                        zibei = zibei + "," + et_conditon4.getText().toString();
                    }
                }
            } else if(spinner_4.getSelectedItem().toString().equalsIgnoreCase("学历")){
                if(!TextUtils.isEmpty(et_conditon4.getText().toString())){
                    if(TextUtils.isEmpty(edu)){
                        edu = et_conditon4.getText().toString();
                    }else{
                        edu = edu + "," + et_conditon4.getText().toString();
                    }
                }
            } else {
                if(!TextUtils.isEmpty(et_conditon4.getText().toString())){
                    if(TextUtils.isEmpty(bornYear)){
                        bornYear = et_conditon4.getText().toString();
                    }else{
                        bornYear = bornYear + "," + et_conditon4.getText().toString();
                    }
                }
            }
        }

        // All six fields are always sent, with an empty string for any the user did not fill,
        // together with the token, the page number and PAGE_LOAD_COUNT as the page size.
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("pname", pname);
        params.put("cyName", cyName);
        params.put("address", address);
        params.put("zibei", zibei);
        params.put("edu", edu);
        params.put("bornYear", bornYear);
        params.put("page", pageNo);
        params.put("pageSize", PAGE_LOAD_COUNT);
        GlobalParam.gHttpMethod.searchJiapu(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The refresh indicator is stopped before the rows change, so a finished pull
                // never stays spinning, even if no rows come back.
                pullToRefresh_listview.onRefreshComplete();

                // results[0] is taken as the page of FamilyMemberInfo rows; an empty page replaces
                // the rows with nothing on a new search and adds nothing on a pull-up.
                List<FamilyMemberInfo> list = (List<FamilyMemberInfo>)results[0];
                // mList is always assigned, so this check never fails. A new search shows its
                // first page; a pull-up adds its page below the rows already shown.
                if(mList != null){
                    if(actiontype == 1){
                        // The adapter still holds the old list object until update() below hands
                        // it the new one.
                        mList = list;
                    }else{
                        mList.addAll(list);
                    }
                    mAdapter.update(mList);
                }
            }

            @Override
            public void onError(int errCode, String message) {
                // On an error the rows already shown are kept and only the message is shown.
                pullToRefresh_listview.onRefreshComplete();
                mToast.show(message);
            }

            @Override
            public void onWrong(int errCode, String message) {
                pullToRefresh_listview.onRefreshComplete();
                mToast.show(message);
            }
        });
    }


    /**
     * Bound to the search button by the view binding; reruns the search from page 1 and replaces
     * the rows, exactly like a pull-down.
     */
    @OnClick(R.id.btn_search)
    public void onSearchClicked(){
        showData(1, 1);
    }
}
