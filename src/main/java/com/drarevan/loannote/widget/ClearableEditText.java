/*
 * Edit text that shows a clear icon at its right end only while it has focus and holds text, and
 * empties itself when that icon is tapped. Text and focus changes both call updateClearIcon, which
 * swaps only the right compound drawable and keeps the other three as set in the layout.
 */
package com.drarevan.loannote.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 有焦点且有内容时右侧显示清除图标，点击清空
 */
public class ClearableEditText extends AppCompatEditText {

    private Drawable clearDrawable;

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        // setCompoundDrawables draws with the drawable's own bounds, so a line-height square is
        // set here.
        clearDrawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, so only a visible icon reacts; the tap counts when it
        // lands within the right padding, which includes the icon's width.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // Clearing fires onTextChanged, which removes the icon again; returning true keeps
            // this release from reaching the default handler.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearIcon() {
        // 父类构造时 setText 也会走到这里，此时图标还没创建
        if (clearDrawable == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], hasFocus() && length() > 0 ? clearDrawable : null, drawables[3]);
    }
}
