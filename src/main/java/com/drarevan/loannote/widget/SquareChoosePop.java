/*
 * Builds a full-height filter panel on the right edge with four age-range chips and four
 * amount-range chips, and keeps one chip highlighted in each group. Chip clicks only update the
 * PlazaChooseParamsEvent held by the popup. Pressing tv_sure passes that event to
 * SquareChildFragment.onChooseParamsEvent and dismisses the popup. While the popup is open, a dim
 * mask view sits in the activity's decor view: show adds it and the dismiss listener removes it.
 * Opening the popup through the inherited PopupWindow methods instead of show leaves the mask out.
 */
package com.drarevan.loannote.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarevan.loannote.R;
import com.drarevan.loannote.event.PlazaChooseParamsEvent;
import com.drarevan.loannote.fragment.SquareChildFragment;

public class SquareChoosePop extends PopupWindow implements PopupWindow.OnDismissListener {
    @BindView(R.id.tv_man_title)
    TextView mTvManTitle;
    @BindView(R.id.tv_age_1)
    TextView mTvAge1;
    @BindView(R.id.tv_age_2)
    TextView mTvAge2;
    @BindView(R.id.tv_age_3)
    TextView mTvAge3;
    @BindView(R.id.tv_age_4)
    TextView mTvAge4;
    @BindView(R.id.tv_amount_1)
    TextView mTvAmount1;
    @BindView(R.id.tv_amount_2)
    TextView mTvAmount2;
    @BindView(R.id.tv_amount_3)
    TextView mTvAmount3;
    @BindView(R.id.tv_amount_4)
    TextView mTvAmount4;
    @BindView(R.id.tv_reset)
    TextView mTvReset;
    @BindView(R.id.tv_sure)
    TextView mTvSure;
    private SquareChildFragment fragment;
    private Animation showAnimation;
    private Animation hideAnimation;
    private FrameLayout maskLayout;
    private Activity activity;
    /**
     * Holds the current choice, with ages and amounts kept as strings and empty strings for the
     * unrestricted option. The same instance is handed to the fragment on confirm, and later
     * clicks keep changing it.
     */
    private PlazaChooseParamsEvent params;

    public SquareChoosePop(SquareChildFragment squareChildFragment) {
        super();
        this.activity = squareChildFragment.activity;
        this.fragment = squareChildFragment;
        // Semi-transparent black layer placed in the activity's decor view, under the popup's own
        // window, to dim the screen while the panel is open.
        maskLayout = new FrameLayout(activity);
        maskLayout.setBackgroundColor(Color.parseColor("#55000000"));

        View view = LayoutInflater.from(this.activity).inflate(R.layout.layout_square_choose_pop, null);
        setContentView(view);
        // Binding must come before the style resets below, because the chip fields are null until
        // ButterKnife.bind fills them.
        ButterKnife.bind(this, view);

        // Wrap width and full height, together with Gravity.RIGHT in show, make the popup a panel
        // along the right edge.
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setAnimationStyle(R.style.anim_pop_choose_square);
        this.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Half-second fades that setMaskShown attaches to the mask on show and on hide.
        showAnimation = new AlphaAnimation(0, 1);
        showAnimation.setDuration(500);
        hideAnimation = new AlphaAnimation(1, 0);
        hideAnimation.setDuration(500);

        //重置按钮

        resetAmountStyles();
        resetAgeStyles();
        params = new PlazaChooseParamsEvent();
        // The default highlights the fourth chip of each group, the unrestricted one, matching the
        // empty bounds set just below.
        mTvAmount4.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
        mTvAmount4.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
        mTvAge4.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
        mTvAge4.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
        //默认金额不限
        params.setMinAge("");
        params.setMaxAge("");
        params.setMinAmount("");
        params.setMaxAmount("");
        // Routing dismissal to onDismiss removes the mask whichever path closes the popup, not
        // only the tv_sure button.
        setOnDismissListener(this);
    }


    /**
     * Returns every amount chip to the grey, unselected look. Each amount case calls it before
     * highlighting its own chip, so only one stays orange.
     */
    private void resetAmountStyles() {
        mTvAmount1.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
        mTvAmount2.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
        mTvAmount3.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
        mTvAmount4.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));

        mTvAmount1.setBackgroundResource(R.drawable.bg_square_pop_item_normal);
        mTvAmount2.setBackgroundResource(R.drawable.bg_square_pop_item_normal);
        mTvAmount3.setBackgroundResource(R.drawable.bg_square_pop_item_normal);
        mTvAmount4.setBackgroundResource(R.drawable.bg_square_pop_item_normal);
    }

    /**
     * Age counterpart of resetAmountStyles, called before any age chip is highlighted.
     */
    private void resetAgeStyles() {
        mTvAge1.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
        mTvAge2.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
        mTvAge3.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));
        mTvAge4.setTextColor(activity.getResources().getColor(R.color.color_grey_999999));

        mTvAge1.setBackgroundResource(R.drawable.bg_square_pop_item_normal);
        mTvAge2.setBackgroundResource(R.drawable.bg_square_pop_item_normal);
        mTvAge3.setBackgroundResource(R.drawable.bg_square_pop_item_normal);
        mTvAge4.setBackgroundResource(R.drawable.bg_square_pop_item_normal);
    }


    /**
     * Each range chip resets its own group, highlights itself and writes its bounds into params;
     * for example, tv_amount_2 sets min "1000" and max "5000". Nothing reaches the fragment until
     * tv_sure is pressed.
     */
    @OnClick({R.id.tv_age_1, R.id.tv_age_2, R.id.tv_age_3, R.id.tv_age_4, R.id.tv_amount_1, R.id.tv_amount_2, R.id.tv_amount_3, R.id.tv_amount_4, R.id.tv_reset, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Hands over the live params object; the dismiss that follows triggers onDismiss,
                // which removes the mask.
                if (fragment != null)
                    fragment.onChooseParamsEvent(params);
                dismiss();
                break;
            case R.id.tv_age_1://20-24岁
                resetAgeStyles();
                mTvAge1.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAge1.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAge("20");
                params.setMaxAge("24");
                break;
            case R.id.tv_age_2://25-35岁
                resetAgeStyles();
                mTvAge2.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAge2.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAge("25");
                params.setMaxAge("35");
                break;
            case R.id.tv_age_3://36-55岁
                resetAgeStyles();
                mTvAge3.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAge3.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAge("36");
                params.setMaxAge("55");
                break;
            case R.id.tv_age_4://不限
                resetAgeStyles();
                mTvAge4.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAge4.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAge("");
                params.setMaxAge("");
                break;
            case R.id.tv_amount_1:
                resetAmountStyles();
                mTvAmount1.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAmount1.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAmount("300");
                params.setMaxAmount("1000");
                break;
            case R.id.tv_amount_2:
                resetAmountStyles();
                mTvAmount2.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAmount2.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAmount("1000");
                params.setMaxAmount("5000");
                break;
            case R.id.tv_amount_3:
                resetAmountStyles();
                mTvAmount3.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAmount3.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAmount("5000");
                params.setMaxAmount("10000");
                break;
            case R.id.tv_amount_4:
                resetAmountStyles();
                mTvAmount4.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAmount4.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAmount("");
                params.setMaxAmount("");
                break;
            // Highlights both unrestricted chips and clears all four bounds. The age and amount
            // clears sit under the other group's styling, but the end state equals the
            // constructor's default.
            case R.id.tv_reset://全部重置
                resetAmountStyles();
                mTvAmount4.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAmount4.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAge("");
                params.setMaxAge("");

                resetAgeStyles();
                mTvAge4.setTextColor(activity.getResources().getColor(R.color.color_orange_ff7d00));
                mTvAge4.setBackgroundResource(R.drawable.bg_btn_boder_nromal);
                params.setMinAmount("");
                params.setMaxAmount("");
                break;
        }
    }

    /**
     * Shows the panel against the right edge of the window that holds anchor, then adds the dim
     * mask beneath it.
     */
    public void show(View anchor) {
        showAtLocation(anchor, Gravity.RIGHT, 0, 0);
        setMaskShown(View.VISIBLE);
    }


    private void setMaskShown(int visibility) {
        ViewGroup RootView = (ViewGroup) this.activity.getWindow().getDecorView();
        // Drops any animation still attached from an earlier show or hide before a new one is set.
        maskLayout.clearAnimation();
        if (visibility == View.VISIBLE) {
            // Adding only when the mask has no parent avoids the exception ViewGroup.addView
            // throws for a view that is already attached, for example when show runs twice.
            if (maskLayout.getParent() == null) {
                RootView.addView(maskLayout);
            }
            maskLayout.setAnimation(showAnimation);
        } else {
            maskLayout.setAnimation(hideAnimation);
            // The parent check leaves alone a mask that was never added or has already been
            // removed.
            if (maskLayout.getParent() == RootView) {
                RootView.removeView(maskLayout);
            }
        }
    }

    @Override
    public void onDismiss() {
        // 1 is not View.VISIBLE (which is 0), so this call takes the hide branch and removes the
        // mask.
        setMaskShown(1);
    }
}
