/*
 * Home screen: a banner plus a two-page pager holding the user's page (type 1) and the friends'
 * page (type 2), both HomeChildFragment. All loading goes through startRefresh, which shows the
 * spinner and calls onRefresh 1500 ms later. On the first pass onRefresh reloads both pages; after
 * that it reloads only the visible one. Children report back through onChildLoaded, which hides
 * the spinner once both have reported on the first pass, or on any single report afterwards. A
 * HomeRefreshEvent on RxBus also calls startRefresh.
 */
package com.drarevan.loannote.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.sylaren.lib.baseui.helper.UiCoreHelper;
import com.drarevan.loannote.R;
import com.drarevan.loannote.event.HomeRefreshEvent;
import com.drarevan.loannote.impl.BannerImageLoaderImpl;
import com.drarevan.loannote.utils.RxBus;
import com.drarevan.loannote.widget.HomeTopTabLayout;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.viewpage)
    ViewPager mViewPage;

    @BindView(R.id.coordinatortablayout)
    HomeTopTabLayout mCoordinatortablayout;

    @BindView(R.id.swip_refresh)
    SwipeRefreshLayout mSwipRefresh;

    private Banner banner;


    private ItemFragmentPagerAdapter pagerAdapter;
    /**
     * The order sets pager positions: index 0 is the user's page and index 1 the friends' page.
     * onRefresh relies on this when it treats current item 0 as the user's page.
     */
    private List<HomeChildFragment> childFragments;

    private HomeChildFragment mineFragment, friendFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initViews(View view) {
        setSwipeBackEnabled(false);
        // The swipe gesture starts disabled. Loads start from startRefresh, including on
        // HomeRefreshEvent.
        mSwipRefresh.setEnabled(false);
        mSwipRefresh.setColorSchemeResources(UiCoreHelper.getProxy().getRefreshColors());
        mSwipRefresh.setOnRefreshListener(this);

        childFragments = new ArrayList<>();
        mineFragment = HomeChildFragment.newInstance(1);
        friendFragment = HomeChildFragment.newInstance(2);
        // After a restore the pager shows the children its manager kept, so the fields take those.
        for (Fragment kept : getChildFragmentManager().getFragments()) {
            // A kept child whose type argument is 1 becomes the user's page, and any other kept
            // HomeChildFragment becomes the friends' page. This way reload reaches the instances
            // the pager actually shows.
            if (kept instanceof HomeChildFragment && kept.getArguments().getInt("type") == 1) {
                mineFragment = (HomeChildFragment) kept;
            } else if (kept instanceof HomeChildFragment) {
                friendFragment = (HomeChildFragment) kept;
            }
        }
        childFragments.add(mineFragment);
        childFragments.add(friendFragment);

        pagerAdapter = new ItemFragmentPagerAdapter(getChildFragmentManager());
        // With only two pages, a limit of 2 keeps both created together. Both children therefore
        // exist when the first onRefresh reloads them.
        mViewPage.setOffscreenPageLimit(2);
        mViewPage.setAdapter(pagerAdapter);
        mCoordinatortablayout.bindViewPager(mViewPage);
        mCoordinatortablayout.setRef(mSwipRefresh);

        banner = mCoordinatortablayout.getBanner();
        startRefresh();
        initBanner();
    }

    /**
     * initialLoading stays true until the second child reports while the spinner is showing.
     * mineLoaded and friendLoaded record each child's first report and are never reset.
     */
    private boolean initialLoading = true;
    private boolean mineLoaded = false;
    private boolean friendLoaded = false;

    public void startRefresh() {

        mSwipRefresh.setRefreshing(true);
        // The spinner shows at once; loading starts 1500 ms later. The child reload uses
        // views built in the child's initViews.
        mSwipRefresh.postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefresh();
            }
        }, 1500);
    }

    public void onChildLoaded(int type) {

        // Example: the user's page reports first, which sets mineLoaded and keeps the spinner. The
        // friends' page then reports, which hides the spinner and ends the first pass. If the
        // spinner is already off when the second report arrives, initialLoading stays true and the
        // next onRefresh reloads both pages again.
        if (initialLoading) {
            if (type == 1) {
                mineLoaded = true;

                if (friendLoaded && mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                    initialLoading = false;
                }
            } else if (type == 2) {
                friendLoaded = true;
                if (mineLoaded && mSwipRefresh.isRefreshing()) {
                    mSwipRefresh.setRefreshing(false);
                    initialLoading = false;
                }
            }
        } else {

            // After the first pass, a report from either child hides the spinner, even if it was
            // the page that was not reloaded.
            if (mSwipRefresh.isRefreshing()) {
                mSwipRefresh.setRefreshing(false);
            }
        }
    }

    @Override
    public void initViewsBeforeBind() {
        super.initViewsBeforeBind();
        // The subscription is registered under this fragment as its key, and onDestroy drops it
        // with unregister(this).
        RxBus.getInstance().addSubscription(this, RxBus.getInstance().subscribe(HomeRefreshEvent.class, new Consumer<HomeRefreshEvent>() {
            @Override
            public void accept(HomeRefreshEvent event) throws Exception {

                startRefresh();

            }
        }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void onRefresh() {
        // Also serves as the SwipeRefreshLayout listener, so a swipe, when enabled, follows the
        // same first-pass or current-page rule.
        if (initialLoading) {
            mineFragment.reload();
            friendFragment.reload();
        } else {
            //只更新当页
            if (mViewPage.getCurrentItem() == 0) {
                mineFragment.reload();

            } else {
                friendFragment.reload();

            }
        }
    }

    /**
     * Returns the shared instances from childFragments. FragmentPagerAdapter calls getItem only
     * for positions its manager does not already hold.
     */
    private class ItemFragmentPagerAdapter extends FragmentPagerAdapter {


        public ItemFragmentPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return childFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return childFragments.get(position);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        return super.onOptionsItemSelected(item);
    }


    /**
     * Shows a single local image, and banner clicks do nothing.
     */
    private void initBanner() {

        banner.setBannerStyle(6);
        banner.setImageLoader(new BannerImageLoaderImpl());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.ic_home_banner);
        banner.setImages(images);
        banner.start();
    }
}
