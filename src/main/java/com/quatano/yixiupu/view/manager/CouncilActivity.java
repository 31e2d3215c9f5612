/*
 * Shows a pull-to-refresh list of council members, with an add button and edit and delete actions
 * on each row. onResume and pull-down both call showData, which fetches the list with the login
 * token and replaces mList with the result. Each row's action icon opens a popup. One choice calls
 * editMember, which opens EditCouncilActivity with that member. The other calls delMember, which
 * removes the member on the server and then locally. Because showData runs in onResume, returning
 * from the edit screen reloads the list.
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
import com.quatano.yixiupu.bean.CouncilInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.BottomPopupWnd;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CouncilActivity extends BaseActivity {
	@BindView(R.id.titlebar)
	CustomTitlebar titlebar;

	@BindView(R.id.pullToRefresh_listview)
	PullToRefreshListView pullToRefresh_listview;

	/**
	 * Backing list for the adapter. showData swaps in a new list instead of filling this one, so
	 * other code must read the field rather than keep a copy.
	 */
	private List<CouncilInfo> mList = new ArrayList<CouncilInfo>();
	private CommonAdapter mAdapter = null;
	/**
	 * Page size used to work out the next page index on pull-up.
	 */
	private int PAGE_LOAD_COUNT = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_council);
		ButterKnife.bind(this);
		initView();
	}

	@Override
	protected void initView(){
		titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
			@Override
			public void performAction(View v) {
				switch (v.getId()) {
				case R.id.iv_left:
					finish();
					break;

				case R.id.iv_right:
					// Opens EditCouncilActivity without a member extra, unlike editMember.
					Intent intent = new Intent(mContext, EditCouncilActivity.class);
					startActivity(intent);
					break;

				default:
					break;
				}
			}
		});

		initListView();

		// BOTH allows pulling from either end. Every callback of showData calls onRefreshComplete,
		// so the spinner stops on success and on failure.
		pullToRefresh_listview.setMode(PullToRefreshBase.Mode.BOTH);
		pullToRefresh_listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				showData(1, 1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Works out the page index after the rows already loaded. With 5 rows the division
				// gives 0, so the index is 2. With 10 rows it gives 1 with no remainder, so the
				// index is 2. With 15 rows it gives 1, plus 2, so the index is 3.
				int pageIndex = mList.size() / PAGE_LOAD_COUNT;
				if (pageIndex == 0) {
					pageIndex = 2;
				} else if (mList.size() % PAGE_LOAD_COUNT == 0) {
					pageIndex++;
				} else {
					pageIndex += 2;
				}
				showData(pageIndex, 2);
			}
		});

		mAdapter = new CommonAdapter<CouncilInfo>(this, mList, R.layout.council_list_item) {
			@Override
			public void convert(ViewHolder holder, CouncilInfo item, View parentView, final int position) {
				LinearLayout ll_container = holder.getView(R.id.ll_container);
				// Even positions get a tinted background and odd positions white, striping the
				// rows.
				if (position % 2 == 0) {
					ll_container.setBackgroundColor(Color.parseColor("#EFF1F6"));
				} else {
					ll_container.setBackgroundColor(Color.parseColor("#FFFFFF"));
				}
				holder.setText(R.id.tv_name, item.getUserName());
				holder.setText(R.id.tv_duty, item.getDuty());
				holder.setText(R.id.tv_tel, item.getTel());
				holder.setText(R.id.tv_job, item.getJob());
				ImageView iv_action = holder.getView(R.id.iv_action);
				// The listener is set again on each bind, so it carries the position the row was
				// last bound at.
				iv_action.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						final BottomPopupWnd popupWnd = new BottomPopupWnd(mContext, pullToRefresh_listview);
						popupWnd.addItemText("修改");
						popupWnd.addItemText("删除");
						popupWnd.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> parent, View view, int which, long id) {
								// Each choice closes the popup before acting.
								if (which == 0) {
									popupWnd.closeWnd();
									editMember(position);
								} else if (which == 1) {
									popupWnd.closeWnd();
									delMember(position);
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

	@Override
	protected void onResume() {
		super.onResume();
		// Reloading here covers both the first display and the return from the edit screen.
		showData(1, 1);
	}

	public void initListView() {
		// 设置刷新的视图(下拉刷新)
		ILoadingLayout startLabels = pullToRefresh_listview.getLoadingLayoutProxy(true, false);
		startLabels.setPullLabel("下拉刷新。。。");  // 刚下来时显示的提示
		startLabels.setRefreshingLabel("正在载入。。。");// 刷新时
		startLabels.setReleaseLabel("放开刷新。。。"); // 下来达到一定距离时，显示的提示

		// 上拉刷新
		ILoadingLayout endLabels = pullToRefresh_listview.getLoadingLayoutProxy(false, true);
		endLabels.setPullLabel("上拉刷新...");// 刚上拉时，显示的提示
		endLabels.setRefreshingLabel("正在载入...");// 刷新时
		endLabels.setReleaseLabel("放开刷新...");// 上拉达到一定距离时，显示的提示
	}

	/**
	 * actiontype 1 marks pull-down and onResume, and 2 marks pull-up; both replace the whole list
	 * with the response.
	 */
	private void showData(int pageIndex, final int actiontype) {
		RequestParams param = new RequestParams();
		param.put("token", GlobalParam.gLoginInfo.getToken());

		GlobalParam.gHttpMethod.getCouncilMember(param, new HttpInterface.GeneralCallback() {
			@Override
			public void onSuccess(Object... result) {
				pullToRefresh_listview.onRefreshComplete();
				// The first callback value is taken as the member list; a null leaves the current
				// rows on screen.
				List<CouncilInfo> list = (List<CouncilInfo>) result[0];
				// An empty result clears the old rows on screen.
				if (list != null) {
					if (actiontype == 1 || actiontype == 2) {
						mList = list;
						mAdapter.update(mList);
					}
				}
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
				pullToRefresh_listview.onRefreshComplete();
			}

			@Override
			public void onWrong(int errorCode, String errorMessage) {
				pullToRefresh_listview.onRefreshComplete();
			}
		});
	}

	private void editMember(int position) {
		Intent intent = new Intent(mContext, EditCouncilActivity.class);
		// The member itself goes in as an extra, so CouncilInfo must be a type putExtra accepts.
		intent.putExtra("member_info", mList.get(position));
		startActivity(intent);
	}

	private void delMember(final int pos) {
		RequestParams params = new RequestParams();
		params.put("token", GlobalParam.gLoginInfo.getToken());
		// The entry is read now, while pos still matches the list the popup was opened on.
		final CouncilInfo info = mList.get(pos);
		params.put("ids", info.getId());
		GlobalParam.gHttpMethod.delCouncilMember(params, new HttpInterface.GeneralCallback() {
			@Override
			public void onSuccess(Object... result) {
				// The local row is removed only after the server confirms, by the entry and not
				// pos, so a reload in between can't shift it; on failure nothing changes and no
				// message is shown.
				mList.remove(info);
				mAdapter.update(mList);
			}

			@Override
			public void onError(int errorCode, String errorMessage) {

			}

			@Override
			public void onWrong(int errorCode, String errorMessage) {

			}
		});
	}
}
