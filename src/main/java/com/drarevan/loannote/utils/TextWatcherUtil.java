/*
 * Enables a button only while every one of a set of text fields holds text. One instance is
 * registered on each field by bindWatchers, and after any field's edit it re-reads all of them and
 * sets the button's enabled state; the button keeps whatever state it had until the first edit.
 */
package com.drarevan.loannote.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * 所有输入框都有内容时按钮才可点击
 */
public class TextWatcherUtil implements TextWatcher {

    private final View[] views;
    private final View button;

    public TextWatcherUtil(View[] views, View button) {
        this.views = views;
        this.button = button;
    }

    public static void bindWatchers(View[] views, TextWatcherUtil util) {
        for (View view : views) {
            ((TextView) view).addTextChangedListener(util);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // An empty views array leaves this true, so the button is enabled.
        boolean allFilled = true;
        for (View view : views) {
            if (TextUtils.isEmpty(((TextView) view).getText())) {
                allFilled = false;
                break;
            }
        }
        button.setEnabled(allFilled);
    }
}
