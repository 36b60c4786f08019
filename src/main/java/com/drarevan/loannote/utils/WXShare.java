/*
 * Sends a webpage link to WeChat through the open SDK, either to a chat or to the moments
 * timeline. The constructor reads the app id and creates the API object; register and unregister
 * pass that same id to the SDK, and shareWebpage builds one new request per call.
 */
package com.drarevan.loannote.utils;

import android.app.Activity;

import com.drarevan.loannote.impl.OnResponseListener;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享网页，AppID 取自清单 meta-data "WX_APP_ID"
 */
public class WXShare {

    private final String appId;
    private final IWXAPI api;
    private OnResponseListener listener;

    public WXShare(Activity activity) {
        appId = ApkUtils.getMetaData(activity, "WX_APP_ID");
        api = WXAPIFactory.createWXAPI(activity, appId, true);
    }

    public void register() {
        api.registerApp(appId);
    }

    public void unregister() {
        api.unregisterApp();
    }

    /**
     * 微信返回的分享结果由此回调
     */
    public void setListener(OnResponseListener listener) {
        this.listener = listener;
    }

    /**
     * 分享到好友（toFriend 为 true）或朋友圈，请求发出时返回 true
     */
    public boolean shareWebpage(boolean toFriend, String url, String title, String description) {
        WXMediaMessage message = new WXMediaMessage(new WXWebpageObject(url));
        message.title = title;
        message.description = description;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in the transaction keeps each request's id distinct between calls.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = message;
        // WXSceneSession sends to a chat, WXSceneTimeline posts to moments.
        req.scene = toFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        return api.sendReq(req);
    }
}
