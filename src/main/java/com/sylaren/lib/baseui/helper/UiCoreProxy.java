package com.sylaren.lib.baseui.helper;

/**
 * Resources the app supplies to the base library.
 */
public interface UiCoreProxy {

    /**
     * Layout of the wait dialog; it must hold a TextView tagged "tv_tips".
     */
    int getWaitDialogLayoutId();

    /**
     * Colour resource ids of the pull-to-refresh spinner.
     */
    int[] getRefreshColors();
}
