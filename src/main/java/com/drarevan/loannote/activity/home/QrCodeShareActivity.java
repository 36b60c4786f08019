/*
 * Shows a QR code for a loan's share link and lets the user send that link through a WXShare share
 * menu. initViews reads the loan id from the intent, copies the loan details from UserDao's share
 * data, builds the URL and draws the code. The button opens a RewritePopwindow, and its item
 * clicks call WXShare.shareWebpage with a text summary of the loan, closing the screen when that
 * call returns true. The WXShare listener turns share results into toasts, and the instance is
 * registered in onStart and unregistered in onDestroy.
 */
package com.drarevan.loannote.activity.home;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.impl.OnResponseListener;
import com.drarevan.loannote.utils.DataUtils;
import com.drarevan.loannote.utils.ImageFactory;
import com.drarevan.loannote.utils.QRCodeUtils;
import com.drarevan.loannote.utils.WXShare;
import com.drarevan.loannote.widget.RewritePopwindow;

import java.io.ByteArrayOutputStream;

/**
 * 分享借条二维码
 */
public class QrCodeShareActivity extends BaseActivity {
    @BindView(R.id.img_qrcode)
    ImageView mImgQrcode;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    private WXShare wxShare;
    private RewritePopwindow popwindow;
    /**
     * Loan fields are copied once in initViews from UserDao's share data, so later changes there
     * do not reach the share text.
     */
    private String loanId, loanAmount, loanTime, loanUsage, repayTime, shareUrl, loanLong, loanRate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_share_qrcode;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("分享好友");
        // loanId may be absent; the share menu items check it before sharing.
        loanId = getIntent().getStringExtra("loanId");

        loanAmount = UserDao.getInstance().getWxShareData().getLoanAmount();
        loanLong = UserDao.getInstance().getWxShareData().getLoanLong();
        loanRate = UserDao.getInstance().getWxShareData().getLoanRate();
        loanUsage = UserDao.getInstance().getWxShareData().getLoanUsage();
        loanTime = UserDao.getInstance().getWxShareData().getLoanTime();
        repayTime = UserDao.getInstance().getWxShareData().getRepayTime();

        // String concatenation turns a null loanId into the text "null", so a QR code is still
        // drawn even without an id.
        shareUrl = "https://h5.app.example/#/detail?id=" + loanId;
        // showQrCode reads shareUrl, so it must run after the URL is assigned.
        showQrCode();
        wxShare = new WXShare(this);
        wxShare.setListener(new OnResponseListener() {
            @Override
            public void onSuccess(String message) {
                showToast("分享失败,"+ message);
            }

            @Override
            public void onComplete() {
                showToast("分享成功");
            }

            @Override
            public void onError() {
                showToast("分享取消");
            }
        });
    }

    private void showQrCode() {
        // Builds a 500-pixel code for shareUrl, with the app icon turned into a bitmap and passed
        // as the logo.
        Bitmap bitmap = QRCodeUtils.createQrCodeWithLogo(shareUrl, 500,
                ImageFactory.drawableToBitmap(getResources().getDrawable(R.mipmap.app_icon)));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        assert (bitmap != null);
        // PNG keeps the code lossless. Glide then loads the byte array, and dontAnimate skips the
        // transition so the code appears at once.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        byte[] bytes = baos.toByteArray();
        Glide.with(this)
                .load(bytes)
                .dontAnimate()
                .into(mImgQrcode);
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // A new popup is built on each click and kept in popwindow so that
                // shareMenuListener can dismiss it.
                popwindow = new RewritePopwindow(QrCodeShareActivity.this, shareMenuListener);
                popwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
        }
    }

    /**
     * 分享菜单点击事件
     */
    private View.OnClickListener shareMenuListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses the popup and sets the window alpha back to 1.0 before acting, so the
            // screen is restored whichever item was tapped.
            popwindow.dismiss();
            popwindow.setWindowAlpha(QrCodeShareActivity.this, 1.0f);
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    // An empty loanId stops the share and only shows the network toast.
                    if (EmptyUtils.isEmpty(loanId)) {
                        showToast("请检查网络连接");
                    } else {
                        // Passes true here and false for the pengyouquan item. Otherwise both
                        // branches send the same URL, title and summary: amount, formatted loan
                        // and repay dates, length in days, rate and usage. A false return keeps
                        // the screen open with a toast, and true finishes it.
                        if (!wxShare.shareWebpage(true, shareUrl,
                                "您有借条待确认，请认证核对信息", "金额："+ loanAmount +" 借款日期:"+DataUtils.formatDateString(loanTime)+
                                        " 还款日期:"+DataUtils.formatDateString(repayTime)+" 时长："+loanLong+"天" +
                                        " 利率："+ loanRate +" 用途"+ loanUsage)) {
                            showToast("请检查网络连接");
                        } else {
                            finish();
                        }
                    }
                    break;
                case R.id.pengyouquan:
                    if (EmptyUtils.isEmpty(loanId)) {
                        showToast("请检查网络连接");
                    } else {
                        if (!wxShare.shareWebpage(false, shareUrl,
                                "您有借条待确认，请认证核对信息", "金额："+ loanAmount +" 借款日期:"+DataUtils.formatDateString(loanTime)+
                                        " 还款日期:"+DataUtils.formatDateString(repayTime)+" 时长："+loanLong+"天" +
                                        " 利率："+ loanRate +" 用途"+ loanUsage)) {
                            showToast("请检查网络连接");
                        } else {
                            finish();
                        }
                    }
                    break;
            }
        }
    };
    @Override
    protected void onStart() {
        super.onStart();
        // Registering here pairs with the unregister in onDestroy, so the listener receives share
        // results while the screen is alive.
        wxShare.register();
    }

    @Override
    protected void onDestroy() {
        wxShare.unregister();
        super.onDestroy();
    }
}
