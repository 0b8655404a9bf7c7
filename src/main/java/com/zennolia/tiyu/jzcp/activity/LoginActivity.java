/*
 * Checks a phone number and password entered by the user and, on a match, records the login in
 * preferences and closes. Two account pairs are accepted: a fixed pair written in the code, and
 * the pair saved under the "phone" and "pwd" preference keys, which initData reads once when the
 * screen loads. Clicks on the login button are throttled before any checking. The register link
 * swaps this screen for the registration screen.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.PrefUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.zennolia.tiyu.jzcp.R;

/**
 * 描述:登录界面
 */

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private ImageView mClose;
    private EditText mEtPhoneNum;
    private EditText mEtPassword;
    private TextView mTv_register;
    private Button mBtLogin;
    private boolean mIsLogin;
    private String mRxPhone;
    private String mRxPwd;
    /**
     * Time in milliseconds of the last accepted login click. Starting at 0 lets the first click
     * through.
     */
    private long lastClickTime = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {

        mClose = (ImageView) findViewById(R.id.iv_close);
        mEtPhoneNum = (EditText) findViewById(R.id.et_phone);
        mEtPassword = (EditText) findViewById(R.id.et_password);
        mTv_register = (TextView) findViewById(R.id.tv_register);
        mBtLogin = (Button) findViewById(R.id.bt_login);

        mBtLogin.setOnClickListener(this);
        mTv_register.setOnClickListener(this);
        mClose.setOnClickListener(this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        mRxPhone = PrefUtils.getString(this, "phone", "");
        mRxPwd = PrefUtils.getString(this, "pwd", "");
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_login:
                long currentTime = System.currentTimeMillis();
                // A click counts only if more than 4000 ms have passed since the last accepted
                // one. For example, a click accepted at 10000 followed by one at 13000 gives 3000,
                // so the second is rejected. Rejected clicks do not move the window, and even
                // clicks that then fail the empty-field checks below start it.
                if(currentTime - lastClickTime > 4*1000){
                    lastClickTime = currentTime;
                }

                else {
                    Toast.makeText(LoginActivity.this, "请勿多次点击", Toast.LENGTH_LONG).show();
                    return;
                }

                String phone = mEtPhoneNum.getText().toString();
                String pwd = mEtPassword.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    Toast.makeText(LoginActivity.this, "请输入账号", Toast.LENGTH_LONG).show();
                    return;

                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(LoginActivity.this, "请输入密码", Toast.LENGTH_LONG).show();
                    return;

                }

                // The fixed pair is checked first, and its phone number is stored as the logged-in
                // name.
                if (phone.equals("13800000000") && pwd.equals("111111")) {
                    PrefUtils.putBoolean(this, "isLogin", true);
                    PrefUtils.putString(this, "name", "13800000000");
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    finish();
                } else if (phone.equals(mRxPhone) && pwd.equals(mRxPwd)) {
                    PrefUtils.putBoolean(this, "isLogin", true);
                    PrefUtils.putString(this, "name", mRxPhone);
                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(LoginActivity.this, "您输入的账号密码有误,请确认后重新输入", Toast.LENGTH_LONG).show();
                }

                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_register:
                Intent intent = new Intent(this, RegisterActivity.class);
                startActivity(intent);
                // Finishing here means backing out of registration does not return to this login
                // screen.
                finish();
                break;
            default:
                break;
        }

    }
}
