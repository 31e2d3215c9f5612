/*
 * Gives every subclass the screen itself as mContext and a ToastUtils bound to it. Both are set in
 * onCreate, so a subclass must call super.onCreate before using them.
 */
package com.quatano.yixiupu.view;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.quatano.yixiupu.customview.ToastUtils;

/**
 * 所有页面的基类：提供 mContext（页面本身）和 mToast。
 * 子类自己 setContentView、ButterKnife.bind 后调用 initView()。
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Context mContext;

    protected ToastUtils mToast;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mToast = new ToastUtils(this);
    }

    protected abstract void initView();
}
