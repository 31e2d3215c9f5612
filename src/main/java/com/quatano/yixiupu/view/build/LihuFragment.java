/*
 * Lists the households that match a keyword and gives each row a fixed five-entry menu: members,
 * edit, adoption, add member and delete. showData reloads from searchFamily on resume, on search
 * and on either pull, and replaces mList each time. The add button opens BuildFamilyActivity
 * empty, while the 修改 entry opens it with the row as "family_info". delFamily asks for
 * confirmation, deletes by id and reloads only on success.
 */
package com.quatano.yixiupu.view.build;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.FamilyInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 立户：家庭列表（搜索、立户、修改、家庭成员、过继、添加成员、删除）
 */
public class LihuFragment extends Fragment {

    private EditText et_search;
    private PullToRefreshListView pullToRefresh_listview;
    /**
     * Kept as a plain View because only its visibility changes here.
     */
    private View tv_empty;

    /**
     * Each load replaces this list, and row clicks index into whichever list is current.
     */
    private List<FamilyInfo> mList = new ArrayList<>();
    private CommonAdapter<FamilyInfo> mAdapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_build_list, container, false);
        et_search = view.findViewById(R.id.et_search);
        pullToRefresh_listview = view.findViewById(R.id.pullToRefresh_listview);
        tv_empty = view.findViewById(R.id.tv_empty);

        view.findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showData();
            }
        });
        view.findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), BuildFamilyActivity.class));
            }
        });

        // Both pull directions repeat the same full reload with the current keyword.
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

        mAdapter = new CommonAdapter<FamilyInfo>(getActivity(), mList, R.layout.build_list_item) {
            @Override
            public void convert(ViewHolder holder, FamilyInfo item, View convertView, int position) {
                // Even positions get the grey tint and odd positions are white.
                holder.getView(R.id.ll_container).setBackgroundColor(Color.parseColor(position % 2 == 0 ? "#EFF1F6" : "#FFFFFF"));
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_sex, item.getSex());
                holder.setText(R.id.tv_zibei, item.getZibei());
                // Household rows show the full birth date, where the ancestor tab shows only a
                // year.
                holder.setText(R.id.tv_born_date, item.getBornDate());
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
        // Reloading on resume brings in households created or edited in BuildFamilyActivity.
        showData();
    }

    private void showData() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("keyword", et_search.getText().toString());
        GlobalParam.gHttpMethod.searchFamily(params, new HttpInterface.GeneralCallback() {
            @SuppressWarnings("unchecked")
            @Override
            public void onSuccess(Object... args) {
                // The pull indicator is stopped in every outcome; after a failure the previous
                // rows stay.
                pullToRefresh_listview.onRefreshComplete();
                mList = (List<FamilyInfo>) args[0];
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

    private void onRowClicked(final int position) {
        // info is final, so each action below applies to the tapped row even if a reload replaces
        // mList while the menu is open.
        final FamilyInfo info = mList.get(position);
        final BottomPopupWnd popupWnd = new BottomPopupWnd(getActivity(), pullToRefresh_listview);
        // The index checks below depend on this order: 0 家庭成员, 1 修改, 2 过继, 3 添加成员, 4 删除. Inserting
        // an entry means renumbering them.
        popupWnd.addItemText("家庭成员");
        popupWnd.addItemText("修改");
        popupWnd.addItemText("过继");
        popupWnd.addItemText("添加成员");
        popupWnd.addItemText("删除");
        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                popupWnd.closeWnd();
                if (index == 0) {
                    // The members screen receives the household's id and name.
                    Intent in = new Intent(getActivity(), FamilyMemberActivity.class);
                    in.putExtra("id", info.getId());
                    in.putExtra("name", info.getName());
                    startActivity(in);
                } else if (index == 1) {
                    Intent in = new Intent(getActivity(), BuildFamilyActivity.class);
                    in.putExtra("family_info", info);
                    startActivity(in);
                } else if (index == 2) {
                    // 过继 and 添加成员 start without any extra about the tapped household.
                    startActivity(new Intent(getActivity(), GuojiActivity.class));
                } else if (index == 3) {
                    startActivity(new Intent(getActivity(), AddMemberActivity.class));
                } else if (index == 4) {
                    delFamily(info);
                }
            }
        });
        popupWnd.showWnd();
    }

    private void delFamily(final FamilyInfo info) {
        DialogUtils dialog = new DialogUtils(getActivity());
        dialog.setTitle("确认删除？");
        // The household name is shown in brackets inside the question.
        dialog.setContent("确认删除[" + info.getName() + "]的家庭？");
        dialog.setOkBtnText("确认");
        dialog.setCancelBtnText("取消");
        dialog.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                RequestParams params = new RequestParams();
                params.put("token", GlobalParam.gLoginInfo.getToken());
                // Only this household's id is sent in ids.
                params.put("ids", info.getId());
                GlobalParam.gHttpMethod.delLihu(params, new HttpInterface.GeneralCallback() {
                    @Override
                    public void onSuccess(Object... args) {
                        // Only a successful delete reloads the list; error and wrong replies are
                        // silent.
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
