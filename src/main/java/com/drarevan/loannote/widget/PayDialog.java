/*
 * Shows a bottom payment sheet for one order and lets the user pay by bank card or account
 * balance, plus a second sheet to pick between them and a third to enter an SMS code or login
 * password. showPayDialog binds the views and wires the listeners, then loadPayTypes fetches the
 * payment-method info (cached in bankInfo for the life of the instance). updatePayView then picks
 * the default mode and is the only place the main sheet is shown. payMode is the shared state:
 * updatePayView, the balance-row tap and the picker all set it, updateModeView renders it, and the
 * confirm button hands it to the caller. showPayDialog must run before the other show methods,
 * since they use the context it stores.
 */
package com.drarevan.loannote.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.ChoosePayTypeAdapter;
import com.drarevan.loannote.api.ApiHelper;
import com.drarevan.loannote.bean.PayTypeBean;
import com.drarevan.loannote.utils.MoneyUtils;
import com.drarevan.loannote.utils.NumberUtils;
import com.drarevan.loannote.utils.RxHelper;
import com.drarevan.loannote.utils.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class PayDialog {
    /**
     * Each dialog is created on its first use and reused on later calls, so listeners are
     * re-attached on every show and replace the earlier ones.
     */
    private Dialog mainDialog;
    private Dialog payTypeDialog;
    private Dialog passwordDialog;
    private Context context;
    private ChoosePayTypeAdapter payTypeAdapter;
    private TextView amountText;
    private TextView orderDescText;
    private TextView payTypeText;
    private TextView amountDescText;
    private TextView balanceText;
    private TextView titleText;
    private RelativeLayout balanceLayout;
    private ImageView closeView;
    private ImageView arrowIcon;
    private Button confirmButton;

    /**
     * bankInfo is filled only by a successful fetch and is never cleared. payTypes is reset for
     * each order so the picker options are rebuilt against that order's amount.
     */
    private PayTypeBean.PayInfo payInfo;
    private PayTypeBean bankInfo;
    private List<PayTypeBean.PayType> payTypes;

    /**
     * The bank-card fee is amount × feeRate, raised to at least 2. For example, 500 gives 1.0, so
     * the fee is 2; 2000 gives 4.
     */
    private float feeRate = 0.002f;
    /**
     * These same values go to onPayBtnClick and to the adapter's selectByType.
     */
    private int payMode; //1 使用银行卡付款 2 账户余额付款
    /**
     * showPayDialog does not reset this, so once showPayWithMode sets it to true, later
     * showPayDialog calls on the same instance stay bank-only.
     */
    private boolean bankOnly;//是否仅允许使用银行卡

    public PayDialog() {
    }

    public static PayDialog newInstance() {
        return new PayDialog();
    }

    public void showPayWithMode(Context context, boolean bankOnly, PayTypeBean.PayInfo payInfo, onPayBtnClickListener listener) {
        // Must be set before showPayDialog, because updatePayView reads it to decide whether the
        // picker is reachable.
        this.bankOnly = bankOnly;
        showPayDialog(context, payInfo, listener);
    }

    public void showPayDialog(Context context, PayTypeBean.PayInfo payInfo, onPayBtnClickListener listener) {
        this.context = context;
        this.payInfo = payInfo;
        // Forces showPayTypeDialog to rebuild the options, whose enabled state depends on this
        // order's amount.
        payTypes = null;
        if (mainDialog == null) {
            mainDialog = new Dialog(context, R.style.CommonDialogStyle);
            mainDialog.setContentView(R.layout.dialog_pay);
        }
        // The context must be an Activity, or this cast throws.
        DialogUtils.adjustDialogPosition((Activity) context, mainDialog);

        closeView = mainDialog.findViewById(R.id.iv_close);
        amountText = mainDialog.findViewById(R.id.tv_amount);
        orderDescText = mainDialog.findViewById(R.id.tv_order_desp);
        payTypeText = mainDialog.findViewById(R.id.tv_pay_type);
        amountDescText = mainDialog.findViewById(R.id.tv_amount_desp);
        arrowIcon = mainDialog.findViewById(R.id.iv_icon_right);
        balanceLayout = mainDialog.findViewById(R.id.rl_user_balance);
        balanceText = mainDialog.findViewById(R.id.tv_user_balance);
        confirmButton = mainDialog.findViewById(R.id.btn_borrow);
        titleText = mainDialog.findViewById(R.id.tv_pay_title);

        // Switches to balance mode. The row is visible only in bank mode when the balance covers
        // the amount and bankOnly is false.
        balanceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payMode = 2;
                updateModeView();
            }
        });

        // The header shows the raw amount, not MoneyUtils.formatMoney output.
        amountText.setText(String.format("¥%s", payInfo.getAmount()));
        titleText.setText(payInfo.getTitle());
        Window mWindow = mainDialog.getWindow();
        if (mWindow != null) {
            //设置动画
            mWindow.setWindowAnimations(R.style.DialogBottomInOut);
        }

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainDialog.dismiss();
            }
        });

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes whatever payMode holds at the moment of the tap; it is 0 if no mode has
                // been chosen yet.
                listener.onPayBtnClick(payMode);
            }
        });

        // The sheet is not shown here; it appears only once updatePayView runs with payment info
        // available.
        loadPayTypes();
    }

    /**
     * Passing false disables the button and shows an in-progress label; passing true restores it.
     * Before showPayDialog has bound the button, this does nothing.
     */
    public void setConfirmState(boolean state) {
        if (confirmButton != null) {
            if (state) {
                confirmButton.setBackgroundResource(R.drawable.bg_btn_nromal);
                confirmButton.setText("确认支付");
                confirmButton.setTextColor(Color.WHITE);
            } else {
                confirmButton.setBackgroundResource(R.drawable.bg_btn_disable);
                confirmButton.setText("确认中...");
                confirmButton.setTextColor(Color.WHITE);
            }
            confirmButton.setEnabled(state);
        }
    }

    /**
     * Opened from the pay-type row, which updatePayView makes clickable only when bankOnly is
     * false.
     */
    public void showPayTypeDialog() {
        if (payTypeDialog == null) {
            payTypeAdapter = new ChoosePayTypeAdapter();
            payTypeDialog = new Dialog(context, R.style.CommonDialogStyle);
            payTypeDialog.setContentView(R.layout.dialog_chosee_pay_type);
        }
        DialogUtils.adjustDialogPosition((Activity) context, payTypeDialog);

        ImageView closeIcon = payTypeDialog.findViewById(R.id.iv_close);
        RecyclerView recyclerView = payTypeDialog.findViewById(R.id.recyclerivew);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(payTypeAdapter);
        Window mWindow = payTypeDialog.getWindow();
        if (mWindow != null) {
            //设置动画
            mWindow.setWindowAnimations(R.style.DialogBottomInOut);
        }

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payTypeDialog.dismiss();
            }
        });

        // Without both the fetched info and the order, the picker is never shown.
        if (EmptyUtils.isEmpty(bankInfo) || EmptyUtils.isEmpty(payInfo)) return;

        // The option list is built on each order's first open and cached. Its checked flags reflect
        // payMode at that time, so selectByType below re-applies the current mode on every open.
        if (EmptyUtils.isEmpty(payTypes)) {
            payTypes = new ArrayList<>();
            PayTypeBean.PayType deposit = new PayTypeBean.PayType();
            deposit.setTitle(String.format("账户余额(%s)", bankInfo.getBalance()));
            deposit.setChecked(payMode == 2);
            // The balance option is enabled only when the balance covers the amount.
            deposit.setInEnable(payInfo.getAmount() <= NumberUtils.parse(bankInfo.getBalance()));
            payTypes.add(deposit);

            PayTypeBean.PayType bankPay = new PayTypeBean.PayType();
            bankPay.setTitle(String.format("%s(%s)", bankInfo.getBankName(), bankInfo.getTailNumber()));
            bankPay.setChecked(payMode == 1);
            bankPay.setInEnable(true);
            payTypes.add(bankPay);
        }

        payTypeAdapter.setItems(payTypes);
        // The adapter decides which type the tapped row maps to. payMode is read back from it, and
        // the main sheet is then redrawn through updateModeView.
        payTypeAdapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                payTypeAdapter.selectIndex(position);
                payTypeDialog.dismiss();
                payMode = payTypeAdapter.getSelectedType();
                updateModeView();
            }
        });

        // Without this, the checked row would reflect the mode at the time the list was built, not
        // the current one.
        payTypeAdapter.selectByType(payMode);

        payTypeDialog.show();
    }

    public interface onEtPassWordBtnClickListener {
        void onEtPassWordBtnClick(int action, String verificationCode);
    }

    /**
     * action 1 titles the sheet for an SMS code and action 2 for the login password. Any other
     * value leaves the title as it was. On confirm, the action and the trimmed input go back to
     * the caller.
     */
    public void showPasswordDialog(int action, onEtPassWordBtnClickListener listener) {
        if (passwordDialog == null) {
            passwordDialog = new Dialog(context, R.style.CommonDialogStyle);
            passwordDialog.setContentView(R.layout.dialog_edit_password);
        }
        DialogUtils.adjustDialogPosition((Activity) context, passwordDialog);
        Window mWindow = passwordDialog.getWindow();
        if (mWindow != null) {
            //设置动画
            mWindow.setWindowAnimations(R.style.DialogBottomInOut);
        }

        final EditText passwordEdit = passwordDialog.findViewById(R.id.et_password);
        ImageView closeIcon = passwordDialog.findViewById(R.id.iv_close);
        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                passwordDialog.dismiss();
            }
        });

        TextView titleView = passwordDialog.findViewById(R.id.tv_dialog_title);

        Button button = passwordDialog.findViewById(R.id.btn_borrow);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEtPassWordBtnClick(action, passwordEdit.getText().toString().trim());
            }
        });

        if (action == 1) {
            titleView.setText("请输入短信验证码");
        } else if (action == 2) {
            titleView.setText("请输入登录密码");
        }
        passwordDialog.show();
    }

    public interface onPayBtnClickListener {
        void onPayBtnClick(int type);
    }

    /**
     * Only the first showPayDialog per instance hits the network; after that the cached bankInfo
     * is used directly. If the call fails, or returns an empty result, the main sheet is never
     * shown, and a failure only produces a toast.
     */
    private void loadPayTypes() {
        if (EmptyUtils.isEmpty(bankInfo)) {
            ApiHelper.getApi().getPaymentMethods()
                    .compose(RxHelper.SchedulersHelper.ioToMain())
                    .subscribe(new RxSubscriber<PayTypeBean>() {
                        @Override
                        protected void onSuccess(PayTypeBean payTypeBean) {
                            if (!EmptyUtils.isEmpty(payTypeBean)) {
                                bankInfo = payTypeBean;
                                updatePayView();
                            }
                        }

                        @Override
                        protected void onFailure(String message) {
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        protected void hideLoading() {
                        }
                    });
        } else {
            updatePayView();
        }
    }

    /**
     * Chooses the default mode: bank card when the amount exceeds the balance, otherwise balance
     * (an equal amount counts as covered). For example, amount 300 with balance "200" gives bank
     * mode with fee max(0.6, 2) = 2, so the description shows a deduction of 302 and a fee of 2;
     * with balance "500" it shows balance mode.
     */
    private void updatePayView() {
        if (EmptyUtils.isEmpty(payInfo)) return;

        if (!bankOnly) {
            payTypeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPayTypeDialog();
                }
            });
            arrowIcon.setVisibility(View.VISIBLE);
            if (payInfo.getAmount() > NumberUtils.parse(bankInfo.getBalance())) {
                payMode = 1;
                float fee = payInfo.getAmount() * feeRate;
                if (fee < 2) {
                    fee = 2;
                }
                payTypeText.setText(String.format("%s(%s)", bankInfo.getBankName(), bankInfo.getTailNumber()));
                amountDescText.setVisibility(View.VISIBLE);
                if (payInfo.isFree()) {
                    amountDescText.setText(String.format("实际扣款%s元，免手续费", MoneyUtils.formatMoney(payInfo.getAmount())));
                } else {
                    amountDescText.setText(String.format("实际扣款%s元，含手续费%s元", MoneyUtils.formatMoney(payInfo.getAmount() + fee), MoneyUtils.formatMoney(fee)));
                }
                // Both default branches hide the balance row; only updateModeView can show it.
                balanceLayout.setVisibility(View.GONE);
            } else {
                payMode = 2;
                payTypeText.setText("账户余额");
                amountDescText.setVisibility(View.INVISIBLE);
                balanceLayout.setVisibility(View.GONE);
            }
        } else {
            arrowIcon.setVisibility(View.GONE);
            payMode = 1;
            // Removing the listener keeps the picker from opening in bank-only mode.
            payTypeText.setOnClickListener(null);
            payTypeText.setText(String.format("%s(%s)", bankInfo.getBankName(), bankInfo.getTailNumber()));
            // updateModeView hides the balance row here because bankOnly is true.
            updateModeView();
        }
        orderDescText.setText(payInfo.getOrderInfo());
        mainDialog.show();
    }

    /**
     * Redraws the sheet for the current payMode. It is called from the balance-row tap, the picker
     * and the bank-only path. A payMode other than 1 or 2 leaves the views untouched.
     */
    private void updateModeView() {
        if (EmptyUtils.isEmpty(payInfo)) return;

        if (payMode == 1) {
            float fee = payInfo.getAmount() * feeRate;
            if (fee < 2) {
                fee = 2;
            }
            payTypeText.setText(String.format("%s(%s)", bankInfo.getBankName(), bankInfo.getTailNumber()));
            amountDescText.setVisibility(View.VISIBLE);
            // Free orders show the bare amount even though the fee has already been computed.
            if (payInfo.isFree()) {
                amountDescText.setText(String.format("实际扣款%s元，免手续费", MoneyUtils.formatMoney(payInfo.getAmount())));
            } else {
                amountDescText.setText(String.format("实际扣款%s元，含手续费%s元", MoneyUtils.formatMoney(payInfo.getAmount() + fee), MoneyUtils.formatMoney(fee)));
            }
            // 余额不足不展示余额
            if (payInfo.getAmount() > NumberUtils.parse(bankInfo.getBalance())) {
                balanceLayout.setVisibility(View.GONE);
            } else {
                balanceLayout.setVisibility(bankOnly ? View.GONE : View.VISIBLE);
            }
        } else if (payMode == 2) {
            payTypeText.setText("账户余额");
            amountDescText.setVisibility(View.INVISIBLE);
            balanceLayout.setVisibility(View.GONE);
        }
    }
}
