/*
 * Base observer for Result streams: each result or error first calls hideLoading, then goes to
 * onSuccess or onFailure. Codes 306 and 307 also open the login screen once, using the shared
 * context from setContext and the IntentUtils.loginRedirected flag, so setContext must be called
 * before any such code can arrive.
 */
package com.drarevan.loannote.utils;

import android.content.Context;

import com.drarevan.loannote.bean.Result;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * 统一处理接口返回：成功回调 onSuccess，失败回调 onFailure；token 失效（306、307）时跳转登录
 */
public abstract class RxSubscriber<T> implements Observer<Result<T>> {

    private static Context context;
    private static boolean loginRedirectDisabled;

    public static void setContext(Context context) {
        RxSubscriber.context = context;
    }

    public static void setLoginRedirectDisabled(boolean disabled) {
        loginRedirectDisabled = disabled;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(Result<T> result) {
        handleResult(result);
    }

    public void handleResult(Result<T> result) {
        hideLoading();
        if (result.isSuccess()) {
            onSuccess(result.getData());
            return;
        }
        if ((result.getCode() == 306 || result.getCode() == 307)
                && !loginRedirectDisabled && !IntentUtils.loginRedirected) {
            IntentUtils.loginRedirected = true;
            IntentUtils.startLoginActivity(context);
        }
        // onFailure still runs after a redirect, so callers get the message either way.
        onFailure(result.getMsg());
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        // Network or parsing errors pass on the Throwable's message, which may be null.
        onFailure(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    protected abstract void hideLoading();

    protected abstract void onSuccess(T data);

    protected abstract void onFailure(String msg);
}
