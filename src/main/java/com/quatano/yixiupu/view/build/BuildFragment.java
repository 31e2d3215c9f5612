/*
 * Shows the 修谱 screen as two swipeable tabs, with the household list first and the ancestor list
 * second. The tab strip is linked to the pager once the pager's adapter is set.
 */
package com.quatano.yixiupu.view.build;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quatano.yixiupu.R;

/**
 * 修谱：立户、先人两页
 */
public class BuildFragment extends Fragment {

    SmartTabLayout smart_tab_layout;

    ViewPager viewpager_manager;

    private final String[] mTitles = {"立户", "先人"};

    /**
     * The arguments start as an empty bundle; nothing here reads from it.
     */
    public static BuildFragment newInstance() {
        BuildFragment fragment = new BuildFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_build, container, false);
        ButterKnife.bind(this, view);

        // Only the page on screen is resumed, so each page reloads its list when it is shown.
        viewpager_manager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // Positions must follow the order of mTitles: 0 is 立户 and 1 is 先人.
                // FragmentPagerAdapter calls getItem only when the child fragment manager holds no
                // page for that position.
                return position == 0 ? new LihuFragment() : new AncestorFragment();
            }

            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mTitles[position];
            }
        });
        // The strip takes its tab titles from getPageTitle, so it is linked after the adapter is
        // in place.
        smart_tab_layout.setViewPager(viewpager_manager);
        return view;
    }
}
