/*
 * Supplies the base UI library with this app's resources: the layout for its wait dialog and a
 * one-color array for refresh indicators.
 */
package com.drarevan.loannote.impl;

import com.drarevan.loannote.R;
import com.sylaren.lib.baseui.helper.UiCoreProxy;

public class UiCoreProxyImpl implements UiCoreProxy {

    @Override
    public int getWaitDialogLayoutId() {
        return R.layout.view_wait_dialog;
    }

    @Override
    public int[] getRefreshColors() {
        return new int[]{R.color.base_refresh_color};
    }
}
