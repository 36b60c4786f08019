/*
 * Inflates the home header (app bar, collapsing toolbar, banner and two tabs) into this
 * CoordinatorLayout and switches a bound ViewPager between page 0 and page 1 when a tab is tapped.
 * Each switch restyles both tabs: the chosen one gets its selected icon, highlight text colour and
 * visible indicator, and the other gets its normal icon, unselected colour and hidden indicator.
 * setRef links a SwipeRefreshLayout to the app bar so that refresh is enabled only while the bar
 * is fully expanded. Views are found only by the two- and three-argument constructors outside edit
 * mode, and bindViewPager must run before any tab is tapped.
 */
package com.drarevan.loannote.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarevan.loannote.R;
import com.youth.banner.Banner;

public class HomeTopTabLayout extends CoordinatorLayout implements View.OnClickListener {
    private RelativeLayout meTab;
    private RelativeLayout friendTab;

    private TextView meText;
    private TextView friendText;

    private ImageView meIcon;
    private ImageView friendIcon;

    private View meIndicator;
    private View friendIndicator;

    private ViewPager viewPager;

    private Banner banner;

    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;

    /**
     * Skips inflation, so every view field stays null and the other methods cannot be used on an
     * instance made this way.
     */
    public HomeTopTabLayout(Context context) {
        super(context);
    }

    public HomeTopTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor, inflation is skipped and the fields stay null.
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    public HomeTopTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            return;
        }
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot true adds the inflated views as children of this layout, so the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.home_top_tablayout, this, true);
        collapsingToolbar = findViewById(R.id.collapsingtoolbarlayout);
        appBarLayout = findViewById(R.id.app_bar_layout);
        banner = findViewById(R.id.banner);
        bindViews();
    }

    private void bindViews() {
        meTab = findViewById(R.id.rl_me);
        friendTab = findViewById(R.id.rl_friend);
        meText = findViewById(R.id.tv_me);
        friendText = findViewById(R.id.tv_friend);
        meIcon = findViewById(R.id.iv_me_icon);
        friendIcon = findViewById(R.id.iv_friend_icon);
        meIndicator = findViewById(R.id.view_me);
        friendIndicator = findViewById(R.id.view_friend);

        meTab.setOnClickListener(this);
        friendTab.setOnClickListener(this);
    }

    public void setRef(final SwipeRefreshLayout refreshLayout) {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. Any collapse disables
                // refresh, but a refresh already running keeps it enabled until a later offset
                // change after the refresh ends.
                if (verticalOffset == 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    if (!refreshLayout.isRefreshing()) {
                        refreshLayout.setEnabled(false);
                    }
                }
            }
        });
    }

    public Banner getBanner() {
        return banner;
    }

    /**
     * Shows page 0 with the me tab styled as selected, matching onClick's first branch, and
     * returns this for chaining.
     */
    public HomeTopTabLayout bindViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.viewPager.setCurrentItem(0);

        meIcon.setImageResource(R.mipmap.ic_home_me_select);
        meText.setTextColor(Color.parseColor("#ff7d00"));
        meIndicator.setVisibility(VISIBLE);

        friendIcon.setImageResource(R.mipmap.ic_home_friend_normal);
        friendText.setTextColor(Color.parseColor("#BBBDBE"));
        friendIndicator.setVisibility(GONE);
        return this;
    }

    @Override
    public void onClick(View v) {
        // Taps are told apart by identity against the two tab containers, and any other view is
        // ignored; both branches need bindViewPager to have set viewPager.
        if (v == meTab) {
            viewPager.setCurrentItem(0);
            meIcon.setImageResource(R.mipmap.ic_home_me_select);
            meText.setTextColor(Color.parseColor("#ff7d00"));
            meIndicator.setVisibility(VISIBLE);

            friendIcon.setImageResource(R.mipmap.ic_home_friend_normal);
            friendText.setTextColor(Color.parseColor("#BBBDBE"));
            friendIndicator.setVisibility(GONE);
        } else if (v == friendTab) {
            viewPager.setCurrentItem(1);
            friendIcon.setImageResource(R.mipmap.ic_home_friend_select);
            friendText.setTextColor(Color.parseColor("#ff7d00"));
            friendIndicator.setVisibility(VISIBLE);

            meIcon.setImageResource(R.mipmap.ic_home_me_normal);
            meText.setTextColor(Color.parseColor("#BBBDBE"));
            meIndicator.setVisibility(GONE);
        }
    }
}
