/*
 * Uploads a local file through the Qiniu SDK to a fixed host taken from the base URL and reports
 * the outcome through UpLoadListener. Each upload builds a new UploadManager whose zone holds only
 * that host and whose HTTPS use follows the URL scheme. On completion the listener gets onSuccess
 * or onError, then always onComplete.
 */
package com.drarevan.loannote.utils;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import org.json.JSONObject;

import java.net.URI;

/**
 * 七牛上传，上传地址取自接口的 base URL（与 ApiHelper 同一设置）
 */
public class QiNiuUtils {

    public interface UpLoadListener {
        void onSuccess(String url);

        void onError(String msg);

        void onComplete();
    }

    static String getBaseUrl() {
        // A system property overrides the default base URL; it is read again on every call, both
        // here and when the file URL is built.
        return System.getProperty("loannote.baseUrl", "https://api.mobile.example:442/");
    }

    private static UploadManager createUploadManager() {
        URI uri = URI.create(getBaseUrl());
        // getPort returns -1 when the URL has no explicit port, in which case the host is used
        // alone; otherwise it becomes host:port.
        String host = uri.getPort() == -1 ? uri.getHost() : uri.getHost() + ":" + uri.getPort();
        Configuration config = new Configuration.Builder()
                .zone(new FixedZone(new String[]{host}))
                .useHttps("https".equals(uri.getScheme()))
                .build();
        return new UploadManager(config);
    }

    /**
     * 成功时回调文件地址：base URL + 服务端返回的 key，没有 key 时为空串
     */
    public static void uploadFile(String path, String key, String token, final UpLoadListener listener) {
        createUploadManager().put(path, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK() && response != null) {
                    String fileKey = response.optString("key");
                    // The file URL is the base URL joined directly with the key, so the base URL
                    // needs a trailing slash for a key like a.jpg to form a proper path.
                    listener.onSuccess(fileKey.isEmpty() ? "" : getBaseUrl() + fileKey);
                } else {
                    listener.onError(info.error);
                }
                // Runs after either branch, so a listener can clear its loading state in one
                // place.
                listener.onComplete();
            }
        }, null);
    }
}
