/*
 * Application subclass whose onCreate first saves itself as a static context, then installs a
 * UiCoreProxyImpl, passes that context to RxSubscriber and starts TCAgent with logging and
 * uncaught-exception reporting on; it also holds one DevicesConfig shared through static
 * accessors.
 */
package com.drarevan.loannote.app;

import android.app.Application;
import android.content.Context;

import com.tendcloud.tenddata.TCAgent;
import com.sylaren.lib.baseui.helper.UiCoreHelper;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.bean.DevicesConfig;
import com.drarevan.loannote.impl.UiCoreProxyImpl;
import com.drarevan.loannote.utils.RxSubscriber;

public class App extends Application {
    private static Context context;
    private static DevicesConfig devicesConfig;
    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before initRxSubscriber, which reads it back; getAppContext returns null until
        // onCreate has run.
        context = this;
        initUiCore();
        initRxSubscriber();
        initAnalytics();

    }


    private void initAnalytics() {
        TCAgent.LOG_ON = true;
        TCAgent.init(this);
        TCAgent.setReportUncaughtExceptions(true);
    }

    public static DevicesConfig getDevicesConfig() {
        // Replaces the stored config with a new default whenever EmptyUtils reports it empty.
        if (EmptyUtils.isEmpty(devicesConfig)) {
            devicesConfig = new DevicesConfig();
        }
        return devicesConfig;
    }

    public static void setDevicesConfig(DevicesConfig config) {
        devicesConfig= config;
    }

    public static Context getAppContext() {
        return context;
    }

    public void initRxSubscriber(){
        RxSubscriber.setContext(getAppContext());
    }

    private void initUiCore() {
        UiCoreHelper.setProxy(new UiCoreProxyImpl());
    }
}
