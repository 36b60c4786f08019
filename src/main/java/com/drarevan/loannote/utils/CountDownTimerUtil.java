/*
 * Counts down on a TextView: each tick disables it and shows the whole seconds left, and the
 * finish re-enables it with a retry label; counting starts only once start() is called.
 */
package com.drarevan.loannote.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 获取验证码倒计时，期间按钮不可点击
 */
public class CountDownTimerUtil extends CountDownTimer {

    private final TextView view;

    public CountDownTimerUtil(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval);
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        view.setEnabled(false);
        // Integer division truncates, so 59800 ms left shows as 59s.
        view.setText(String.format("%ss", millisUntilFinished / 1000));
    }

    @Override
    public void onFinish() {
        view.setText("重新获取");
        view.setEnabled(true);
    }
}
