/*
 * Displays a web page inside the app in a WebView, with its own header showing a title, a back
 * button and a close button. Callers start it through open, which puts the URL, title and header
 * flag into Intent extras that handleIntent reads into fields used by initWebView. Back, from
 * either the header button or the system key, steps through the WebView's history before closing
 * the screen. A page can close the screen by calling goApprove on the object exposed to scripts as
 * "android". Download links are handed to another app through an ACTION_VIEW Intent.
 */
package com.drarevan.loannote.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.tv_cus_title)
    TextView mTvCusTitle;
    @BindView(R.id.iv_cus_back)
    ImageView mIvCusBack;
    @BindView(R.id.iv_cus_close)
    ImageView mIvCusClose;
    @BindView(R.id.rl_header)
    RelativeLayout mRlHeader;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.webView)
    WebView mWebView;

    private String url;
    private String title;
    /**
     * Defaults to true, so the header shows when the extra is absent.
     */
    private boolean hasHeader = true;

    /**
     * 跳转到该界面(多个参数)
     *
     * @param context  上下文
     * @param url      要加载的URL
     * @param title    title
     * @param hasHeader header 的显示
     */
    public static void open(Context context, String url, String title, boolean hasHeader) {
        // These extra keys must match the ones handleIntent looks for.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("web_title", title);
        intent.putExtra("hasHeader", hasHeader);
        context.startActivity(intent);
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Each field is overwritten only when its extra is present, so missing extras keep the
        // defaults: null for url and title, and true for hasHeader.
        if (intent.hasExtra("web_url")) {
            url = intent.getStringExtra("web_url");
        }
        if (intent.hasExtra("web_title")) {
            title = intent.getStringExtra("web_title");
        }
        if (intent.hasExtra("hasHeader")) {
            hasHeader = intent.getBooleanExtra("hasHeader", true);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews(View parentView) {
        // The base title bar is hidden because this layout supplies its own header in mRlHeader.
        titleBarView.setVisibility(View.GONE);
        setSwipeBackEnabled(false);
        initWebView();
    }

    private void initWebView() {
        // Shows the bar with the current percentage while a page loads, and hides it once progress
        // reaches 100.
        final WebChromeClient progressClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    mProgressBar.setVisibility(View.GONE);//加载完网页进度条消失
                } else {
                    mProgressBar.setVisibility(View.VISIBLE);//开始加载网页时显示进度条
                    mProgressBar.setProgress(newProgress);//设置进度值
                }
                super.onProgressChanged(view, newProgress);
            }
        };
        mWebView.setWebChromeClient(progressClient);
        // With no title given, a second client replaces the first: it forwards progress to
        // progressClient and copies each page's own title into the header. Otherwise the given
        // title is shown and never changes.
        if (EmptyUtils.isEmpty(title)) {
            WebChromeClient wvcc = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progressClient.onProgressChanged(view, newProgress);
                }

                @Override
                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    mTvCusTitle.setText(title);
                }
            };
            mWebView.setWebChromeClient(wvcc);
        } else {
            mTvCusTitle.setText(title);
        }
        mRlHeader.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        // Downloads are not saved by the WebView; the URL is handed to another app through
        // ACTION_VIEW.
        mWebView.setDownloadListener(new WebDownLoadListener(this));
        mWebView.loadUrl(url);
        // Loading the URL in the same view and returning true keeps link navigation inside this
        // WebView instead of leaving for another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 使webview 不跳转到网页
                view.loadUrl(url);
                return true;
            }
        });

        WebSettings settings = mWebView.getSettings();
        // 保存密码
        settings.setSavePassword(false);
        // 保存表单数据
        settings.setSaveFormData(false);

        // Replaces the default user agent entirely, so pages see only this string.
        settings.setUserAgentString("loannote");

        //添加JS接口
        mWebView.addJavascriptInterface(new WebReturn(), "android");

    }


    @OnClick({R.id.iv_cus_back, R.id.iv_cus_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cus_back:
                goBackOrFinish();
                break;
            case R.id.iv_cus_close:
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        goBackOrFinish();
    }

    /**
     * 返回上一页面或者关闭当前Activity
     */
    private void goBackOrFinish() {
        // When the header title equals 认证支付, the screen closes at once and skips the WebView's
        // history. Otherwise it goes back one page while history exists and closes once the
        // history is exhausted.
        if (mTvCusTitle.getText().equals("认证支付")) {
            finish();
        } else {
            if (mWebView.canGoBack()) {
                mWebView.goBack();
            } else {
                finish();
            }
        }
    }

    /**
     * 方式用于处理文件的下载
     */
    public class WebDownLoadListener implements DownloadListener {
        private Context context;

        public WebDownLoadListener(Context context) {
            this.context = context;
        }

        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The download URL is opened by whichever app handles ACTION_VIEW for it; the user
            // agent, disposition, MIME type and length are ignored.
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);
        }
    }


    final class WebReturn {
        /**
         * webview加载完运行可以调用的方法
         */
        @JavascriptInterface
        public void goApprove() {
            // JavaScript interface methods run on a WebView background thread, so finish is posted
            // to the view's UI thread.
            mWebView.post(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Explicitly destroys the WebView so its internal state is released with the screen;
        // nothing may use mWebView after this.
        mWebView.destroy();
    }
}
