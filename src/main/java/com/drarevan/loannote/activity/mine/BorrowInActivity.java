/*
 * Shows borrowing-in records as four tabbed pages. A ViewPager pages through BorrowChildFragment
 * instances made in the pager adapter's constructor. The tab titles come from the borrow_int
 * string array, and TabLayout shows them.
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
 * 借入记录
 */
public class BorrowInActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    private String[] titles;
    private ItemFragmentPagerAdapter pagerAdapter;
    /**
     * Filled by the inner adapter's constructor, not by initViews, so it is set only once
     * pagerAdapter has been created.
     */
    private List<BorrowChildFragment> fragments;

    @Override
    public int getLayoutId() {
        return R.layout.activity_borrow_in;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("借入记录");
        // Titles must be loaded before the adapter is built, because getPageTitle indexes this
        // array.
        titles = getResources().getStringArray(R.array.borrow_int);
        pagerAdapter = new ItemFragmentPagerAdapter(getSupportFragmentManager());
        // With a limit equal to the title count, every page stays in memory once created, so
        // switching tabs does not rebuild fragments.
        mViewpager.setOffscreenPageLimit(titles.length);
        mViewpager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewpager);
    }

    private class ItemFragmentPagerAdapter extends FragmentPagerAdapter {

        public ItemFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            // Every page gets 17 as its first argument; only the second value, 1 to 4, differs
            // between pages.
            fragments.add(BorrowChildFragment.newInstance(17, 1));
            fragments.add(BorrowChildFragment.newInstance(17, 2));
            fragments.add(BorrowChildFragment.newInstance(17, 3));
            fragments.add(BorrowChildFragment.newInstance(17, 4));
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The array needs at least four entries, because the position goes up to
            // fragments.size() minus one.
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
