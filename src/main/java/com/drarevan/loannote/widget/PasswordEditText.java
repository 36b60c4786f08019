/*
 * Edit text with an eye icon at its right end that toggles between masked and plain text on tap.
 * setPasswordVisible keeps the flag, the transformation and the icon's alpha in step; the field
 * starts masked.
 */
package com.drarevan.loannote.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 密码输入框，点击右侧图标切换明文/密文
 */
public class PasswordEditText extends AppCompatEditText {

    private final Drawable eyeDrawable;
    private boolean passwordVisible;

    public PasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mutate gives this view its own drawable state, so the alpha changes below do not fade
        // the same icon elsewhere.
        eyeDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_view).mutate();
        eyeDrawable.setBounds(0, 0, getLineHeight(), getLineHeight());
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], eyeDrawable, drawables[3]);
        setPasswordVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The icon is always present, so any release inside the right padding toggles; returning
        // true stops the default handler.
        if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= getWidth() - getTotalPaddingRight()) {
            setPasswordVisible(!passwordVisible);
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void setPasswordVisible(boolean visible) {
        passwordVisible = visible;
        setTransformationMethod(visible ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        // 密文时图标变淡
        eyeDrawable.setAlpha(visible ? 255 : 100);
        // Puts the cursor back at the end after the transformation is swapped.
        setSelection(length());
    }
}
