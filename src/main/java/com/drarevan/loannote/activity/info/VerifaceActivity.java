/*
 * Runs a face-check step: it shows ID card data fetched from the server, launches LivenessActivity
 * for a live face capture, then uploads the captured image and submits it for comparison. Work
 * moves through a fixed chain: a tap on the card border checks camera permission and starts
 * LivenessActivity with request code 17; onActivityResult stores the best image's file path, its
 * Base64 text and the delta string; the next button then runs token fetch, file-name fetch, upload
 * and compare in that order. Each step starts the next only on success. The wait dialog opened at
 * the start of the chain stays up until a failure or the final request closes it.
 */
package com.drarevan.loannote.activity.info;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.megvii.licensemanager.Manager;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.megvii.livenesslib.LivenessActivity;
import com.megvii.livenesslib.util.ConUtil;
import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.IdcardInfoBean;
import com.drarevan.loannote.bean.QiniuNameBean;
import com.drarevan.loannote.bean.QiniuTokenBean;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.utils.ImageFactory;
import com.drarevan.loannote.utils.IntentUtils;
import com.drarevan.loannote.utils.QiNiuUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;
import com.drarevan.loannote.utils.SDCardTempUtils;
import com.drarevan.loannote.widget.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The annotated views are filled in by VerifaceActivity_ViewBinding and must exist in
 * R.layout.activity_veriface.
 */
public class VerifaceActivity extends BaseActivity {

    @BindView(R.id.iv_idcard_front)
    ImageView mIvIdcardFront;
    @BindView(R.id.tv_veriface_result)
    TextView mTvVerifaceResult;
    @BindView(R.id.iv_idcard_border)
    ImageView mIvIdcardBorder;
    @BindView(R.id.tv_hint)
    TextView mTvHint;
    @BindView(R.id.tv_idcard_name)
    TextView mTvIdcardName;
    @BindView(R.id.tv_idcard_number)
    TextView mTvIdcardNumber;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    /**
     * Name and number come from the server result and are shown in the two text views.
     */
    private String idCardName;
    private String idCardNumber;
    /**
     * Path of the saved best face image; empty until a successful liveness result, and nextStep
     * uses it as the gate for the upload chain.
     */
    private String idCardImagePath;
    private String userToken;
    /**
     * Set by fetchQiniuToken and used by uploadImage; uploadFileName is set by fetchFileName.
     */
    private String qiniuToken;
    private String uploadFileName;
    /**
     * Both come from the same successful liveness result and are sent together in
     * submitRecognition.
     */
    private String livenessDelta;
    private String imageBase64;


    @Override
    public int getLayoutId() {
        return R.layout.activity_veriface;
    }

    /**
     * License registration starts on its own thread here, and nothing waits for it before the user
     * can tap the card border.
     */
    @Override
    protected void initViews(View view) {
        // Sets the title to "face recognition".
        titleView.setText("人脸识别");
        initLicense();
        userToken = UserDao.getInstance().getUser().getToken();
        loadIdCardInfo();
    }

    /**
     * Clicks arrive through the debounced listeners that VerifaceActivity_ViewBinding attaches to
     * these three ids.
     */
    @Override
    @OnClick({R.id.iv_back, R.id.iv_idcard_border, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                break;
            case R.id.iv_idcard_border:
                // 检查Camera权限
                checkCameraPermission();
                break;
            case R.id.btn_next:
                nextStep();
                break;
        }
    }

    /**
     * 下一步
     */
    private void nextStep() {
        // Without a saved image there is nothing to upload, so the user is asked to tap the image
        // area first.
        if (EmptyUtils.isEmpty(idCardImagePath)) {
            showToast("请点击图像区域完成人脸识别");
        } else {
            fetchQiniuToken();
        }
    }

    /**
     * 获取Token
     */
    private void fetchQiniuToken() {
        // This dialog stays open across the token, file-name and upload steps, because their
        // hideLoading overrides do nothing; only a failure handler or the final request closes it.
        showWaitDialog("请稍后");
        ApiHelper.getApi().getQiniuToken("api/qiniu/token")
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<QiniuTokenBean>() {
                    @Override
                    protected void onSuccess(QiniuTokenBean result) {
                        // An empty token is treated as a failure, so the same dialog close and
                        // toast run as for a network error.
                        qiniuToken = result.getToken();
                        if (EmptyUtils.isEmpty(qiniuToken)) {
                            onFailure("token为空");
                        } else {
                            fetchFileName();
                        }
                    }

                    @Override
                    protected void hideLoading() {
                    }

                    @Override
                    protected void onFailure(String e) {
                        dismissWaitDialog();
                        showToast("获取七牛token失败," + e);
                    }
                });
    }

    /**
     * 获取文件名称
     */
    private void fetchFileName() {
        ApiHelper.getApi().getQiniuPersistentId("api/qiniu/fileName")
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<QiniuNameBean>() {
                    @Override
                    protected void onSuccess(QiniuNameBean result) {
                        // The server name gets a ".jpg" suffix, for example "abc" becomes
                        // "abc.jpg", and this is the key the upload stores the image under.
                        uploadFileName = result.getFileName() + ".jpg";
                        if (EmptyUtils.isEmpty(uploadFileName) || EmptyUtils.isEmpty(idCardImagePath)) {
                            onFailure("文件名或者路径不存在");
                        } else {
                            uploadImage();
                        }
                    }

                    @Override
                    protected void hideLoading() {

                    }

                    @Override
                    protected void onFailure(String e) {
                        dismissWaitDialog();
                        showToast("获取七牛文件名称错误，" + e);
                    }
                });
    }

    /**
     * 上传人脸图片
     */
    private void uploadImage() {
        // Uploads the local best-image file with the token and name from the two previous steps;
        // onSuccess receives the resulting address string.
        QiNiuUtils.uploadFile(idCardImagePath, uploadFileName, qiniuToken, new QiNiuUtils.UpLoadListener() {
            @Override
            public void onSuccess(String s) {
                // An empty address goes through onError, which closes the dialog and shows the
                // message, so the chain stops like any other failure.
                if (EmptyUtils.isEmpty(s)) {
                    onError("url为空");
                } else {
                    submitRecognition(s);
                }
            }

            @Override
            public void onError(String e) {
                showToast(e);
                dismissWaitDialog();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * 提交识别请求
     */
    private void submitRecognition(String imageUrl) {
        // Sends the Base64 best image, the uploaded address and the liveness delta; all three come
        // from the last successful liveness result.
        ApiHelper.getApi().compareFace(imageBase64, imageUrl, livenessDelta)
                .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    protected void onSuccess(String result) {
                        showRecognitionSuccess(result);
                    }

                    @Override
                    protected void hideLoading() {
                        // This is the only hideLoading in the chain that closes the dialog, so it
                        // ends the wait that fetchQiniuToken began.
                        dismissWaitDialog();
                    }

                    @Override
                    protected void onFailure(String e) {
                        showToast("识别失败" + e);
                    }

                    // On success the activity closes right away after the toast.
                    protected void showRecognitionSuccess(String result) {
                        showToast("识别成功");
                        finish();
                    }
                });
    }

    /**
     * 加载身份证数据
     */
    private void loadIdCardInfo() {
        // The request runs only when a logged-in user has a token; with an empty token the name
        // and number views are left as they are.
        if (!EmptyUtils.isEmpty(userToken)) {
            showWaitDialog("请稍后");
            ApiHelper.getApi().getIdcardOcrResult()
                    .compose(RxHelper.SchedulersHelper.ioToMainWithLifecycle(this))
                    .subscribe(new RxSubscriber<IdcardInfoBean>() {
                        @Override
                        protected void onSuccess(IdcardInfoBean result) {
                            idCardName = result.getName();
                            idCardNumber = result.getIdCard();
                            mTvIdcardName.setText(idCardName);
                            mTvIdcardNumber.setText(idCardNumber);
                        }

                        @Override
                        protected void hideLoading() {
                            // Closes the dialog opened just above.
                            dismissWaitDialog();
                        }

                        @Override
                        protected void onFailure(String e) {
                            showToast("请求数据失败，" + e);
                        }
                    });
        }
    }

    @Override
    public void exitActivity() {
        // Instead of leaving directly, asks for confirmation first.
        confirmExit();
    }

    /**
     * 提示框
     */
    private void confirmExit() {
        // The listener runs only on the confirm action; it closes the dialog, finishes this screen
        // and then opens the main activity.
        DialogUtils.getInstance().showTipsDialog(this, "是否退出人脸识别？", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.getInstance().dismissDialog();
                finish();
                IntentUtils.startMainActivity(VerifaceActivity.this);
            }
        });
    }

    /**********************************************************************
     * 活体验证
     *********************************************************************/
    public int livenessAttempts = 0;
    public int livenessStatus = 0;

    private List<String> stringList = new ArrayList<>();
    /**
     * Created on first use in playRawSound, reused for each sound, and released in onDestroy.
     */
    private MediaPlayer mediaPlayer = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 17 must match the request code used in startLivenessActivity; results with other codes
        // or a cancelled screen are ignored.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            // The liveness screen returns a JSON string under "result" with a text field "result"
            // and an integer "resultcode"; a missing key throws JSONException and is only printed.
            String result = data.getExtras().getString("result");
            try {
                JSONObject obj = new JSONObject(result);

                mTvVerifaceResult.setText(obj.getString("result"));
                int livenessResultCode = obj.getInt("resultcode");

                if (livenessResultCode == R.string.verify_success) {
                    playRawSound(R.raw.meglive_success);
                } else if (livenessResultCode == R.string.liveness_detection_failed_not_video) {
                    playRawSound(R.raw.meglive_failed);
                } else if (livenessResultCode == R.string.liveness_detection_failed_timeout) {
                    playRawSound(R.raw.meglive_failed);
                } else if (livenessResultCode == R.string.liveness_detection_failed) {
                    playRawSound(R.raw.meglive_failed);
                } else {
                    playRawSound(R.raw.meglive_failed);
                }
                // Success is decided by comparing the returned text with the
                // R.string.verify_success text; for example a matching text shows the success
                // icon, selects the card border and enables the next button, while any other text
                // disables it.
                boolean isSuccess = obj.getString("result").equals(getResources().getString(R.string.verify_success));
                mIvIdcardFront.setImageResource(isSuccess ? R.mipmap.ic_result_success : R.mipmap.ic_result_failded);
                mIvIdcardBorder.setBackgroundResource(isSuccess ? R.mipmap.ic_idcard_selected : R.mipmap.ic_idcard_unselected);
                mBtnNext.setEnabled(isSuccess);
                if (isSuccess) {
                    // The delta and images are read only on success, so a failed attempt keeps the
                    // values of an earlier success.
                    livenessDelta = data.getStringExtra("delta");
                    Map<String, byte[]> images = (Map<String, byte[]>) data.getSerializableExtra("images");
                    // "image_best" supplies both the saved file path and the Base64 text, so these
                    // two always describe the same capture.
                    if (images.containsKey("image_best")) {
                        byte[] image_best = images.get("image_best");
                        if (image_best != null && image_best.length > 0) {
                            BitmapFactory.decodeByteArray(image_best, 0, image_best.length);
                            idCardImagePath = saveBitmapToFile(image_best);
                            // Base64.DEFAULT inserts line breaks every 76 characters.
                            imageBase64 = Base64.encodeToString(image_best, Base64.DEFAULT);
                        }
                    }

                    if (images.containsKey("image_env")) {
                        byte[] image_env = images.get("image_env");
                        if (image_env != null && image_env.length > 0) {
                            BitmapFactory.decodeByteArray(image_env, 0, image_env.length);
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 检查Camera权限，仅Android6.0以上
     */
    private void checkCameraPermission() {
        // Runtime permission checks apply from API 23 on; older versions grant the camera at
        // install time and start the capture directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int checkPermission = ContextCompat.checkSelfPermission(VerifaceActivity.this, "android.permission.CAMERA");
            if (checkPermission != PackageManager.PERMISSION_GRANTED) {
                // When the permission is not yet granted, this only requests it with request code
                // 1 and does not start the capture screen.
                ActivityCompat.requestPermissions(VerifaceActivity.this, new String[]{"android.permission.CAMERA"}, 1);
            } else {
                startLivenessActivity();
            }
        } else {
            startLivenessActivity();
        }
    }

    private void startLivenessActivity() {
        Intent intent = new Intent(VerifaceActivity.this, LivenessActivity.class);
        // The request code 17 is what onActivityResult checks for.
        startActivityForResult(intent, 17);
    }

    private String saveBitmapToFile(byte[] data) {
        // Creates the picture folder first so the save below has a directory to write into.
        if (!SDCardTempUtils.picFolder.exists()) {
            SDCardTempUtils.picFolder.mkdirs();
        }
        Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The file name is the current time in milliseconds plus ".jpg", for example picDir
        // followed by "<millis>.jpg", so each capture gets a new file.
        String path = SDCardTempUtils.picDir + System.currentTimeMillis() + ".jpg";
        // Passes the decoded bitmap, the path and 1000 to compressAndSave; the returned path is
        // what uploadImage later reads.
        new ImageFactory().compressAndSave(bm, path, 1000);
        return path;
    }

    private void playRawSound(int rawId) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns a reused player to its idle state, which setDataSource needs before a new
        // sound can load.
        mediaPlayer.reset();
        try {
            AssetFileDescriptor descriptor = getResources().openRawResourceFd(rawId);
            mediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
                    descriptor.getLength());
            // The descriptor is closed once the player has its data source, before prepare and
            // start.
            descriptor.close();
            // prepare is synchronous here; any error in loading or playing is only printed and no
            // sound plays.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player exists only if a sound was played, hence the null check before release.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    // 在后台线程注册活体检测授权
    private void initLicense() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Registers the license manager, then requests a license using the UUID string
                // from ConUtil as the device identifier; nothing here reads the outcome.
                Manager manager = new Manager(VerifaceActivity.this);
                LivenessLicenseManager licenseManager = new LivenessLicenseManager(VerifaceActivity.this);
                manager.registerLicenseManager(licenseManager);
                manager.takeLicenseFromNetwork(ConUtil.getUUIDString(VerifaceActivity.this));
            }
        }).start();
    }

}
