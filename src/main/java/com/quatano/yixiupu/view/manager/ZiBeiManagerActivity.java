/*
 * Shows the zibei song as a two-column grid of word groups and lets the user edit it as one
 * comma-separated text. mShowStatus tracks the mode: while viewing, the title bar's right button
 * opens the editor filled with mSong, and while editing it calls saveInfo, whose success returns
 * to viewing and reloads. showData and showMainZibeiSong fetch different songs but build the grid
 * the same way, writing into the shared mSong and mList. onLookupMainZibei flips mMainZibei to
 * switch between the two songs, hiding the edit button while the main song is shown.
 */
package com.quatano.yixiupu.view.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ZiBeiManagerActivity extends BaseActivity {
    @BindView(R.id.titlebar)
    CustomTitlebar titlebar;
    @BindView(R.id.gridview_zibeisong)
    GridView gridview_zibeisong;
    @BindView(R.id.et_zibei)
    EditText et_zibei;
    @BindView(R.id.tv_lookup_main_zibei)
    TextView tv_lookup_main_zibei;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    private CommonAdapter mAdapter = null;
    private List<String> mList = new ArrayList<String>();
    /**
     * Holds the last song text loaded, own or main; editZibei copies it into the editor.
     */
    private String mSong = "";
    private int mPos = -1;
    /**
     * True while viewing the grid and false while the editor is open; it decides what the right
     * title button does.
     */
    private boolean mShowStatus = true;
    /**
     * True while the main song is shown in place of the own one.
     */
    private boolean mMainZibei = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zi_bei_manager);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        // Entering edit mode relabels the button to 保存, and only a successful save
                        // sets it back to 修改.
                        if (mShowStatus) {
                            titlebar.setTvRight("保存");
                            editZibei();
                        } else {
                            saveInfo();
                        }
                        break;
                }
            }
        });

        // Only role "2" gets the bottom bar made visible here, and saveInfo repeats the same check
        // when leaving edit mode.
        if (GlobalParam.gLoginInfo.getRole().equals("2")) {
            ll_bottom.setVisibility(View.VISIBLE);
        }

        et_zibei.setVisibility(View.GONE);
        // Each grid cell shows one joined string from mList.
        mAdapter = new CommonAdapter<String>(this, mList, R.layout.zibei_list_item) {
            @Override
            public void convert(ViewHolder holder, final String item, View convertView, final int position) {
                holder.setText(R.id.tv_word, item);
            }
        };
        gridview_zibeisong.setAdapter(mAdapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading on every resume keeps the grid current, and showData also hides the editor and
        // brings the grid back into view.
        showData();
    }

    /*
    显示所有字辈
     */
    private void showData() {
        et_zibei.setVisibility(View.GONE);
        gridview_zibeisong.setVisibility(View.VISIBLE);
        RequestParams par = new RequestParams();
        par.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZibeiSong(par, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                // The server gives the words-per-cell count as results[0] and the song as
                // results[1].
                int row = (Integer) results[0];
                mSong = (String) results[1];
                // An empty song empties the grid.
                if (mSong != null) {
                    gridview_zibeisong.setNumColumns(2);
                    mList.clear();
                    // Each cell joins row consecutive words, and a short tail is padded with "".
                    // For example, row 2 with "a,b,c" gives "ab" and "c".
                    String[] song = mSong.isEmpty() ? new String[0] : mSong.split(",");
                    // The outer loop runs once per started group: with row 3 and seven words it
                    // makes cells from words 0-2, 3-5 and 6, the last padded with two empty
                    // strings.
                    for (int i = 0; i * row < song.length; i++) {
                        String cell = "";
                        for (int j = i*row; j < (i+1)*row; j++) {
                            String word;
                            if(j < song.length){
                                word = song[j];
                            }else{
                                word = "";
                            }
                            cell += (word);
                        }
                        mList.add(cell);
                    }
                    mAdapter.update(mList);
                }
            }

            // Load failures keep the previous grid and show no message.
            @Override
            public void onError(int code,String msg) {
            }

            @Override
            public void onWrong(int code,String msg) {

            }
        });
    }

    private void editZibei() {
        // The bottom bar stays hidden while editing and is shown again, for role 2, only after a
        // save succeeds.
        ll_bottom.setVisibility(View.GONE);
        mShowStatus = false;
        et_zibei.setVisibility(View.VISIBLE);
        et_zibei.setText(mSong);
        gridview_zibeisong.setVisibility(View.GONE);
    }

    private void saveInfo() {
        // The mode flips back to viewing only once the save succeeds. A failed save shows the
        // message and stays in edit mode with the typed text, so the next tap saves again.
        RequestParams par = new RequestParams();
        par.put("token", GlobalParam.gLoginInfo.getToken());
        // The editor text is sent as typed, so words must be comma-separated for showData to split
        // them back into cells.
        par.put("txt", et_zibei.getText().toString());
        GlobalParam.gHttpMethod.saveZibeiSong(par, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                if (GlobalParam.gLoginInfo.getRole().equals("2")) {
                    ll_bottom.setVisibility(View.VISIBLE);
                }
                mShowStatus = true;
                titlebar.setTvRight("修改");
                mToast.show("已添加");
                et_zibei.setVisibility(View.GONE);
                gridview_zibeisong.setVisibility(View.VISIBLE);
                showData();
            }

            @Override
            public void onError(int code,String msg) {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code,String msg) {
                mToast.show(msg);
            }
        });
    }

    @OnClick(R.id.tv_lookup_main_zibei)
    public void onLookupMainZibei() {
        // Each tap inverts mMainZibei, so taps alternate between the main song and the own song.
        if (!mMainZibei) {
            mMainZibei = true;
        } else {
            mMainZibei = false;
        }

        if (mMainZibei) {
            // The edit button is hidden while the main song is shown, so only the own song can be
            // opened in the editor.
            titlebar.setShow_right_button(false);
            tv_lookup_main_zibei.setText("返回本族字辈");
            showMainZibeiSong();
        } else {
            titlebar.setShow_right_button(true);
            tv_lookup_main_zibei.setText("查看主字辈");
            showData();
        }
    }

    /*
    显示主字辈
     */
    private void showMainZibeiSong() {
        RequestParams par = new RequestParams();
        par.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getMainZibeiSong(par, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                int row = (Integer) results[0];
                mSong = (String) results[1];
                // Unlike showData, a null or empty main song leaves the grid as it was, and empty
                // text is never split.
                if (mSong != null && mSong.length() > 0) {
                    gridview_zibeisong.setNumColumns(2);
                    mList.clear();
                    String[] song = mSong.split(",");
                    for (int i = 0; i * row < song.length; i++) {
                        String cell = "";
                        for (int j = i*row; j < (i+1)*row; j++) {
                            String word;
                            if(j < song.length){
                                word = song[j];
                            }else{
                                word = "";
                            }
                            cell += (word);
                        }
                        mList.add(cell);
                    }
                    mAdapter.update(mList);
                }
            }

                @Override
                public void onError (int code, String msg){
                }

                @Override
                public void onWrong (int code, String msg){

                }
            });
        }
    }
