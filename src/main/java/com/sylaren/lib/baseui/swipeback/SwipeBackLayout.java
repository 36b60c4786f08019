/*
 * Slides the activity's content right with ViewDragHelper and finishes the activity once the
 * content leaves the screen. attachToActivity must run first, since the drag callbacks use its
 * contentView and activity; only left-edge drags capture the content, and a release settles it
 * either back to 0 or out to the full width, with computeScroll driving the animation.
 */
package com.sylaren.lib.baseui.swipeback;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Wraps the activity's content; dragging it from the left edge past a third of the width (or
 * flinging it right) finishes the activity.
 */
public class SwipeBackLayout extends FrameLayout {

    private ViewDragHelper dragHelper;
    private View contentView;
    private Activity activity;
    private boolean enableGesture = true;

    public SwipeBackLayout(Context context) {
        super(context);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // only drags that start at the edge move the content
                return false;
            }

            @Override
            public void onEdgeDragStarted(int edgeFlags, int pointerId) {
                dragHelper.captureChildView(contentView, pointerId);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A nonzero range lets ViewDragHelper treat horizontal moves as drags on the
                // child.
                return getWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the content between its home position and one full width to the right.
                return Math.max(0, Math.min(left, getWidth()));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // With a width of 1080 the threshold is 360; any rightward fling exits whatever
                // the distance.
                boolean exit = xvel > 0 || child.getLeft() > getWidth() / 3;
                // settleCapturedViewAt only starts the slide; invalidate leads to computeScroll,
                // which steps it each frame.
                dragHelper.settleCapturedViewAt(exit ? getWidth() : 0, 0);
                invalidate();
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // The isFinishing check stops a second finish while the settle keeps reporting the
                // end position.
                if (left >= getWidth() && !activity.isFinishing()) {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }
            }
        });
        dragHelper.setEdgeTrackingEnabled(ViewDragHelper.EDGE_LEFT);
    }

    /**
     * Moves the window's content into this layout, which takes its place in the decor view.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the window's content; it moves under this layout, and this
        // layout takes its place in the decor.
        contentView = decor.getChildAt(0);
        decor.removeView(contentView);
        addView(contentView);
        decor.addView(this);
    }

    public void setEnableGesture(boolean enable) {
        enableGesture = enable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return enableGesture && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enableGesture) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the later events of the gesture coming here.
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
