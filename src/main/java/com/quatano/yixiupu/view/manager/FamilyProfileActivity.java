/*
 * Loads the family's genealogy summary into twelve text fields and a logo, and saves the edited
 * fields back. IDS, KEYS and the values array in showData are parallel: index i ties an input box
 * to its request key and to the ZPInfo getter that fills it. showData runs after initView and
 * stores the loaded ZPInfo in mInfo; saveData reads mInfo only for the logo id. A successful save
 * shows a toast and closes the screen.
 */
package com.quatano.yixiupu.view.manager;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.quatano.yixiupu.R;
import com.quatano.yixiupu.bean.ZPInfo;
import com.quatano.yixiupu.common.GlobalParam;
import com.quatano.yixiupu.customview.CustomTitlebar;
import com.quatano.yixiupu.httpmanager.HttpInterface;
import com.quatano.yixiupu.view.BaseActivity;

/**
 * 族谱概要：查看、修改并保存本族的族谱概要
 */
public class FamilyProfileActivity extends BaseActivity {

    /**
     * 输入框与 ZPInfo 字段一一对应（保存时按字段名提交）
     */
    private static final int[] IDS = {R.id.et_zp_name, R.id.et_first_name, R.id.et_tang_no, R.id.et_county,
            R.id.et_forefather, R.id.et_temple_addr, R.id.et_dis_zibei, R.id.et_family_precepts,
            R.id.et_family_rules, R.id.et_family_traditions, R.id.et_up_zp_id, R.id.et_up_jicha};
    /**
     * Request keys in the same order as IDS. Reordering one array without the other sends a
     * field's text under a different key.
     */
    private static final String[] KEYS = {"zpName", "firstName", "tangNo", "county",
            "forefather", "templeAddr", "disZibei", "familyPrecepts",
            "familyRules", "familyTraditions", "upZpId", "upJicha"};

    private CustomTitlebar titlebar;
    private ImageView iv_logo;
    /**
     * Null until getZuInfo succeeds; saveData checks it before reading the logo id.
     */
    private ZPInfo mInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_family_profile);
        initView();
        // Fetched after initView, so the title bar already responds while the request is pending.
        showData();
    }

    @Override
    protected void initView() {
        titlebar = findViewById(R.id.titlebar);
        iv_logo = findViewById(R.id.iv_logo);
        titlebar.setAction(new CustomTitlebar.TitleBarOnClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_left:
                        finish();
                        break;
                    case R.id.tv_right:
                        saveData();
                        break;
                }
            }
        });
    }

    private void showData() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        GlobalParam.gHttpMethod.getZuInfo(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                mInfo = (ZPInfo) results[0];
                // Same order as IDS, so values[i] fills the box whose id is IDS[i].
                String[] values = {mInfo.getZpName(), mInfo.getFirstName(), mInfo.getTangNo(), mInfo.getCounty(),
                        mInfo.getForefather(), mInfo.getTempleAddr(), mInfo.getDisZibei(), mInfo.getFamilyPrecepts(),
                        mInfo.getFamilyRules(), mInfo.getFamilyTraditions(), mInfo.getUpZpId(), mInfo.getUpJicha()};
                for (int i = 0; i < IDS.length; i++) {
                    ((EditText) findViewById(IDS[i])).setText(values[i]);
                }
                // The logo view is made visible only when a logo with a non-empty URL exists;
                // otherwise its layout visibility is left unchanged.
                if (mInfo.getFamilyLogo() != null && !TextUtils.isEmpty(mInfo.getFamilyLogo().getUrl())) {
                    iv_logo.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(mInfo.getFamilyLogo().getUrl(), iv_logo);
                }
            }

            @Override
            public void onError(int code, String msg) {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                mToast.show(msg);
            }
        });
    }

    private void saveData() {
        RequestParams params = new RequestParams();
        params.put("token", GlobalParam.gLoginInfo.getToken());
        // Each box's trimmed text is sent under the matching KEYS entry, so an empty box sends an
        // empty string rather than omitting the key.
        for (int i = 0; i < IDS.length; i++) {
            params.put(KEYS[i], ((EditText) findViewById(IDS[i])).getText().toString().trim());
        }
        // familyLogoId is sent only when the data has loaded and carries one; saving before the
        // load finishes leaves it out.
        if (mInfo != null && mInfo.getFamilyLogoId() != null) {
            params.put("familyLogoId", mInfo.getFamilyLogoId());
        }
        GlobalParam.gHttpMethod.saveZuInfo(params, new HttpInterface.GeneralCallback() {
            @Override
            public void onSuccess(Object... results) {
                mToast.show("保存成功");
                // Closes only on success. On error or wrong responses the screen stays open and
                // the message is toasted.
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                mToast.show(msg);
            }

            @Override
            public void onWrong(int code, String msg) {
                mToast.show(msg);
            }
        });
    }
}
