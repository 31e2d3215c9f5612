/*
 * Loads the supporters from the server and shows each with an avatar, name and checkbox. Tapping a
 * row toggles a checked flag on that item. Confirming returns the whole list, checked and
 * unchecked items alike, so the caller reads the flags to learn the choice. The request is sent
 * once from initView, after the adapter exists.
 */
package com.quatano.yixiupu.view.communicate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.SupportInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择支持者：勾选后点确定，把全部候选（带勾选标记）交回（supports）。
 */
public class SelSupportsActivity extends BaseActivity {
    private CustomTitlebar titlebar;
    private ListView lv_supports;

    /**
     * Declared as ArrayList because the confirm action passes it to putExtra, where it resolves to
     * the Serializable overload. The SupportInfo items therefore have to be serializable at
     * runtime.
     */
    private ArrayList<SupportInfo> mList = new ArrayList<>();
    private CommonAdapter mAdapter = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sel_supports);
        initView();
    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
        lv_supports = findViewById(R.id.lv_supports);
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        Intent intent = new Intent();
                        // Returns whatever mList holds at that moment; before the server answers,
                        // this is the initial empty list.
                        intent.putExtra("supports", mList);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });

        mAdapter = new CommonAdapter<SupportInfo>(this, mList, R.layout.sel_support_list_item) {
            @Override
            public void convert(ViewHolder holder, SupportInfo item, View convertView, int position) {
                holder.setImageByUrl(R.id.iv_avatar, item.getAvatarUrl());
                holder.setText(R.id.tv_name, item.getName());
                ((CheckBox) holder.getView(R.id.cb_check)).setChecked(item.isChecked());
            }
        };
        lv_supports.setAdapter(mAdapter);
        lv_supports.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checked flag lives on the SupportInfo itself, so toggling changes the object
                // that will be returned.
                mList.get(position).setChecked(!mList.get(position).isChecked());
                mAdapter.notifyDataSetChanged();
            }
        });

        showData();
    }

    private void showData() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getSupports(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... data) {
                // Copies the server list into a new ArrayList that replaces the field. Later taps
                // and the confirm action work on this new list.
                mList = new ArrayList<>((List<SupportInfo>) data[0]);
                mAdapter.update(mList);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // A failure only shows a toast; the list stays as it was.
                mToast.show(errorMessage);
            }

            @Override
            public void onWrong(int code, String message) {
                mToast.show(message);
            }
        });
    }
}
