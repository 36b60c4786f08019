/*
 * Builds and shows modal dialogs from layout resources, all with CommonDialogStyle, and wires
 * their buttons either to caller listeners or to dismissal. A lazily created singleton keeps the
 * most recently shown dialog in its dialog field so that dismissDialog can close it;
 * showQqServiceDialog keeps its dialog local, so dismissDialog cannot reach it. Static helpers
 * bind dismiss-on-click handlers, widen and offset a dialog window, and launch a view intent for a
 * URI. Methods that call adjustDialogPosition cast their context to Activity, so they need an
 * Activity.
 */
package com.drarevan.loannote.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.sylaren.lib.baseui.refresh.BaseRvAdapter;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.adapter.ChooseLoanUserDialogAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DialogUtils {
    /**
     * Replaced by each show call except showQqServiceDialog, without dismissing the previous
     * dialog.
     */
    private Dialog dialog;
    private DialogUtils() {
    }

    private static DialogUtils instance ;

    /**
     * Created on the first call and returned from then on, so every caller shares the same dialog
     * field.
     */
    public static DialogUtils getInstance() {
        if (instance == null)
            instance = new DialogUtils();
        return instance;
    }
    public void showQqServiceDialog(final Context context) {
        final Dialog dialog = new Dialog(context , R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_qq_service);
        // The cast means passing a non-Activity context throws ClassCastException.
        adjustDialogPosition((Activity)context ,dialog);
        View clickView = dialog.findViewById(R.id.tv_dialog_cancel);
        bindDismissClick(clickView ,dialog);
        // Each of the three rows opens a different chat URI through openQq; tapping one does not
        // dismiss the dialog.
        dialog.findViewById(R.id.tv_services_borrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQq(context,"mqqwpa://im/chat?chat_type=wpa&uin=10001");
            }
        });
        dialog.findViewById(R.id.tv_after_borrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               openQq(context,"mqqwpa://im/chat?chat_type=wpa&uin=10002");
            }
        });
        dialog.findViewById(R.id.tv_before_borrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openQq(context, "mqqwpa://im/chat?chat_type=wpa&uin=10003");
            }
        });
        dialog.show();
    }

    public void showNoAuthDialog(Context context , final View.OnClickListener listener) {
        dialog = new Dialog(context ,R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_no_auth);
        ImageView clickView = dialog.findViewById(R.id.iv_close);
        ImageView toAuthView = dialog.findViewById(R.id.iv_btn);
        toAuthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Dismisses first, then passes the tapped view to the listener; a null listener
               // makes this click throw.
               dialog.dismiss();
               listener.onClick(v);
            }
        });
        bindDismissClick(clickView ,dialog);
        dialog.show();

    }

    public void showTipsDialog(Context context , String title , final View.OnClickListener listener) {
        dialog = new Dialog(context ,R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_tips);
        TextView tipView = dialog.findViewById(R.id.tv_tips);
        tipView.setText(title);
        TextView disView = dialog.findViewById(R.id.tv_dialog_cancel);
        TextView okView = dialog.findViewById(R.id.tv_dialog_ok );
        disView.setVisibility(View.VISIBLE);
        bindDismissClick(disView, dialog);
        // Cancel dismisses in both branches. With no listener, cancel is hidden and OK only
        // dismisses; otherwise OK just runs the listener and the dialog stays open until the
        // caller closes it, for example through dismissDialog.
        if (listener==null) {
            disView.setVisibility(View.GONE);
            bindDismissClick(okView ,dialog);
        } else {
            okView.setOnClickListener(listener);
        }
        dialog.show();
    }
    public void showBackDialog(Context context , String title , final View.OnClickListener listener) {
        dialog = new Dialog(context ,R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.show_back_dialog_tips);
        TextView tipView = dialog.findViewById(R.id.tv_tips);
        tipView.setText(title);
        TextView disView = dialog.findViewById(R.id.tv_dialog_cancel);
        TextView okView = dialog.findViewById(R.id.tv_dialog_ok );
        ImageView mClose = dialog.findViewById(R.id.close_btn);
        // OK only runs the listener and leaves the dialog open, while cancel and the close icon
        // both dismiss.
        okView.setOnClickListener(listener);
        bindDismissClicks(disView, mClose,dialog);
        dialog.show();
    }
    public void showOkDialog(Context context , String title ) {
        dialog = new Dialog(context ,R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.show_ok_dialog_tips);
        TextView tipView = dialog.findViewById(R.id.tv_tips);
        tipView.setText(title);
        TextView disView = dialog.findViewById(R.id.tv_dialog_cancel);
        ImageView mClose = dialog.findViewById(R.id.close_btn);
        // No action button is wired; both the cancel text and the close icon only dismiss.
        bindDismissClicks(disView, mClose,dialog);
        dialog.show();
    }

    public void showCustomDialog(Context context, String title, View.OnClickListener mNegativeClick,
                                 View.OnClickListener mPositiveListener, String negativeBtnText, String positiveBtnText) {
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.show_custom_dialog_tips);
        TextView tipView = dialog.findViewById(R.id.tv_tips);
        tipView.setText(title);
        TextView disView = dialog.findViewById(R.id.tv_left);
        // Both buttons get the caller's listeners directly with no automatic dismissal, so those
        // listeners must close the dialog themselves, for example through dismissDialog.
        disView.setOnClickListener(mNegativeClick);
        disView.setText(negativeBtnText);
        TextView okView = dialog.findViewById(R.id.tv_right);
        okView.setOnClickListener(mPositiveListener);
        okView.setText(positiveBtnText);
        // A button is hidden when EmptyUtils.isEmpty reports its label empty; its listener stays
        // attached, but a GONE view cannot be tapped.
        disView.setVisibility(EmptyUtils.isEmpty(negativeBtnText) ? View.GONE : View.VISIBLE);
        okView.setVisibility(EmptyUtils.isEmpty(positiveBtnText) ? View.GONE : View.VISIBLE);
        dialog.show();
    }

    public void showChooseLoanDialog(Context context, final onChooseLoanListener listener) {
        dialog = new Dialog(context, R.style.CommonDialogStyle);
        dialog.setContentView(R.layout.dialog_choose_loan_user);
        final ChooseLoanUserDialogAdapter adapter = new ChooseLoanUserDialogAdapter();
        List<ChooseLoanUserDialogAdapter.ChooseLoanUserBean> mList = new ArrayList<>();

        // One entry is made per string in the choose_loan_user array, and only the first is
        // checked, so a name is selected from the start.
        List<String> mUserName = Arrays.asList(context.getResources().getStringArray(R.array.choose_loan_user));
        for (int i = 0; i < mUserName.size(); i++) {
            ChooseLoanUserDialogAdapter.ChooseLoanUserBean userBean = new ChooseLoanUserDialogAdapter.ChooseLoanUserBean();
            userBean.setName(mUserName.get(i));
            userBean.setChecked(i == 0);
            mList.add(userBean);
        }
        adapter.setItems(mList);
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Tapping only moves the adapter's selection; the choice is read when the button
                // is pressed.
                adapter.setSelectedIndex(position);
            }
        });

        ImageView mCloseView = dialog.findViewById(R.id.iv_close);
        bindDismissClick(mCloseView, dialog);

        RecyclerView loanListView = dialog.findViewById(R.id.recyclerivew);
        // Items are laid out three per row.
        loanListView.setLayoutManager(new GridLayoutManager(context, 3));
        loanListView.setNestedScrollingEnabled(false);
        loanListView.setHasFixedSize(true);
        loanListView.setAdapter(adapter);
        adjustDialogPosition((Activity) context, dialog);

        Button btn = dialog.findViewById(R.id.btn_borrow);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the adapter's selected name, then dismissDialog closes whatever the
                // field holds, which is this dialog unless another show call replaced it first.
                listener.onLoanUserChosen(adapter.getSelectedName());
                dismissDialog();
            }
        });
        Window window = dialog.getWindow();
        // getWindow can return null, so the DialogBottomInOut animation is set only when a window
        // exists.
        if (window != null) {
            window.setWindowAnimations(R.style.DialogBottomInOut);
        }
        dialog.show();
    }
    public interface onChooseLoanListener {
        void onLoanUserChosen(String name);
    }

    /**
     * Null-safe, and closes only the dialog most recently stored in the field.
     */
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /***
     * 绑定点击事件，当点击时dialog消失
     */
    public static void bindDismissClick(View view ,
                                         final Dialog dialog) {
        // The listener captures this dialog, so it dismisses that same dialog even after the
        // singleton's field changes.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /***
     * 绑定点击事件，当点击时dialog消失
     */
    public static void bindDismissClicks(View leftView, View closeView,final Dialog dialog) {
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        leftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 调整dialog的位置
     */
    public static void adjustDialogPosition(Activity activity, Dialog dialog) {
        // Sets the window's y offset to the full display height and its width to MATCH_PARENT,
        // then applies both through onWindowAttributesChanged; the dialog must already have a
        // window.
        WindowManager.LayoutParams mParams = dialog.getWindow().getAttributes();
        mParams.y = activity.getWindowManager().getDefaultDisplay().getHeight();
        mParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.onWindowAttributesChanged(mParams);
    }

    private static void openQq(Context context, String url) {
        // Any failure to start the activity, such as no app handling the URI, is caught and
        // ignored, so the tap does nothing.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
