/*
 * Collects both sides of an ID card through a camera scan screen, then uploads three images and
 * submits the first two for OCR binding. Tapping a border checks the camera permission and starts
 * IDCardScanActivity for that side. The result is saved as compressed files (front plus portrait
 * crop, or back) and displayed. Submitting fetches an upload token, then uploads front, back and
 * portrait one after another, each under a server-provided file name. Once three URLs are
 * collected, bindIdCard sends the front and back URLs and, if the intent asked for it, opens
 * VerifaceActivity. A wait dialog spans the chain and is closed by failures in the token, name and
 * upload steps, or by the binding request's hideLoading.
 */
package com.drarevan.loannote.activity.info;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.megvii.idcardlib.IDCardScanActivity;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.licensemanager.Manager;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.sylaren.lib.baseui.utils.LogUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.IdcardInfoBean;
import com.drarevan.loannote.bean.QiniuNameBean;
import com.drarevan.loannote.bean.QiniuTokenBean;
import com.drarevan.loannote.utils.ImageFactory;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.QiNiuUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.SDCardTempUtils;
import com.drarevan.loannote.utils.StringUtils;
import com.drarevan.loannote.widget.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传身份证页面
 */

public class IDCardQualityActivity extends BaseActivity {

    @BindView(R.id.iv_idcard_front)
    ImageView mIvIdcardFront;
    @BindView(R.id.iv_idcard_front_border)
    ImageView mIvIdcardFrontBorder;
    @BindView(R.id.iv_idcard_back)
    ImageView mIvIdcardBack;
    @BindView(R.id.btn_next)
    Button mBtnNext;
    @BindView(R.id.iv_idcard_back_border)
    ImageView mIvIdcardBackBorder;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.iv_idcard_front_icon)
    ImageView mIvIdcardFrontIcon;
    @BindView(R.id.iv_idcard_back_icon)
    ImageView mIvIdcardBackIcon;

    /**
     * Paths of the saved scan files. Front and portrait are set together from a side-0 scan and
     * back from a side-1 scan; a new scan of a side replaces its paths.
     */
    private String frontImagePath;
    private String portraitImagePath;//人像面截取
    private String backImagePath;
    /**
     * Upload order is front, back, portrait, and bindIdCard relies on the first two URLs being
     * front and back.
     */
    String[] imagePaths;
    /**
     * Token from api/qiniu/token, reused for each of the three uploads.
     */
    String qiniuToken;
    /**
     * These three track the one-at-a-time upload. They are reset when a submission starts uploading.
     */
    public int uploadIndex = 0;
    public int uploadedCount = 0;
    List<String> uploadedUrls = new ArrayList<>();
    /**
     * Read from the intent's "Bundle" extra, and stays false when no bundle is passed.
     */
    private boolean needFace = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_idcard_quality;
    }

    @Override
    protected void initViews(View view) {
        titleView.setText("实名认证");
        initLicense();
        if (!EmptyUtils.isEmpty(getIntent().getBundleExtra("Bundle"))) {
            needFace = getIntent().getBundleExtra("Bundle").getBoolean("IsNeedFace");
        }
    }

    @Override
    @OnClick({R.id.iv_idcard_front_border, R.id.iv_idcard_back_border, R.id.btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_idcard_front_border:
                checkPermissionAndScan(0);
                break;
            case R.id.iv_idcard_back_border:
                checkPermissionAndScan(1);
                break;
            case R.id.btn_next:
                submitIdCard();
                break;
        }
    }

    private void submitIdCard() {
        // The portrait path is not checked here but in the token callback, which starts uploading
        // only when the token and all three paths are present.
        if (StringUtils.isEmpty(frontImagePath)) {
            showToast("请上传身份证（人像面）");
            return;
        }
        if (StringUtils.isEmpty(backImagePath)) {
            showToast("请上传身份证（国徽面）");
            return;
        }
        // The dialog stays up through the token, name and upload calls, whose hideLoading hooks
        // are empty. It is closed by their failures or by bindIdCard.
        showWaitDialog("请稍后");
        ApiHelper.getApi()
                .getQiniuToken("api/qiniu/token")
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<QiniuTokenBean>() {
                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onSuccess(QiniuTokenBean bean) {
                        qiniuToken = bean.getToken();
                        if (StringUtils.isNotEmpty(qiniuToken) && StringUtils.isNotEmpty(frontImagePath) &&
                                StringUtils.isNotEmpty(backImagePath) && StringUtils.isNotEmpty(portraitImagePath)) {
                            // Counters and URL list are reset so that a repeated submit starts
                            // again at index 0. Without the clear, old URLs would make the size
                            // check in the upload callback miss.
                            imagePaths = new String[]{frontImagePath, backImagePath,portraitImagePath};
                            uploadIndex = 0;
                            uploadedCount = 0;
                            uploadedUrls.clear();
                            uploadImage(imagePaths[uploadIndex]);
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissWaitDialog();
                    }
                });
    }

    /**
     * 上传图片
     */
    final void uploadImage(final String filePath) {
        // Each upload first asks the server for a file name, then appends ".jpg" and sends the
        // file to Qiniu with qiniuToken.
        ApiHelper.getApi().getQiniuPersistentId("api/qiniu/fileName")
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<QiniuNameBean>() {
                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void onSuccess(QiniuNameBean bean) {
                        String fileName = bean.getFileName() + ".jpg";
                        if (!EmptyUtils.isEmpty(fileName)) {
                            if (!EmptyUtils.isEmpty(filePath)) {
                                QiNiuUtils.uploadFile(
                                        filePath,
                                        fileName,
                                        qiniuToken,
                                        new QiNiuUtils.UpLoadListener() {
                                            @Override
                                            public void onSuccess(String fileUrl) {
                                                if (StringUtils.isNotEmpty(fileUrl)) {
                                                    // With three paths, the first success makes
                                                    // uploadedCount 1, and uploadIndex goes from 0 to 1
                                                    // and matches it, so imagePaths[1] uploads. The
                                                    // second success gives 2 and 2, starting
                                                    // imagePaths[2]. The third gives uploadedCount 3,
                                                    // which skips the next-upload branch, while the list
                                                    // size of 3 triggers bindIdCard. Uploads therefore
                                                    // run strictly one after another.
                                                    if (uploadedUrls.add(fileUrl)) {
                                                        ++uploadedCount;
                                                    }
                                                    //上一张上传完成后上传下一张
                                                    if (uploadedCount < imagePaths.length) {
                                                        if (++uploadIndex == uploadedCount) {
                                                            uploadImage(imagePaths[uploadIndex]);
                                                        }
                                                    }
                                                    if (uploadedUrls.size() == 3) {
                                                        bindIdCard();
                                                    }
                                                } else {
                                                    // An empty URL is routed to onFailure instead of
                                                    // being counted.
                                                    onFailure("图片地址不存在");
                                                }
                                            }

                                            @Override
                                            public void onError(String error) {
                                                // A failed upload stops the chain: no later image is
                                                // started and the dialog closes.
                                                showToast("请求异常，" + error);
                                                dismissWaitDialog();
                                            }

                                            @Override
                                            public void onComplete() {

                                            }
                                        });
                            }
                        }
                    }

                    @Override
                    protected void onFailure(String message) {
                        dismissWaitDialog();
                        LogUtils.log("获取七牛name失败");
                    }
                });
    }

    /**
     * 识别身份证
     */
    final void bindIdCard() {
        // Sends only the front and back URLs; the portrait URL is collected but not passed here.
        ApiHelper.getApi()
                .uploadIdCardOcr(uploadedUrls.get(0),uploadedUrls.get(1))
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<IdcardInfoBean>() {
                    @Override
                    protected void hideLoading() {
                        // Closes the wait dialog opened in submitIdCard.
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onSuccess(IdcardInfoBean idCardInfoModel) {
                        showToast("绑定成功");
                        // With needFace set, the face check screen opens next; this screen
                        // finishes either way.
                        if (needFace){
                            IntentUtils.startActivity(IDCardQualityActivity.this, VerifaceActivity.class);
                        }
                        finish();
                    }

                    @Override
                    protected void onFailure(String message) {
                        showToast("绑定失败，请重试" + message);
                    }
                });

    }


    /**
     * Side requested before the permission prompt. It is read back in onRequestPermissionsResult,
     * because that callback does not carry the side.
     */
    int pendingSide = 0;

    private void checkPermissionAndScan(int side) {
        pendingSide = side;
        // Runtime permission checks apply from Android 6.0 (M). On older versions the scan starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is matched in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            } else {
                launchScanActivity(side);
            }
        } else {
            launchScanActivity(side);
        }
    }

    private void launchScanActivity(int side) {
        Intent intent = new Intent(IDCardQualityActivity.this, IDCardScanActivity.class);
        intent.putExtra("side", side);
        intent.putExtra("isvertical", true);
        // Request code 2 is matched in onActivityResult, which reads the scanned side back from
        // the result's "side" extra.
        startActivityForResult(intent, 2);
    }

    @Override
    public void exitActivity() {
        // Asks for confirmation instead of leaving at once; finish runs only from the dialog's
        // confirm click.
        showExitDialog();
    }

    private void showExitDialog(){
        DialogUtils.getInstance().showTipsDialog(self,"是否退出实名认证？",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog();
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with request code 2 and RESULT_OK are handled, so a cancelled scan leaves
        // earlier images in place.
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // Side 0 also carries a portrait crop, saved as a third file for upload. Side 1
                // carries only the card image.
                if (data.getIntExtra("side", 0) == 0) {
                    //人面
                    byte[] img = data.getByteArrayExtra("idcardImg");
                    byte[] portrait = data.getByteArrayExtra("portraitImg");
                    // The bytes are decoded here for display and decoded again inside saveImage
                    // for compression.
                    Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    //save idcard front
                    frontImagePath = saveImage(img);
                    //save portraitImg
                    portraitImagePath = saveImage(portrait);
                    mIvIdcardFront.setImageBitmap(bitmap);

                    mIvIdcardFront.setVisibility(View.VISIBLE);
                    mIvIdcardFrontBorder.setBackgroundResource(R.mipmap.idcard_selected);
                } else if (data.getIntExtra("side", 0) == 1) {
                    //国徽
                    byte[] img = data.getByteArrayExtra("idcardImg");
                    Bitmap bitmap = BitmapFactory.decodeByteArray(img, 0, img.length);
                    //save idcard back
                    backImagePath = saveImage(img);
                    mIvIdcardBack.setImageBitmap(bitmap);


                    mIvIdcardBack.setVisibility(View.VISIBLE);
                    mIvIdcardBackBorder.setBackgroundResource(R.mipmap.idcard_selected);
                }
            }
        }
    }

    private String saveImage(byte[] image) {
        // Creates the picture folder on first use. The outcome is only logged, and saving goes on
        // either way.
        if (!SDCardTempUtils.picFolder.exists()) {
            if (SDCardTempUtils.picFolder.mkdirs()) {
                LogUtils.log("qiniu : 图片文件加创建成功");
            } else {
                LogUtils.log("qiniu : 图片文件加创建失败");
            }
        } else {
            LogUtils.log("qiniu : 图片文件加已经存在");
        }
        Bitmap local = BitmapFactory.decodeByteArray(image, 0, image.length);
        // Each file is named by the current time in milliseconds under picDir.
        String path = SDCardTempUtils.picDir + System.currentTimeMillis() + ".jpg";
        ImageFactory imageFactory = new ImageFactory();
        // Compresses the decoded bitmap and writes it to path. The path chosen here is returned,
        // and submitIdCard later checks it only for emptiness.
        imageFactory.compressAndSave(local, path, 1000);
        return path;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 1) {
            // An empty grantResults array counts as denial, and a grant resumes the scan for
            // pendingSide.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                launchScanActivity(pendingSide);
            } else {
                showToast("获取相机权限失败");
            }
        }
    }

    private void initLicense() {
        // License setup runs on a new thread because it fetches from the network, and nothing here
        // waits for it before a scan can start.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Manager manager = new Manager(IDCardQualityActivity.this);
                IDCardQualityLicenseManager idCardQualityLicenseManager = new IDCardQualityLicenseManager(IDCardQualityActivity.this);
                manager.registerLicenseManager(idCardQualityLicenseManager);
                // The same buffer is passed to both takeLicenseFromNetwork and getContext.
                String licenseBuffer = "13213214321424";
                manager.takeLicenseFromNetwork(licenseBuffer);
                String contextStr = manager.getContext(licenseBuffer);
                LogUtils.log("contextStr====" + contextStr);
                //检查本地缓存的授权
                LogUtils.log("idCardLicenseManager.checkCachedLicense()===" + idCardQualityLicenseManager.checkCachedLicense());
            }
        }).start();
    }

}
