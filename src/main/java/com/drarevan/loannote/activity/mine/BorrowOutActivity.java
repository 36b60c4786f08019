/*
 * Shows borrowing-out records as four tabbed pages. It is built like the borrowing-in screen, with
 * BorrowChildFragment pages in a ViewPager and titles shown by TabLayout. Its pages get 18 as
 * their first argument, and the titles come from the same borrow_int array.
 */
package com.drarevan.loannote.activity.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.drarevan.loannote.R;
import com.drarevan.loannote.fragment.BorrowChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 借出记录
 */
public class BorrowOutActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private String[] titles;
    private ItemFragmentPagerAdapter pagerAdapter;
    /**
     * Filled in ItemFragmentPagerAdapter's constructor, so it is null until initViews builds
     * pagerAdapter.
     */
    private List<BorrowChildFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_out;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("借出记录");
        // The titles come from borrow_int, the same array the borrowing-in screen reads.
        titles = getResources().getStringArray(R.array.borrow_int);
        pagerAdapter = new ItemFragmentPagerAdapter(getSupportFragmentManager());
        // Keeping as many offscreen pages as there are titles holds all four fragments in memory
        // once created.
        mViewpager.setOffscreenPageLimit(titles.length);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewpager);
    }

    private class ItemFragmentPagerAdapter extends FragmentPagerAdapter {

        public ItemFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            // Each page is made with 18 and a second value from 1 to 4, one per tab, in tab order.
            fragments.add(BorrowChildFragment.newInstance(18, 1));
            fragments.add(BorrowChildFragment.newInstance(18, 2));
            fragments.add(BorrowChildFragment.newInstance(18, 3));
            fragments.add(BorrowChildFragment.newInstance(18, 4));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes the titles array, which needs at least as many entries as there are
            // fragments.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }


}
