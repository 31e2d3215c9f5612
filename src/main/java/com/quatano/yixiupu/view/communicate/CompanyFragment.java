/*
 * Shows the company's project applications as a striped list, fetched with the stored login token.
 * Every resume or pull-down reloads page 1, and each pull-up appends a further page; both go
 * through showData, which writes into mList and pushes it to the shared CommonAdapter. Each row's
 * action icon opens a bottom popup whose entries depend on the row's role: role 1 may edit or
 * delete, role 2 may view, and any other role gets a refusal toast. Editing and viewing hand the
 * row's FamilyCompanyInfo to AddNewProjectActivity. Deleting asks for confirmation, calls the
 * server, then drops the row locally, so list positions tie rows, popup actions and server calls
 * together.
 */
package com.quatano.yixiupu.view.communicate;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.FamilyCompanyInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.DialogUtils;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;

import java.util.ArrayList;
import java.util.List;

public class CompanyFragment extends Fragment {
    @BindView(R.id.pullToRefresh_listview)
    PullToRefreshListView pullToRefresh_listview;

    /**
     * Backing list shared with mAdapter; showData either replaces it with the server's list or
     * appends to it, and each change is followed by mAdapter.update so the rows match.
     */
    private List<FamilyCompanyInfo> mList = new ArrayList<>();
    private CommonAdapter mAdapter = null;

    /**
     * Sent as pageSize and also used to work out the next page number on pull-up, so it has to
     * agree with how many rows the server returns per page.
     */
    private int PAGE_LOAD_COUNT = 10;

    public static CompanyFragment newInstance() {
        CompanyFragment fragment = new CompanyFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_company, container, false);
        // Binding has to happen here, because onViewCreated uses pullToRefresh_listview straight
        // away.
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initListView();
        // BOTH enables the header (pull down, reload page 1) and the footer (pull up, load the
        // next page).
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // actionType 1 means replace: page 1 becomes the whole list.
                showData(1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Next page from the row count: with 20 rows, 20 / 10 = 2 with no remainder, so
                // page 3 is asked for; with fewer than 10 rows, including none, page 2 is asked
                // for.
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
                // actionType 2 means append to the rows already shown.
                showData(page, 2);
            }
        });

        // The first showData call comes from onResume, which runs after onViewCreated, so mAdapter
        // already exists when a reply arrives.
        mAdapter = new CommonAdapter<FamilyCompanyInfo>(getActivity(), mList, R.layout.company_list_item) {
            @Override
            public void convert(ViewHolder holder, FamilyCompanyInfo item, View convertView, final int position) {
                LinearLayout ll_container = holder.getView(R.id.ll_container);
                // Even rows get a white background and odd rows the layout's clear one, so a
                // recycled row view does not keep the other stripe.
                if (position % 2 == 0) {
                    ll_container.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    ll_container.setBackgroundColor(Color.TRANSPARENT);
                }
                holder.setText(R.id.tv_project_name, item.getProjectName());
                holder.setText(R.id.tv_apply_time, item.getApplyTime());
                holder.setText(R.id.tv_applier, item.getCreatorName());
                // getStatus() must not be null, or this throws. Status "1" is the only one drawn
                // in red; every row first gets the default color, so a recycled row loses the red.
                holder.setTextColor(R.id.tv_apply_status, Color.BLACK);
                if (item.getStatus().equals("1")) {
                    holder.setText(R.id.tv_apply_status, item.getStatusName());
                    holder.setTextColor(R.id.tv_apply_status, Color.parseColor("#ff0000"));
                } else if (item.getStatus().equals("2")) {
                    // Status "2" and any other value show the status name in the default color set
                    // above.
                    holder.setText(R.id.tv_apply_status, item.getStatusName());
                } else {
                    holder.setText(R.id.tv_apply_status, item.getStatusName());
                }

                ImageView imageView = holder.getView(R.id.iv_action);
                // A new listener is set on every bind, so a click acts on the item and position of
                // the current binding, not on the row a recycled view showed before.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is anchored to the list view and is shown only when the role
                        // allows at least one action.
                        final BottomPopupWnd popupWnd = new BottomPopupWnd(getActivity(), pullToRefresh_listview);
                        if (item.getRole() == 1) {
                            popupWnd.addItemText("修改");
                            popupWnd.addItemText("删除");
                        } else if (item.getRole() == 2) {
                            popupWnd.addItemText("查看");
                        } else {
                            Toast.makeText(getActivity(), "很抱歉，您无权查看", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
                                // which is the index in the order the entries were added: for role
                                // 1, 0 is edit and 1 is delete; role 2 has the single view entry,
                                // so any index opens it.
                                if (item.getRole() == 1) {
                                    if (which == 0) {
                                        popupWnd.closeWnd();
                                        editProject(position);
                                    } else if (which == 1) {
                                        popupWnd.closeWnd();
                                        showDelConfirmDialog(position);
                                    }
                                } else if (item.getRole() == 2) {
                                    popupWnd.closeWnd();
                                    lookoverProject(position);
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

    public void initListView() {
        // (true, false) reaches only the header shown on pull-down; the (false, true) proxy below
        // reaches only the footer shown on pull-up.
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
    public void onResume() {
        super.onResume();
        // Reloading page 1 on each resume also refreshes the list after coming back from
        // AddNewProjectActivity.
        showData(1, 1);
    }

    /**
     * page is 1-based; actionType 1 replaces the list and 2 appends to it. Every callback closes
     * the pull indicator, whatever the outcome.
     */
    private void showData(int page, final int actionType) {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("page", page);
        params.put("pageSize", PAGE_LOAD_COUNT);
        GlobalParam.gHttpMethod.getFamilyCompany(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // data[0] is cast without a check; its elements are only read as FamilyCompanyInfo
                // later, when rows are bound.
                List<FamilyCompanyInfo> list = (List<FamilyCompanyInfo>) data[0];
                // A refresh shows the returned page even when it is empty; an empty page pulled up
                // past the last one leaves the list unchanged.
                if (list != null && (actionType == 1 || list.size() > 0)) {
                    if (actionType == 1) {
                        // After a refresh mList is the very list object the callback delivered,
                        // and later pages are appended to that object.
                        mList = list;
                        mAdapter.update(mList);
                    } else {
                        mList.addAll(list);
                        mAdapter.update(mList);
                    }
                }
                pullToRefresh_listview.onRefreshComplete();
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

    /**
     * Both the text and the icon add buttons open AddNewProjectActivity with no extras, unlike
     * editProject and lookoverProject.
     */
    @OnClick({R.id.tv_add, R.id.iv_add})
    public void onAddClicked() {
        Intent intent = new Intent(getActivity(), AddNewProjectActivity.class);
        startActivity(intent);
    }

    /**
     * mode 1 with the row's project info and no "action" extra; lookoverProject differs only by
     * adding action 1.
     */
    private void editProject(int position) {
        Intent intent = new Intent(getActivity(), AddNewProjectActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("project_info", mList.get(position));
        startActivity(intent);
    }

    private void lookoverProject(int position) {
        Intent intent = new Intent(getActivity(), AddNewProjectActivity.class);
        intent.putExtra("mode", 1);
        intent.putExtra("action", 1);
        intent.putExtra("project_info", mList.get(position));
        startActivity(intent);
    }

    /**
     * Only an OK listener is set, so only the OK button leads to delProject.
     */
    private void showDelConfirmDialog(final int position) {
        DialogUtils dialogUtils = new DialogUtils(getActivity());
        dialogUtils.setTitle("提示");
        dialogUtils.setContent("确定删除当前项目？");
        dialogUtils.setOkBtnText("确认");
        dialogUtils.setCancelBtnText("取消");
        dialogUtils.setOkListener(new DialogUtils.OKListener() {
            @Override
            public void onOKClicked() {
                delProject(position);
            }
        });
        dialogUtils.show();
    }

    /**
     * The server gets the one project id under "ids". On success the row at the index captured
     * when the popup opened is removed and the adapter refreshed; both error callbacks leave the
     * list as it was.
     */
    private void delProject(final int position) {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("ids", mList.get(position).getId());
        GlobalParam.gHttpMethod.delProject(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                mList.remove(position);
                mAdapter.update(mList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {

            }

            @Override
            public void onWrong(int code, String message) {

            }
        });
    }

}
