/*
 * Static slot for the app's UiCoreProxy; getProxy returns null until setProxy has run.
 */
package com.sylaren.lib.baseui.helper;

public class UiCoreHelper {

    private static UiCoreProxy proxy;

    public static void setProxy(UiCoreProxy uiCoreProxy) {
        proxy = uiCoreProxy;
    }

    public static UiCoreProxy getProxy() {
        return proxy;
    }
}
