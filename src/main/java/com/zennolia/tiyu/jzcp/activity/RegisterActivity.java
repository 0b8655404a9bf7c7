/*
 * Registers one account in the preferences, refusing empty fields, then opens LoginActivity and
 * closes this screen. The page hooks stay empty because the layout and the Butter Knife bindings
 * do all the setup.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.PrefUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.zennolia.tiyu.jzcp.R;

/**
 * 注册: keeps the account under "phone" and "pwd", which LoginActivity accepts.
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_password)
    EditText etPassword;

    @Override
    protected int setLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("注册");
    }

    @OnClick(R.id.bt_register)
    public void onViewClicked() {
        // Read only at the tap, so the values are whatever the fields hold then.
        String phone = etPhone.getText().toString();
        String pwd = etPassword.getText().toString();
        // Empty fields are refused as LoginActivity refuses them.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_LONG).show();
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            return;
        }
        // Writing the keys again replaces any account registered before, so only one account is
        // kept at a time.
        PrefUtils.putString(this, "phone", phone);
        PrefUtils.putString(this, "pwd", pwd);
        Toast.makeText(this, "注册成功", Toast.LENGTH_LONG).show();
        // startActivity(Class) is the BaseActivity helper; finish takes this screen off the back
        // stack, so back from login does not return here.
        startActivity(LoginActivity.class);
        finish();
    }
}
