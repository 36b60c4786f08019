/*
 * Lets the user pick who can see something: everyone, nobody, or one chosen friend. The result is
 * returned to the caller. The starting type and friend come from the intent, and the three rows
 * show the selection through updateOpenSelection. Choosing the single-friend row opens
 * ChooseFriendActivity for a result, and the right-hand text returns the type plus the friend.
 * Both back routes, the arrow and the system key, ask for confirmation and finish without setting
 * a result.
 */
package com.drarevan.loannote.activity.mine;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sylaren.lib.baseui.activity.BaseActivity;
import com.sylaren.lib.baseui.utils.EmptyUtils;
import com.drarevan.loannote.R;
import com.drarevan.loannote.bean.FriendList;
import com.drarevan.loannote.widget.DialogUtils;

public class SetOpenActivity extends BaseActivity {

    @BindView(R.id.iv_is_open)
    ImageView mIvIsOpen;
    @BindView(R.id.ll_is_open)
    LinearLayout mLlIsOpen;
    @BindView(R.id.iv_is_close)

    ImageView mIvIsClose;
    @BindView(R.id.ll_is_close)
    LinearLayout mLlIsClose;
    @BindView(R.id.iv_is_some_open)
    ImageView mIvIsSomeOpen;
    @BindView(R.id.tv_open_name)
    TextView mTvOpenName;
    @BindView(R.id.ll_is_some_open)
    LinearLayout mLlIsSomeOpen;

    private int openType = 1;// 2某个人能看 1 全部 0 屏蔽 默认1
    private FriendList.FriendBean friendBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_open;
    }

    @Override
    protected void initViews(View rootView) {
        titleView.setText("谁可以看");
        rightTextView.setText("完成");
        setDefaultBackEnabled(false);

        friendBean = getIntent().getParcelableExtra("friend");
        // A missing extra defaults to 1, everyone.
        openType = getIntent().getIntExtra("openType", 1);
        rightTextView.setTextColor(getResources().getColor(R.color.color_orange_ff7d00));
        initOpenSelection();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the friend picker. A cancelled pick keeps the previous friend, while
        // openType has already become 2.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 1) {
                friendBean = data.getParcelableExtra("friend");
                mTvOpenName.setText(friendBean.getName());
            }
        }
    }

    @OnClick({R.id.ll_is_open, R.id.ll_is_close, R.id.ll_is_some_open, R.id.tv_right, R.id.iv_back})
    public void onViewClicked(View view) {
        // Icons update before the switch on every click. The save and back ids match no case in
        // updateOpenSelection, so the icons stay as they are.
        updateOpenSelection(view.getId());
        switch (view.getId()) {
            case R.id.ll_is_open:
                openType = 1;
                break;
            case R.id.ll_is_close:
                openType = 0;
                break;
            case R.id.ll_is_some_open:
                openType = 2;
                // The current friend, if any, is passed as "friendBean". The reply arrives in
                // onActivityResult.
                Intent intent = new Intent(this, ChooseFriendActivity.class);
                if (!EmptyUtils.isEmpty(friendBean)) {
                    intent.putExtra("friendBean", friendBean);
                }
                startActivityForResult(intent, 1);
                break;
            case R.id.tv_right:
                Intent data = new Intent();
                data.putExtra("openType", openType);
                // Saving the single-friend choice requires a picked friend. Without one, the
                // screen stays open with a toast.
                if (openType == 2) {
                    if (EmptyUtils.isEmpty(friendBean)) {
                        showToast("请选择可见的好友");
                        return;
                    }
                    data.putExtra("friend", friendBean);
                }
                setResult(RESULT_OK, data);
                finish();
                break;
            case R.id.iv_back:
                showExitDialog();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * On confirm the activity finishes without calling setResult, so the caller gets no saved
     * choice.
     */
    private void showExitDialog() {
        DialogUtils.getInstance().showTipsDialog(self, "您尚未保存，确定退出吗", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Maps the incoming openType to its row's icon. A value outside 0 to 2 leaves every icon as
     * the layout set it.
     */
    private void initOpenSelection() {
        if (openType == 0) {
            updateOpenSelection(R.id.ll_is_close);
        } else if (openType == 1) {
            updateOpenSelection(R.id.ll_is_open);
        } else if (openType == 2) {
            updateOpenSelection(R.id.ll_is_some_open);
            if (!EmptyUtils.isEmpty(friendBean)) {
                mTvOpenName.setText(friendBean.getName());
            }
        }

    }

    /**
     * Gives the row for viewId the selected icon and the other two the normal one, so at most one
     * row looks chosen.
     */
    private void updateOpenSelection(int viewId) {
        switch (viewId) {
            case R.id.ll_is_open:
                mIvIsOpen.setImageResource(R.mipmap.ic_item_select);
                mIvIsClose.setImageResource(R.mipmap.ic_item_normal);
                mIvIsSomeOpen.setImageResource(R.mipmap.ic_item_normal);
                break;
            case R.id.ll_is_close:
                mIvIsOpen.setImageResource(R.mipmap.ic_item_normal);
                mIvIsClose.setImageResource(R.mipmap.ic_item_select);
                mIvIsSomeOpen.setImageResource(R.mipmap.ic_item_normal);
                break;
            case R.id.ll_is_some_open:
                mIvIsOpen.setImageResource(R.mipmap.ic_item_normal);
                mIvIsClose.setImageResource(R.mipmap.ic_item_normal);
                mIvIsSomeOpen.setImageResource(R.mipmap.ic_item_select);
                break;
        }
    }


}
