/*
 * Builds and caches one shared Retrofit implementation of Api. createApiService sets up an
 * OkHttpClient with timeouts, a header interceptor and logging, creates the Retrofit proxy from
 * it, and points Glide's image loading at the same client. getApi builds the service on first use,
 * and getApiOrRebuild can force a fresh build.
 */
package com.drarevan.loannote.api;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.drarevan.loannote.app.App;
import com.drarevan.loannote.bean.UserDao;
import com.drarevan.loannote.utils.LoggingInterceptor;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiHelper {
    private static Api apiService;

    public static Api getApi(){
        if (apiService == null){
            createApiService();
        }
        return apiService;
    }

    /**
     * Passing true always builds a new client and service and registers the Glide loader again;
     * passing false behaves exactly like getApi.
     */
    public static Api getApiOrRebuild(boolean rebuild){
        if (rebuild){
            createApiService();
        }else {
            getApi();
        }
        return apiService;
    }


    public  static void createApiService(){
        // 为每个请求加上平台和token请求头
        Interceptor interceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                // The headers are built for each request, so the current user's token is read when
                // the request is sent, not when the client is built.
                Request request = chain.request().newBuilder().addHeader("platform", "android")
                        .addHeader("token", UserDao.getInstance().getUser().getToken())
                        .build();
                return chain.proceed(request);
            }
        };
        // The timeouts are 10 seconds to connect, 20 to read and 10 to write. Interceptors run in
        // the order they are added, so the logger sees the request after the platform and token
        // headers are added.
        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20,TimeUnit.SECONDS)
                .writeTimeout(10,TimeUnit.SECONDS)
                .addInterceptor(interceptor).addInterceptor(new LoggingInterceptor()).build();
        // The base URL comes from a system property and falls back to a default. Converter
        // factories are tried in the order they are added, so the scalars converter gets the first
        // chance at plain string or primitive bodies and Gson handles the rest.
        apiService = new Retrofit.Builder()
                .baseUrl(System.getProperty("loannote.baseUrl", "https://api.mobile.example:442/"))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient).build()
                .create(Api.class);
        // 让Glide的网络请求也使用这个OkHttpClient
        Glide.get(App.getAppContext()).register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(okHttpClient));
    }
}
