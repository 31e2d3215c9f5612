/*
 * Hosts an ImageGridFragment that fills the activity's content area. The tag check in onCreate
 * keeps a fragment that the fragment manager restores after the activity is recreated from being
 * joined by a second copy.
 */
package com.quatano.yixiupu.view.communicate;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * 显示视频的Activity。
 */
public class ImageGridActivity extends FragmentActivity {

    private final static String TAG = "ImageGridActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /**
         * 在Activity中，添加一个Fragment
         * 这里创建的Fragment是ImageGridFragment.
         */
        if (getSupportFragmentManager().findFragmentByTag(TAG) == null) {
            // The tag given here is the one checked above, which is what lets a restored fragment
            // be found again.
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new ImageGridFragment(), TAG);
            ft.commit();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Adds nothing to FragmentActivity's handling, which passes results on to the fragment
        // that asked for them.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
