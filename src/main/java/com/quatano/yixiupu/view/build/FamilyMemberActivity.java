/*
 * Shows the members of one family in a pull-to-refresh list and lets the user add, edit or delete
 * them through server calls made via GlobalParam.gHttpMethod. initView reads the family id from
 * the intent, wires the title bar and the list, and builds the adapter over mList. onResume,
 * pull-down, pull-up and the search button all go through showData, which replaces mList with the
 * server's result and hands it to the adapter. A long press opens a bottom menu whose items depend
 * on the member's gx value; its choices start the matching add or edit activity with the extras
 * "info", "family_id" and usually "action", or run delMember, which deletes on the server and then
 * drops the row from mList.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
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
 * 家族成员
 */
public class FamilyMemberActivity extends BaseActivity
{

    @BindView(R.id.titlebar)
    CustomTitlebar          titlebar;

    @BindView(R.id.et_search)
    EditText                et_search;

    /**
     * Pull-to-refresh wrapper around the ListView; refresh events, the adapter, item clicks and
     * the popup anchor all go through this one view.
     */
    @BindView(R.id.pullToRefresh_listview)
    PullToRefreshListView   pullToRefresh_listview;

    /**
     * Backing rows for the adapter, indexed by the same position the popups capture; showData may
     * swap in a new list object, so read it through the field rather than keeping a local copy.
     */
    private List<FamilyMemberInfo> mList = new ArrayList<>();

    private CommonAdapter       mAdapter = null;

    /**
     * Rows per page, used only to work out the page number when the user pulls up.
     */
    private int                 PAGE_LOAD_COUNT = 10;

    /**
     * Family id sent as familyId when loading and as family_id to every activity started from
     * here; stays "" until initView reads the intent.
     */
    private String              mId = "";

    /**
     * Last tapped row position, -1 until an item is clicked.
     */
    private int                 mPos = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in it.
        setContentView(R.layout.activity_family_member);

        ButterKnife.bind(this);

        // Runs after binding, since initView uses titlebar and the list view right away.
        initView();
    }

    @Override
    protected void initView()
    {
        // Both title bar icons just close the screen; clicks on any other view id fall through the
        // switch and do nothing.
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener()
        {

            @Override
            public void performAction(View view)
            {
                switch (view.getId())
                {
                    case R.id.iv_left:
                    case R.id.iv_right:
                        finish();
                        break;
                }
            }

        });

        // getStringExtra returns null when the extra is absent, so mId then becomes null and not
        // the empty default.
        mId = getIntent().getStringExtra("id");
        String name = getIntent().getStringExtra("name");
        // String concatenation turns a missing name into the text "null" inside the brackets.
        titlebar.setTilte("[" + name + "]家庭成员");

        initListView();

        // BOTH turns on pull-down and pull-up, so both callbacks of OnRefreshListener2 below can
        // fire.
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
        {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Pull-down always asks for the first page again.
                showData(1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
            {
                // Works out the next page from the rows already held, with PAGE_LOAD_COUNT 10: 0
                // rows gives 0 and so page 2, 10 rows gives 1+1 = 2, 15 rows gives 1+2 = 3, and 20
                // rows gives 2+1 = 3.
                int page = mList.size() / PAGE_LOAD_COUNT;
                if(page == 0)
                    page = 2;
                else
                {
                    if(mList.size() % PAGE_LOAD_COUNT == 0) // 条数恰为每页条数的倍数时页码加一，否则加二
                        page += 1;
                    else
                        page += 2;
                }

                showData(page, 2);
            }

        });

        // The adapter is built over the current mList; later loads and deletes go through
        // mAdapter.update, so the adapter is never rebuilt.
        mAdapter = new CommonAdapter<FamilyMemberInfo>(FamilyMemberActivity.this, mList, R.layout.family_member_list_item)
        {

            @Override
            public void convert(ViewHolder holder, FamilyMemberInfo item, View convertView, int position)
            {
                LinearLayout ll_container = (LinearLayout) holder.getView(R.id.ll_container);
                // Even rows get a light grey background and odd rows white; the name border below
                // follows the same parity.
                if(position % 2 == 0)
                    ll_container.setBackgroundColor(Color.parseColor("#EFF1F6"));
                else
                    ll_container.setBackgroundColor(Color.parseColor("#FFFFFF"));

                // setHideInvisible keeps the arrow's space, so rows with and without a father stay
                // aligned.
                if(item.isHasFather())
                {
                    holder.setVisible(R.id.iv_up);
                }
                else
                    holder.setHideInvisible(R.id.iv_up);
                    
                // Wife and mother rows show motherSurname plus motherName, and all other rows show
                // name; getGx() is compared with equals, so every item needs a non-null gx.
                if(item.getGx().equals("妻子"))
                    holder.setText(R.id.tv_name, item.getMotherSurname() + item.getMotherName());
                else if(item.getGx().equals("母亲"))
                    holder.setText(R.id.tv_name, item.getMotherSurname() + item.getMotherName());
                else
                    holder.setText(R.id.tv_name, item.getName());
                
                holder.setText(R.id.tv_sex, item.getSex());
                
                final TextView name = (TextView) holder.getView(R.id.tv_name);
                // An alive value of 2 gets the plain border; any other value gets grey on even
                // rows and black on odd rows.
                if(item.getAlive() == 2)
                    name.setBackground(FamilyMemberActivity.this.getResources().getDrawable(R.drawable.textview_border));
                else
                {
                    if(position % 2 == 0)
                        name.setBackground(FamilyMemberActivity.this.getResources().getDrawable(R.drawable.textview_border_grey));
                    else
                        name.setBackground(FamilyMemberActivity.this.getResources().getDrawable(R.drawable.textview_border_black));
                }
                
                holder.setText(R.id.tv_zibei, item.getZibei()); // 字辈
                holder.setText(R.id.tv_born_date, item.getBornDate());
            }

        };
        pullToRefresh_listview.setAdapter(mAdapter);
        pullToRefresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Only records the position; a plain tap opens nothing.
                mPos = position;
            }
        });
        // The long-click listener goes on the inner ListView from getRefreshableView(), not on the
        // wrapper.
        pullToRefresh_listview.getRefreshableView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
        {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Subtracts one to turn the ListView position into an mList index, so a press at
                // position 1 acts on mList.get(0).
                onListLongClicked(position - 1);
                return false;
            }

        });
    }

    public void initListView()
    {
        // The first proxy call covers only the top (pull-down) loading layout, and the call at 201
        // covers only the bottom (pull-up) one.
        ILoadingLayout startLabels = pullToRefresh_listview.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新。。。");// 刚下拉时，显示的提示
        startLabels.setRefreshingLabel("正在载入。。。");// 刷新时
        startLabels.setReleaseLabel("放开刷新。。。");// 下拉达到一定距离时，显示的提示

        ILoadingLayout endLabels = pullToRefresh_listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
        endLabels.setRefreshingLabel("正在载入...");// 刷新时
        endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
    }

    /**
     * Reloads page 1 on every resume, so the list shows changes made in the add, edit and search
     * screens started from here.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        showData(1, 1);
    }

    /**
     * Each load sends the login token, mId and the current search text; both callers and the
     * search button route through here.
     */
    private void showData(int currentPage, int action)
    {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("familyId", mId);
        // The keyword is read when the request is built, so pull-to-refresh also keeps the current
        // search filter.
        params.put("keyword", et_search.getText().toString());

        GlobalParam.gHttpMethod.getFamilyMembers(params, new HttpInterface.GeneralCallback()
        {

            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object... args)
            {
                // Stops the refresh spinner before the list is touched, so it ends even if the
                // rows that follow are empty.
                pullToRefresh_listview.onRefreshComplete();

                // The callback delivers the member list as its first argument.
                List<FamilyMemberInfo> list = (List<FamilyMemberInfo>) args[0];
                if(list != null && list.size() > 0)
                {
                    // A non-empty result replaces the field's list object itself, so later index
                    // lookups and deletes act on this new list.
                    mList = list;
                    mAdapter.update(mList);
                }
                else
                {
                    // An empty or null result clears the current list in place, so a search with
                    // no matches shows no rows.
                    mList.clear();
                    mAdapter.update(mList);
                }
            }

            // A failure also stops the refresh indicator, and shows the message.
            @Override
            public void onError(int code, String msg)
            {
                pullToRefresh_listview.onRefreshComplete();
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg)
            {
                pullToRefresh_listview.onRefreshComplete();
                mToast.show(msg);
            }

        });
    }

    /**
     * 长按ListView
     * @param position
     */
    private void onListLongClicked(final int position)
    {
        // The menu's items are built from the pressed member's gx, and the click handler relies on
        // the same order. A wife gets only edit and delete (indexes 0 and 1). The household head
        // gets only add member (index 0). Everyone else gets add member, edit and delete (0, 1,
        // 2).
        final BottomPopupWnd popupWnd = new BottomPopupWnd(mContext, pullToRefresh_listview);
        if(!mList.get(position).getGx().equals("妻子"))
            popupWnd.addItemText("添加成员");

        if(!mList.get(position).getGx().equals("户主"))
        {
            popupWnd.addItemText("修改");
            popupWnd.addItemText("删除");
        }

        // position is captured when the menu opens, so the handler acts on whatever row sits at
        // that index of mList when an item is chosen.
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int index, long id)
            {
                // 妻子只能修改或删除自身
                if(mList.get(position).getGx().equals("妻子"))
                {
                    popupWnd.closeWnd();
                    // For a wife, index 0 is edit, and any other index means delete, since her
                    // menu has only those two items.
                    if(index == 0)
                    {
                        Intent in = new Intent(FamilyMemberActivity.this, AddWifeActivity.class);
                        in.putExtra("info", mList.get(position));
                        in.putExtra("family_id", mId);
                        in.putExtra("action", "edit");
                        startActivity(in);
                    }
                    else
                        delMember(position);
                }
                else
                {
                    // For other members the index order is add member, edit, delete, matching the
                    // items added above.
                    if(index == 0)
                    {
                        popupWnd.closeWnd();

                        // Add member opens a second menu of relation types for the pressed member.
                        showMemberType(position);
                    }
                    else if(index == 1)
                    {
                        popupWnd.closeWnd();
                        // Edit picks the activity from gx; a gx that matches none of these values
                        // closes the menu and starts nothing.
                        if(mList.get(position).getGx().equals("父亲"))
                        {
                            Intent in = new Intent(FamilyMemberActivity.this, AddFatherActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "edit");
                            startActivity(in);
                        }
                        else if(mList.get(position).getGx().equals("母亲"))
                        {
                            Intent in = new Intent(FamilyMemberActivity.this, AddMotherActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "edit");
                            startActivity(in);
                        }
                        else if(mList.get(position).getGx().equals("儿子"))
                        {
                            Intent in = new Intent(FamilyMemberActivity.this, AddSonActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "edit");
                            startActivity(in);
                        }
                        else if(mList.get(position).getGx().equals("女儿"))
                        {
                            Intent in = new Intent(FamilyMemberActivity.this, AddDaughterActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "edit");
                            startActivity(in);
                        }
                        else if(mList.get(position).getGx().equals("妻子"))
                        {
                            Intent in = new Intent(FamilyMemberActivity.this, AddWifeActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "edit");
                            startActivity(in);
                        }
                        else if(mList.get(position).getGx().equals("赘夫"))
                        {
                            Intent in = new Intent(FamilyMemberActivity.this, AddZhuifuActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "edit");
                            startActivity(in);
                        }
                    }
                    else if(index == 2)
                    {
                        popupWnd.closeWnd();
                        delMember(position);
                    }
                }
            }

        });
        // showWnd is called only after the items and the listener are set.
        popupWnd.showWnd();
    }

    /**
     * Offers the relations that can be added to the member at position, based on sex and
     * memberType. The click handler below repeats the same tests to map each index back to an
     * activity. So when an item is added or reordered here, the matching index branch must change
     * too.
     */
    private void showMemberType(final int position)
    {
        final BottomPopupWnd popupWnd = new BottomPopupWnd(mContext, pullToRefresh_listview);
        // A male with memberType 0 gets five choices, and one with type 1 or 2 gets three. A male
        // with any other type gets no items, and his clicks match no branch.
        if(mList.get(position).getSex().equals("男"))
        {
            if(mList.get(position).getMemberType() == 0)
            {
                popupWnd.addItemText("父亲");
                popupWnd.addItemText("母亲");
                popupWnd.addItemText("儿子");
                popupWnd.addItemText("女儿");
                popupWnd.addItemText("妻子");
            }
            else if(mList.get(position).getMemberType() == 1 || mList.get(position).getMemberType() == 2)
            {
                popupWnd.addItemText("生父");
                popupWnd.addItemText("儿子");
                popupWnd.addItemText("女儿");
            }
        }
        else
        {
            // A non-male member with memberType 4 also gets a spouse choice, added at index 2. Any
            // other non-male member gets only father and mother.
            if(mList.get(position).getMemberType() == 4)
            {
                popupWnd.addItemText("父亲");
                popupWnd.addItemText("母亲");
                popupWnd.addItemText("赘夫");
            }
            else
            {
                popupWnd.addItemText("父亲");
                popupWnd.addItemText("母亲");
            }
        }

        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id)
            {
                if(mList.get(position).getSex().equals("男"))
                {
                    if(mList.get(position).getMemberType() == 0)
                    {
                        if(index == 0)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddFatherActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                        else if(index == 1)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddMotherActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                        else if(index == 2)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddSonActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                        else if(index == 3)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddDaughterActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                        else if(index == 4)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddWifeActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                    }
                    else if(mList.get(position).getMemberType() == 1 || mList.get(position).getMemberType() == 2)
                    {
                        if(index == 0)
                        {
                            popupWnd.closeWnd();
                            // The first choice for male types 1 and 2 opens AddFather2Activity,
                            // and this intent carries no "action" extra, unlike the rest.
                            Intent in = new Intent(FamilyMemberActivity.this, AddFather2Activity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            startActivity(in);
                        }
                        else if(index == 1)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddSonActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                        else if(index == 2)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddDaughterActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                    }
                }
                else
                {
                    // Indexes 0 and 1 start the same activities for both female groups; only
                    // memberType 4 has an index 2.
                    if(mList.get(position).getMemberType() == 4)
                    {
                        if(index == 0)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddFatherActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                        else if(index == 1)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddMotherActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                        else if(index == 2)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddZhuifuActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                    }
                    else
                    {
                        if(index == 0)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddFatherActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                        else if(index == 1)
                        {
                            popupWnd.closeWnd();
                            Intent in = new Intent(FamilyMemberActivity.this, AddMotherActivity.class);
                            in.putExtra("info", mList.get(position));
                            in.putExtra("family_id", mId);
                            in.putExtra("action", "add");
                            startActivity(in);
                        }
                    }
                }
            }
        });
        // Like the first menu, this one opens only after its items and listener are set.
        popupWnd.showWnd();
    }

    /**
     * Both the add text and the add icon open the general add-member screen, which gets only
     * family_id and no member info.
     */
    @OnClick({ R.id.tv_add_text, R.id.iv_add_member })
    public void onAddMemberClicked()
    {
        Intent in = new Intent(FamilyMemberActivity.this, AddFamilyMemberActivity.class);
        in.putExtra("family_id", mId);
        startActivity(in);
    }

    /**
     * Asks for confirmation, then deletes the member at pos on the server. pos is an index into
     * mList, captured when the menu was opened.
     */
    private void delMember(final int pos)
    {
        DialogUtils dialog = new DialogUtils(FamilyMemberActivity.this);
        dialog.setTitle("确认删除？");
        dialog.setContent("确认删除当前成员？");
        dialog.setOkBtnText("确认");
        dialog.setOkListener(new DialogUtils.OKListener()
        {

            @Override
            public void onOKClicked()
            {
                RequestParams params = new RequestParams();
                params.put("token", GlobalParam.gLoginInfo.getToken());
                // The member's id is sent under the key "ids".
                params.put("ids", mList.get(pos).getId());
                GlobalParam.gHttpMethod.delFamilyMember(params, new HttpInterface.GeneralCallback()
                {

                    @Override
                    public void onSuccess(Object... args)
                    {
                        // On success the row is removed from the local list instead of reloading
                        // from the server. A failure leaves the list unchanged and shows no
                        // message.
                        mList.remove(pos);
                        mAdapter.update(mList);
                    }

                    @Override
                    public void onError(int code, String msg)
                    {
                    }

                    @Override
                    public void onWrong(int code, String msg)
                    {
                    }

                });
            }
        });

        dialog.setCancelBtnText("取消");
        // Cancel only closes the dialog; nothing is sent.
        dialog.setCancelListener(new DialogUtils.CancelListener()
        {

            @Override
            public void onCancelClicked()
            {
            }

        });
        dialog.show();
    }

    @OnClick(R.id.btn_search)
    public void onSearchClicked()
    {
        // A search restarts at page 1 with the text now in et_search.
        showData(1, 1);
    }

}
