/*
 * Keeps a full-screen activity's root view sized to the part of the window that stays visible when
 * the soft keyboard opens. install attaches a global layout listener to the content frame's first
 * child, and every layout pass calls resize.
 */
package com.drarevan.loannote.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 全屏界面弹出软键盘时 adjustResize 不起作用（Android issue 5497）：
 * 按可见区域的高度调整内容布局的高度
 */
public class AndroidBug5497Workaround {

    private final View childView;
    private final ViewGroup.LayoutParams params;
    private int usableHeightPrevious;

    /**
     * Must run after setContentView, because the constructor reads the content frame's first
     * child; the listener it registers keeps the instance alive, so nothing needs to be returned.
     */
    public static void install(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childView = content.getChildAt(0);
        params = childView.getLayoutParams();
        childView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                resize();
            }
        });
    }

    private void resize() {
        Rect r = new Rect();
        childView.getWindowVisibleDisplayFrame(r);
        // Uses the bottom edge of the visible frame as the height; e.g. if the keyboard leaves
        // r.bottom at 1100 on a 1920-pixel screen, the content is set to 1100.
        int usableHeight = r.bottom;
        // Each requestLayout fires onGlobalLayout again, so comparing against the last height
        // stops an endless cycle of layout passes.
        if (usableHeight != usableHeightPrevious) {
            params.height = usableHeight;
            childView.requestLayout();
            usableHeightPrevious = usableHeight;
        }
    }
}
