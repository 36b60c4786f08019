/*
 * Supplies RxJava transformers for Result streams, applied with compose, that run the upstream on
 * the io scheduler and deliver results on Android's main thread.
 */
package com.drarevan.loannote.utils;

import com.drarevan.loannote.bean.Result;
import com.trello.rxlifecycle2.LifecycleProvider;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxHelper {

    public static class SchedulersHelper {

        /**
         * 在io线程请求，主线程回调
         */
        public static <T> ObservableTransformer<Result<T>, Result<T>> ioToMain() {
            return new ObservableTransformer<Result<T>, Result<T>>() {
                @Override
                public ObservableSource<Result<T>> apply(Observable<Result<T>> upstream) {
                    // subscribeOn sets where the request runs no matter where it sits in the
                    // chain, while observeOn moves everything after it to the main thread, so the
                    // subscriber can touch the UI.
                    return upstream.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());
                }
            };
        }

        /**
         * 同 ioToMain，并随界面生命周期结束而取消
         */
        public static <T> ObservableTransformer<Result<T>, Result<T>> ioToMainWithLifecycle(final LifecycleProvider<?> provider) {
            return new ObservableTransformer<Result<T>, Result<T>>() {
                @Override
                public ObservableSource<Result<T>> apply(Observable<Result<T>> upstream) {
                    // bindToLifecycle comes after observeOn and ends the stream at the lifecycle
                    // event that matches when it was subscribed, e.g. a request started in
                    // onCreate is cut off in onDestroy.
                    return upstream.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .compose(provider.<Result<T>>bindToLifecycle());
                }
            };
        }
    }
}
