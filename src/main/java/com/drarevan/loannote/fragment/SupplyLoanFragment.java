/*
 * Lets a logged-in user pick the borrow or the loan role. It then checks the user's auth status
 * and, if nothing is pending, asks the server before opening SupplyLoanActivity with the role as
 * "type". Users who are not logged in go to the login screen. A pending bank-card binding, payment
 * or info check instead opens a dialog that routes to the first step still needed.
 */
package com.drarevan.loannote.fragment;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.fragment.BaseFragment;
import com.drarevan.loannote.R;
import com.drarevan.loannote.activity.SupplyLoanActivity;
import com.drarevan.loannote.activity.home.BankCardActivity;
import com.drarevan.loannote.activity.info.InfoAuthActivity;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.widget.DialogUtils;

public class SupplyLoanFragment extends BaseFragment {
  @BindView(R.id.tv_header_title) TextView mTvHeaderTitle;
  @BindView(R.id.btn_borrow) Button mBtnBorrow;
  @BindView(R.id.btn_loan) Button mBtnLoan;

  @Override public int getLayoutId() {
    return R.layout.fragment_supply_loan;
  }

  @Override public void initViews(View view) {
    setSwipeBackEnabled(false);
    setFakeStatusBarVisibility(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M?View.VISIBLE:View.GONE);
    mTvHeaderTitle.setText("请选择身份");
  }

  @OnClick({R.id.btn_borrow, R.id.btn_loan})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      // Borrow and loan share the same checks and differ only in the type passed on, 1 or 2.
      case R.id.btn_borrow:
        if (UserDao.getInstance().isIsLogin()) {
          // Any one of the three pending flags shows the auth dialog instead of sending the
          // request.
          if (UserDao.getInstance().getAuthStatus().isNeedBind() || UserDao.getInstance()
              .getAuthStatus()
              .isNeedPay() || UserDao.getInstance().getAuthStatus().isNeedAuth()) {
            showAuthDialog();
          } else {
            requestSupplement(1);
          }
        } else {
          IntentUtils.startLoginActivity(activity);
        }
        break;
      case R.id.btn_loan:
        if (UserDao.getInstance().isIsLogin()) {
          if (UserDao.getInstance().getAuthStatus().isNeedBind() || UserDao.getInstance()
              .getAuthStatus()
              .isNeedPay() || UserDao.getInstance().getAuthStatus().isNeedAuth()) {
            showAuthDialog();
          } else {
            requestSupplement(2);
          }
        } else {
          IntentUtils.startLoginActivity(activity);
        }
        break;
    }
  }

  private void requestSupplement(final int type) {
    // The wait dialog shown here is closed in hideLoading.
    showDefaultWaitDialog();
    ApiHelper.getApi()
        .getInvalidLoanCount("supplement")
        .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
        .subscribe(new RxSubscriber() {
          @Override protected void onSuccess(Object result) {
            // Opens SupplyLoanActivity with the captured type in the bundle under "type".
            openSupplyActivity((String) result);
          }

          @Override protected void onFailure(String errorMessage) {
            // Failures are shown in a tips dialog rather than a toast.
            DialogUtils.getInstance().showTipsDialog(activity, errorMessage, null);
          }

          @Override protected void hideLoading() {
            dismissWaitDialog();
          }

          protected void openSupplyActivity(String flag) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            IntentUtils.startActivityWithBundle(activity, SupplyLoanActivity.class, bundle);
          }
        });
  }

  private void showAuthDialog() {
    DialogUtils.getInstance().showNoAuthDialog(activity, new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Checks the steps in a fixed order, bank card binding, then payment, then info auth, and
        // opens only the first one pending.
        if (UserDao.getInstance().getAuthStatus().isNeedBind()) {
          IntentUtils.startActivity(activity, BankCardActivity.class);
        } else if (UserDao.getInstance().getAuthStatus().isNeedPay()) {
          showPayDialog();
        } else if (UserDao.getInstance().getAuthStatus().isNeedAuth()) {
          InfoAuthActivity.start(activity);
        }
      }
    });
  }

  private void showPayDialog() {
    // The message includes the fee amount from the user's auth status.
    String content = "请先支付" + UserDao.getInstance().getAuthStatus().getPayAmount() + "元费用";
    DialogUtils.getInstance().showBackDialog(activity, content, new View.OnClickListener() {
      @Override public void onClick(View v) {
        DialogUtils.getInstance().dismissDialog();
        // The payment page opens in a web view, with the user's token added as a query parameter.
        String url = "https://api.service.example:442/pay/authPay?token=" + UserDao.getInstance().getUser().getToken();
        IntentUtils.startWebViewActivity(activity, "认证支付", url);
      }
    });
  }
}
