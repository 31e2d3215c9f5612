/*
 * Lets the user tick several photos from the device gallery, newest first, up to a quota, and
 * returns their paths. The quota is computed once from two intent extras. Image paths are loaded
 * into mList, and the grid shows each image with a checkbox mirroring mSelected. Tapping a cell
 * toggles its membership there, and the right title-bar action sends the selection back as a
 * string array.
 */
package com.quatano.yixiupu.view.communicate;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;

import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CommonAdapter;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.customview.ViewHolder;
import com.quatano.yixiupu.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册多选（Action.ACTION_MULTIPLE_PICK）：最多选 max_photo_num - currentImageCount 张，
 * 确定后交回 all_path。
 */
public class MultiplePickActivity extends BaseActivity {
    private CustomTitlebar titlebar;

    private List<String> mList = new ArrayList<>();
    /**
     * Selected paths in the order they were picked; the returned array keeps this order.
     */
    private List<String> mSelected = new ArrayList<>();
    private CommonAdapter mAdapter = null;
    /**
     * Remaining slots. With the defaults this is 9 - 0 = 9; a caller passing 9 and 3 allows 6. At
     * zero or below nothing can be added.
     */
    private int mMaxNum = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_pick);
        initView();
    }

    @Override
    protected void initView() {
        mMaxNum = getIntent().getIntExtra("max_photo_num", 9) - getIntent().getIntExtra("currentImageCount", 0);
        titlebar = findViewById(R.id.titlebar);
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        Intent intent = new Intent();
                        // An empty selection still returns RESULT_OK with a zero-length array.
                        intent.putExtra("all_path", mSelected.toArray(new String[0]));
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break;
                }
            }
        });

        // Only the file path column is requested, newest first by date added, which is why
        // getString(0) below reads the path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                mList.add(cursor.getString(0));
            }
            cursor.close();
        }

        GridView gv_images = findViewById(R.id.gv_images);
        mAdapter = new CommonAdapter<String>(this, mList, R.layout.multiple_pick_item) {
            @Override
            public void convert(ViewHolder holder, String item, View convertView, int position) {
                // Paths become file URIs for the image loader. The checkbox state is recomputed
                // from mSelected each time a cell is bound.
                holder.setImageByUrl(R.id.iv_image, "file://" + item);
                ((CheckBox) holder.getView(R.id.cb_check)).setChecked(mSelected.contains(item));
            }
        };
        gv_images.setAdapter(mAdapter);
        gv_images.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = mList.get(position);
                // Deselecting is always allowed; adding is refused with a toast once the quota is
                // reached.
                if (mSelected.contains(path)) {
                    mSelected.remove(path);
                } else if (mSelected.size() >= mMaxNum) {
                    mToast.show("最多只能再选" + mMaxNum + "张");
                    return;
                } else {
                    mSelected.add(path);
                }
                // Redraws the grid so the checkboxes reflect the updated selection.
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
