/*
 * Hosts the borrow-request list as three child tabs in a pager: all, by amount, and filtered, at
 * positions 0, 1 and 2. Tab clicks move the pager and restyle the tab bar. The amount tab also
 * flips the sort order and passes it straight to its child. The filter tab opens a popup built
 * around the filter child. After a restore, children kept by the child fragment manager replace
 * the new instances before the pager adapter is built.
 */
package com.drarevan.loannote.fragment;

import android.os.Build;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.drarevan.loannote.R;
import com.drarevan.loannote.event.PlazaAmountAscEvent;
import com.drarevan.loannote.widget.NoScrollViewPager;
import com.drarevan.loannote.widget.SquareChoosePop;

import java.util.ArrayList;
import java.util.List;

public class SquareFragment extends BaseFragment {
  @BindView(R.id.tv_header_title) TextView mTvHeaderTitle;
  @BindView(R.id.tv_whole_title) TextView mTvWholeTitle;
  @BindView(R.id.view_whole_line) View mViewWholeLine;
  @BindView(R.id.rl_whole) RelativeLayout mRlWhole;
  @BindView(R.id.tv_amount) TextView mTvAmount;
  @BindView(R.id.tv_amount_select_tag) ImageView mTvAmountSelectTag;
  @BindView(R.id.view_amount_line) View mViewAmountLine;
  @BindView(R.id.rl_amount) RelativeLayout mRlAmount;
  @BindView(R.id.tv_choose_title) TextView mTvChooseTitle;
  @BindView(R.id.view_choose_line) View mViewChooseLine;
  @BindView(R.id.rl_choose) RelativeLayout mRlChoose;
  @BindView(R.id.view_pager) NoScrollViewPager mViewPager;
  private ItemFragmentPagerAdapter pagerAdapter;
  private List<SquareChildFragment> fragments;
  private SquareChildFragment wholeFragment;
  private SquareChildFragment amountFragment;
  private SquareChildFragment chooseFragment;
  private SquareChoosePop choosePop;
  /**
   * Flipped before each send, so the first tap on the amount tab asks for descending order and
   * shows the down icon.
   */
  private boolean ascending = true;

  @Override public int getLayoutId() {
    return R.layout.fragment_square;
  }

  @Override public void initViews(View view) {
    setSwipeBackEnabled(false);
    setFakeStatusBarVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M?View.VISIBLE:View.GONE);
    mTvHeaderTitle.setText("求借中");
    fragments = new ArrayList<>();
    wholeFragment = SquareChildFragment.newInstance(1);
    amountFragment = SquareChildFragment.newInstance(2);
    chooseFragment = SquareChildFragment.newInstance(3);
    // After a restore the pager shows the children its manager kept, so the fields take those.
    for (Fragment kept : getChildFragmentManager().getFragments()) {
      // Only SquareChildFragment instances count, read by the type argument newInstance stored;
      // anything else maps to 0 and is skipped.
      int keptType = kept instanceof SquareChildFragment ? kept.getArguments().getInt("type") : 0;
      if (keptType == 1) {
        wholeFragment = (SquareChildFragment) kept;
      } else if (keptType == 2) {
        amountFragment = (SquareChildFragment) kept;
      } else if (keptType == 3) {
        chooseFragment = (SquareChildFragment) kept;
      }
    }
    pagerAdapter = new ItemFragmentPagerAdapter(getChildFragmentManager());
    // A limit of 3 keeps all three pages alive, so switching tabs does not destroy a child's
    // loaded list.
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setAdapter(pagerAdapter);
    mViewPager.setCurrentItem(0);
    // updateTabs reads the pager's current item, so it has to run after setCurrentItem.
    updateTabs();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    return super.onOptionsItemSelected(item);
  }

  @OnClick({R.id.rl_whole, R.id.rl_amount, R.id.rl_choose})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.rl_whole:
        mViewPager.setCurrentItem(0);
        updateTabs();
        break;
      case R.id.rl_amount:
        mViewPager.setCurrentItem(1);
        updateTabs();
        // The order flips on every tap on this tab, even when the tap only arrives from another
        // tab.
        ascending = !ascending;
        if (amountFragment != null) {
          amountFragment.onAmountAscEvent(new PlazaAmountAscEvent(ascending));
        }
        mTvAmountSelectTag.setImageResource(ascending ? R.mipmap.ic_square_amount_up : R.mipmap.ic_square_amount_down);
        break;
      case R.id.rl_choose:
        mViewPager.setCurrentItem(2);
        updateTabs();
        showChoosePop();
        break;
    }
  }

  private void showChoosePop() {
    // Built once around chooseFragment as it stands at the first show, then reused.
    if (choosePop == null) {
      choosePop = new SquareChoosePop(chooseFragment);
    }
    choosePop.show(activity.getWindow().getDecorView());
  }

  private void updateTabs() {
    // Highlights the label and shows the underline of the current page, dimming the other two; a
    // position outside 0 to 2 changes nothing.
    if (mViewPager.getCurrentItem() == 0) {
      mTvWholeTitle.setTextColor(getResources().getColor(R.color.color_orange_fd9657));
      mViewWholeLine.setVisibility(View.VISIBLE);

      mTvAmount.setTextColor(getResources().getColor(R.color.color_6b6c70));
      mViewAmountLine.setVisibility(View.GONE);

      mTvChooseTitle.setTextColor(getResources().getColor(R.color.color_6b6c70));
      mViewChooseLine.setVisibility(View.GONE);
    } else if (mViewPager.getCurrentItem() == 1) {
      mTvWholeTitle.setTextColor(getResources().getColor(R.color.color_6b6c70));
      mViewWholeLine.setVisibility(View.GONE);

      mTvAmount.setTextColor(getResources().getColor(R.color.color_orange_fd9657));
      mViewAmountLine.setVisibility(View.VISIBLE);

      mTvChooseTitle.setTextColor(getResources().getColor(R.color.color_6b6c70));
      mViewChooseLine.setVisibility(View.GONE);
    } else if (mViewPager.getCurrentItem() == 2) {
      mTvWholeTitle.setTextColor(getResources().getColor(R.color.color_6b6c70));
      mViewWholeLine.setVisibility(View.GONE);

      mTvAmount.setTextColor(getResources().getColor(R.color.color_6b6c70));
      mViewAmountLine.setVisibility(View.GONE);

      mTvChooseTitle.setTextColor(getResources().getColor(R.color.color_orange_fd9657));
      mViewChooseLine.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Fills the shared fragments list in its constructor, so initViews must create the empty list
   * and settle the three children before building it.
   */
  private class ItemFragmentPagerAdapter extends FragmentPagerAdapter {
    public ItemFragmentPagerAdapter(FragmentManager fm) {
      super(fm);
      fragments.add(wholeFragment);
      fragments.add(amountFragment);
      fragments.add(chooseFragment);
    }

    @Override public int getCount() {
      return fragments.size();
    }

    @Override public Fragment getItem(int position) {
      // Returns the held instances instead of creating new ones.
      return fragments.get(position);
    }
  }
}
