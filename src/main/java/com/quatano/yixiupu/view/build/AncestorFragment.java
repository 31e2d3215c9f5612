/*
 * Lists ancestor records that match a search keyword, and turns a tapped row into a bottom menu of
 * entry, edit and delete actions. showData is the single loader: onResume, the search button and
 * both pull directions call it, and each reply replaces mList with the server's list. onRowClicked
 * builds the menu from the row's sex and memberType. A chosen entry goes to openSimple or
 * openHistory, which start an entry screen with the row as the "info" extra, or to delAncestor,
 * which asks for confirmation, deletes by id and reloads.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.FamilyMemberInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 先人：先人列表（搜索；简单录入父亲/儿子；在先人模式下添加、修改亲属；删除）
 * 录入都从一位已有的先人出发，列表为空时本页无从添加。
 */
public class AncestorFragment extends Fragment {

    private EditText et_search;
    private PullToRefreshListView pullToRefresh_listview;
    private TextView tv_empty;

    /**
     * Holds the rows from the last load. showData swaps in a new list object instead of filling
     * this one, so the adapter is handed each new list, and row clicks index into whichever list
     * is current.
     */
    private List<FamilyMemberInfo> mList = new ArrayList<>();
    private CommonAdapter<FamilyMemberInfo> mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_build_list, container, false);
        et_search = view.findViewById(R.id.et_search);
        pullToRefresh_listview = view.findViewById(R.id.pullToRefresh_listview);
        tv_empty = view.findViewById(R.id.tv_empty);
        tv_empty.setText("暂无先人记录");
        // The layout is shared with the household tab, where this button starts a new record; on
        // this tab it is hidden.
        view.findViewById(R.id.btn_add).setVisibility(View.GONE);

        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showData();
            }
        });

        // Both pull directions run the same full reload with the current keyword; no page counter
        // or offset is kept.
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

        mAdapter = new CommonAdapter<FamilyMemberInfo>(getActivity(), mList, R.layout.build_list_item) {
            @Override
            public void convert(ViewHolder holder, FamilyMemberInfo item, View convertView, int position) {
                // Rows alternate shading: even positions (0, 2, …) get the grey tint and odd ones
                // are white.
                holder.getView(R.id.ll_container).setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#EFF1F6" : "#FFFFFF"));
                // 妻子、母亲显示姓氏加名字；无名字（简单录入）显示谱名
                if ("妻子".equals(item.getGx()) || "母亲".equals(item.getGx()))
                    holder.setText(R.id.tv_name, item.getMotherSurname() + item.getMotherName());
                else
                    holder.setText(R.id.tv_name, TextUtils.isEmpty(item.getName()) ? item.getPname() : item.getName());
                holder.setText(R.id.tv_sex, item.getSex());
                holder.setText(R.id.tv_zibei, item.getZibei());
                holder.setText(R.id.tv_born_date, item.getBornYear());
            }
        };
        pullToRefresh_listview.setAdapter(mAdapter);
        pullToRefresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 of the inner list is the pull-down header.
                onRowClicked(position - 1);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume brings in records added or changed in the entry screens this
        // fragment starts.
        showData();
    }

    private void showData() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // The search box text is sent as is, including when it is empty.
        params.put("keyword", et_search.getText().toString());
        GlobalParam.gHttpMethod.getFamilyHistoryList(params, new HttpInterface.GeneralCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object... args) {
                // The pull indicator is stopped in all three outcomes, so a failed load never
                // leaves it spinning; on failure the previous rows stay on screen.
                pullToRefresh_listview.onRefreshComplete();
                // args[0] is taken as the parsed member list, and the empty hint is shown only
                // when that list has no entries.
                mList = (List<FamilyMemberInfo>) args[0];
                mAdapter.update(mList);
                tv_empty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(int state, String msg) {
                pullToRefresh_listview.onRefreshComplete();
            }

            @Override
            public void onWrong(int state, String msg) {
                pullToRefresh_listview.onRefreshComplete();
            }
        });
    }

    /**
     * The menu items are matched by their text; men get son, daughter and wife, a woman with
     * memberType 4 (招) gets 赘夫, as in FamilyMemberActivity.
     */
    private void onRowClicked(int position) {
        // position is already shifted past the header. info is final, so the menu callback acts on
        // this row even if a reload replaces mList while the menu is open.
        final FamilyMemberInfo info = mList.get(position);
        final List<String> items = new ArrayList<>();
        items.add("简单录入父亲");
        items.add("简单录入儿子");
        items.add("添加父亲");
        items.add("添加母亲");
        // Menu sizes: a man gets 9 entries, a woman with memberType 4 gets 7 (including 添加赘夫), and
        // any other woman gets 6.
        if ("男".equals(info.getSex())) {
            items.add("添加儿子");
            items.add("添加女儿");
            items.add("添加妻子");
        } else if (info.getMemberType() == 4) {
            items.add("添加赘夫");
        }
        items.add("修改");
        items.add("删除");

        // The popup is anchored on the list view.
        final BottomPopupWnd popupWnd = new BottomPopupWnd(getActivity(), pullToRefresh_listview);
        for (String item : items)
            popupWnd.addItemText(item);
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                popupWnd.closeWnd();
                // Dispatch goes by the chosen text, not the index, because the length and order of
                // the list depend on the row. For example, index 4 is 添加儿子 for a man but 修改 for a
                // woman whose memberType is not 4. The final else can only be 删除.
                String item = items.get(index);
                if (item.equals("简单录入父亲"))
                    openSimple("father", "add", info);
                else if (item.equals("简单录入儿子"))
                    openSimple("son", "add", info);
                else if (item.equals("添加父亲"))
                    openHistory(AddFatherActivity.class, "add", info);
                else if (item.equals("添加母亲"))
                    openHistory(AddMotherActivity.class, "add", info);
                else if (item.equals("添加儿子"))
                    openHistory(AddSonActivity.class, "add", info);
                else if (item.equals("添加女儿"))
                    openHistory(AddDaughterActivity.class, "add", info);
                else if (item.equals("添加妻子"))
                    openHistory(AddWifeActivity.class, "add", info);
                else if (item.equals("添加赘夫"))
                    openHistory(AddZhuifuActivity.class, "add", info);
                else if (item.equals("修改"))
                    editAncestor(info);
                else
                    delAncestor(info);
            }
        });
        popupWnd.showWnd();
    }

    /**
     * 父亲、儿子（简单录入所存）用简单录入修改，其余关系用对应页面的先人模式修改
     */
    private void editAncestor(FamilyMemberInfo info) {
        // A null relation is treated as empty, so it falls through to the simple father editor, as
        // do 父亲 and any relation not listed here. Only 儿子 reaches the simple son editor.
        String gx = info.getGx() == null ? "" : info.getGx();
        if (gx.equals("母亲"))
            openHistory(AddMotherActivity.class, "edit", info);
        else if (gx.equals("女儿"))
            openHistory(AddDaughterActivity.class, "edit", info);
        else if (gx.equals("妻子"))
            openHistory(AddWifeActivity.class, "edit", info);
        else if (gx.equals("赘夫"))
            openHistory(AddZhuifuActivity.class, "edit", info);
        else
            openSimple(gx.equals("儿子") ? "son" : "father", "edit", info);
    }

    /**
     * role picks father or son entry and action is "add" or "edit". The tapped row travels as
     * "info" so that the target screen knows which record it starts from.
     */
    private void openSimple(String role, String action, FamilyMemberInfo info) {
        Intent in = new Intent(getActivity(), AddMemberActivitySimple.class);
        in.putExtra("role", role);
        in.putExtra("action", action);
        in.putExtra("info", info);
        startActivity(in);
    }

    /**
     * Unlike openSimple, this also sends from="history", which marks the start as coming from the
     * ancestor list; the screen class decides which relation is entered.
     */
    private void openHistory(Class<?> screen, String action, FamilyMemberInfo info) {
        Intent in = new Intent(getActivity(), screen);
        in.putExtra("from", "history");
        in.putExtra("info", info);
        in.putExtra("action", action);
        startActivity(in);
    }

    private void delAncestor(final FamilyMemberInfo info) {
        DialogUtils dialog = new DialogUtils(getActivity());
        dialog.setTitle("确认删除？");
        dialog.setContent("确认删除当前先人？");
        dialog.setOkBtnText("确认");
        dialog.setCancelBtnText("取消");
        dialog.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                RequestParams params = new RequestParams();
                params.put("token", GlobalParam.gLoginInfo.getToken());
                // Only the tapped row's id is sent in ids.
                params.put("ids", info.getId());
                GlobalParam.gHttpMethod.delHistoryInfo(params, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        // Only a successful delete reloads the list; on an error or a wrong reply
                        // the list is left unchanged and nothing is shown.
                        showData();
                    }

                    @Override
                    public void onError(int state, String msg) {
                    }

                    @Override
                    public void onWrong(int state, String msg) {
                    }
                });
            }
        });
        dialog.show();
    }
}
