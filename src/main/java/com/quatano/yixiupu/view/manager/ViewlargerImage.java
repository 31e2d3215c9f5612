/*
 * Shows one image from the intent's "imagePath" extra through ImageLoader. It can offer a delete
 * entry in the title bar. That entry removes nothing itself; it only finishes with RESULT_OK and
 * leaves the action to the caller.
 */
package com.quatano.yixiupu.view.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.view.BaseActivity;

/**
 * 查看大图："imagePath" 为本地文件路径或网址；"enableEdit" 为 1 时可删除，删除返回 RESULT_OK
 */
public class ViewlargerImage extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewlarger_image);
        initView();
    }

    @Override
    protected void initView() {
        CustomTitlebar titlebar = findViewById(R.id.titlebar);
        // Only the exact value 1 adds the right-hand text. A missing extra defaults to 0.
        if (getIntent().getIntExtra("enableEdit", 0) == 1) {
            titlebar.setTvRight("删除");
        }
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        setResult(RESULT_OK);
                        finish();
                        break;
                }
            }
        });

        String path = getIntent().getStringExtra("imagePath");
        if (path != null && !path.contains("://")) {
            path = "file://" + path;
        }
        ImageLoader.getInstance().displayImage(path, (ImageView) findViewById(R.id.iv_image));
    }
}
