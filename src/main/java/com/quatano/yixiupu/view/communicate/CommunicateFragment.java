/*
 * Hosts three pages (work groups, notice board and family projects) in a ViewPager with a tab
 * strip bound to it. The title array drives the page count and tab labels. getItem picks the
 * fragment by position, so the array and getItem must stay in the same order.
 */
package com.quatano.yixiupu.view.communicate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.quatano.yixiupu.R;

/**
 * 交流：工作群、大会堂、家族项目三页。
 */
public class CommunicateFragment extends Fragment {

    /**
     * One entry per page: the array's length is getCount, and each index is the tab label for that
     * position.
     */
    private final String[] mTitles = {"工作群", "大会堂", "家族项目"};

    public static CommunicateFragment newInstance() {
        CommunicateFragment fragment = new CommunicateFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_communicate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ViewPager viewpager = view.findViewById(R.id.viewpager_communicate);
        // With this behaviour only the page on screen is moved to resumed. BlackboardFragment's
        // onResume reload therefore fires when its tab is shown, not when a neighbouring page is
        // kept alive.
        viewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return WorkGroupFragment.newInstance();
                } else if (position == 1) {
                    return BlackboardFragment.newInstance();
                }
                // Any position other than 0 and 1 falls through to the company page; with getCount
                // at 3, that is position 2.
                return CompanyFragment.newInstance();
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
        SmartTabLayout smart_tab_layout = view.findViewById(R.id.smart_tab_layout);
        // Bound after the adapter is set, so the tab strip builds its tabs from getPageTitle.
        smart_tab_layout.setViewPager(viewpager);
    }
}
