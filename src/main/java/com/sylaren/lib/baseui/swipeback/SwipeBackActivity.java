/*
 * Base activity that wraps its content in a SwipeBackLayout for swipe-to-go-back. onCreate clears
 * the window and decor backgrounds and builds a full-size layout, and onPostCreate attaches it to
 * the activity; view lookups fall back to that layout.
 */
package com.sylaren.lib.baseui.swipeback;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 *带划动返回效果的Activity
 *
 */
public class SwipeBackActivity extends RxAppCompatActivity {

    private SwipeBackLayout swipeBackLayout;
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSwipeBack();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs in onPostCreate so the content view a subclass sets in its onCreate already exists
        // when the layout is attached.
        swipeBackLayout.attachToActivity(this);
    }

    @Override
    public <T extends View> T findViewById(int id){
        // If the window has no view with this id, the search is retried inside swipeBackLayout; if
        // swipeBackLayout is still null, the plain result is returned.
        T v = super.findViewById(id);
        if(v== null && swipeBackLayout!=null)
            return swipeBackLayout.findViewById(id);
        else
            return v;
    }

    void initSwipeBack() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().getDecorView().setBackgroundDrawable(null);
        swipeBackLayout = new SwipeBackLayout(this);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        swipeBackLayout.setLayoutParams(params);
    }

    /**
     * 是否允许手势滑动
     *
     * @param enable
     */
    public void setGestureEnabled(boolean enable) {
        // Needs onCreate to have run first, since swipeBackLayout is created there.
        swipeBackLayout.setEnableGesture(enable);
    }

    public boolean isBackStackBase(){
        // True with zero or one back-stack entries; a single fragment on the stack still counts as
        // the base.
        return this.getSupportFragmentManager().getBackStackEntryCount()<=1;
    }

    int getPosition() {
        return position;
    }
}
