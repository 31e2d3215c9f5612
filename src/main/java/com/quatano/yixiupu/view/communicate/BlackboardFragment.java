/*
 * Shows a paged list of notices in a pull-to-refresh list and opens a detail screen for a tapped
 * row. Pulling down and every onResume reload page 1 and replace the list. Pulling up works out
 * the next page from how many rows are held and appends what comes back. Both paths go through
 * showData. Its callback swaps or extends mList, pushes it into the adapter, and ends the refresh
 * animation in each of its three outcomes.
 */
package com.quatano.yixiupu.view.communicate;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.BlackboardInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 大会堂：通知列表，点一行看详情。
 */
public class BlackboardFragment extends Fragment {
    private PullToRefreshListView pullToRefresh_listview;

    /**
     * Rows currently shown. showData either replaces this reference with the server's list or
     * appends to it, and onItemClick indexes into it.
     */
    private List<BlackboardInfo> mList = new ArrayList<>();
    private CommonAdapter mAdapter = null;

    /**
     * Page size sent with each request. It is also the divisor used to work out the next page
     * number on pull-up.
     */
    private int PAGE_LOAD_COUNT = 10;

    public static BlackboardFragment newInstance() {
        BlackboardFragment fragment = new BlackboardFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blackboard, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pullToRefresh_listview = view.findViewById(R.id.pullToRefresh_listview);

        // These labels cover only the top pull-down header; the second proxy below covers only the
        // bottom footer.
        ILoadingLayout startLabels = pullToRefresh_listview.getLoadingLayoutProxy(true, false);
        startLabels.setPullLabel("下拉刷新。。。");
        startLabels.setRefreshingLabel("正在载入。。。");
        startLabels.setReleaseLabel("放开刷新。。。");
        ILoadingLayout endLabels = pullToRefresh_listview.getLoadingLayoutProxy(false, true);
        endLabels.setPullLabel("上拉刷新...");
        endLabels.setRefreshingLabel("正在载入...");
        endLabels.setReleaseLabel("放开刷新...");

        // BOTH enables pull-down and pull-up, which route to the two OnRefreshListener2 callbacks
        // below.
        pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // actionType 1 means replace, so the list restarts from page 1.
                showData(1, 1);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // 末页已满才有下一页；不满时取其后一页（为空，列表不变）
                int page = mList.size() / PAGE_LOAD_COUNT + (mList.size() % PAGE_LOAD_COUNT == 0 ? 1 : 2);
                // Example with page size 10: 20 rows gives 20/10 + 1 = page 3, 15 rows gives 1 + 2
                // = page 3 as well, and 0 rows gives page 1. actionType 2 makes the callback
                // append.
                showData(page, 2);
            }
        });

        // Renders each notice's name and creation time. The adapter starts with mList and is later
        // refreshed through update().
        mAdapter = new CommonAdapter<BlackboardInfo>(getActivity(), mList, R.layout.blackboard_list_item) {
            @Override
            public void convert(ViewHolder holder, BlackboardInfo item, View convertView, int position) {
                holder.setText(R.id.tv_name, item.getName());
                holder.setText(R.id.tv_time, item.getCreateAt());
            }
        };
        pullToRefresh_listview.setAdapter(mAdapter);
        pullToRefresh_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 位置 0 是下拉头
                Intent intent = new Intent(getActivity(), BlackboardDetailActivity.class);
                // Subtracting one gives the mList index. The chosen item travels as the "info"
                // extra, so BlackboardInfo must be a type an Intent can carry.
                intent.putExtra("info", mList.get(position - 1));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 each time the fragment resumes, so returning from the detail screen
        // refreshes the notices.
        showData(1, 1);
    }

    /**
     * Sends token, page and pageSize to getBoardList for one page. actionType 1 replaces the list
     * and any other value appends to it.
     */
    private void showData(int page, final int actionType) {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        params.put("page", page);
        params.put("pageSize", PAGE_LOAD_COUNT);
        GlobalParam.gHttpMethod.getBoardList(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // data[0] is expected to be the page's List<BlackboardInfo>; the cast is
                // unchecked.
                List<BlackboardInfo> list = (List<BlackboardInfo>) data[0];
                if (actionType == 1) {
                    mList = list;
                } else {
                    mList.addAll(list);
                }
                mAdapter.update(mList);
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
}
