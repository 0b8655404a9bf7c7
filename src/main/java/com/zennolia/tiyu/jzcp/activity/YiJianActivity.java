/*
 * Feedback screen: on submit it reads the text box, rejects empty or whitespace-only input with a
 * prompt, and otherwise shows a thank-you toast and closes.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.SingleToast;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.app.itssky.mylibrary.views.XToast;
import com.zennolia.tiyu.jzcp.R;

/**
 * 意见反馈
 */

public class YiJianActivity extends BaseActivity {


    @BindView(R.id.et_idea)
    EditText etIdea;
    @BindView(R.id.bt_submit)
    Button btSubmit;

    @Override
    protected int setLayout() {
        return R.layout.activity_yi_jian;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("意见反馈");
    }


    @OnClick(R.id.bt_submit)
    public void onViewClicked() {
        // trim() makes input of only spaces count as empty in the check below.
        String idea = etIdea.getText().toString().trim();
        if (TextUtils.isEmpty(idea)) {
            // Empty input shows the same prompt through two toast helpers and keeps the screen
            // open so the user can type.
            SingleToast.toast(getBaseContext(), "请输入投诉或建议");
            XToast.info("请输入投诉或建议");
        } else {
            XToast.success("感谢您的反馈!");
            // finish() returns to the previous screen without setting a result.
            finish();
        }
    }
}
