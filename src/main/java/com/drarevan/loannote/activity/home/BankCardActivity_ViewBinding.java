/*
 * Binds the seven views of BankCardActivity's layout into its fields and sends clicks on the scan
 * icon, the bank name text and the Next button to its single onViewClicked method. Each lookup
 * throws during construction if the id is missing or the view has another type. unbind nulls every
 * field, removes the three listeners kept in this object's fields and then clears target, so a
 * second call throws IllegalStateException.
 */
package com.drarevan.loannote.activity.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarevan.loannote.R;

public class BankCardActivity_ViewBinding<T extends BankCardActivity> implements Unbinder {
    protected T target;

    private View viewBtnNext;
    private View viewIvBtnBankNumber;
    private View viewTvBankName;

    @UiThread
    public BankCardActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEditBankCardName = Utils.findRequiredViewAsType(source, R.id.edit_bank_card_name, "field 'mEditBankCardName'", EditText.class);
        target.mTvIdcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'mTvIdcard'", EditText.class);
        target.mEditBankCardNumber = Utils.findRequiredViewAsType(source, R.id.edit_bank_card_number, "field 'mEditBankCardNumber'", EditText.class);
        // findRequiredView and castView are called separately because this view is needed both as
        // the field and as the holder of the listener. The description names both uses for the
        // error message.
        View view = Utils.findRequiredView(source, R.id.iv_btn_bank_number, "field 'mIvBtnBankNumber' and method 'onViewClicked'");
        target.mIvBtnBankNumber = Utils.castView(view, R.id.iv_btn_bank_number, "field 'mIvBtnBankNumber'", ImageView.class);
        viewIvBtnBankNumber = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName' and method 'onViewClicked'");
        target.mTvBankName = Utils.castView(view, R.id.tv_bank_name, "field 'mTvBankName'", TextView.class);
        viewTvBankName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvBankPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_bank_phone_number, "field 'mTvBankPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onViewClicked'");
        target.mBtnNext = Utils.castView(view, R.id.btn_next, "field 'mBtnNext'", Button.class);
        viewBtnNext = view;
        // The debouncing listener drops further clicks until the main thread has run its re-enable
        // post, so a double tap on Next submits only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEditBankCardName = null;
        target.mTvIdcard = null;
        target.mEditBankCardNumber = null;
        target.mIvBtnBankNumber = null;
        target.mTvBankName = null;
        target.mTvBankPhoneNumber = null;
        target.mBtnNext = null;

        // Listeners are removed through the views kept here, because the activity's fields were
        // nulled just above.
        viewIvBtnBankNumber.setOnClickListener(null);
        viewIvBtnBankNumber = null;
        viewTvBankName.setOnClickListener(null);
        viewTvBankName = null;
        viewBtnNext.setOnClickListener(null);
        viewBtnNext = null;

        this.target = null;
    }
}
