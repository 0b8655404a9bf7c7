/*
 * Static screen that shows the about layout under a fixed toolbar title; its view, listener and
 * data hooks are empty, so everything visible comes from the layout.
 */
package com.zennolia.tiyu.jzcp.activity;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.zennolia.tiyu.jzcp.R;

public class AboutActivity extends BaseActivity {
    @Override
    protected int setLayout() {
        return R.layout.activity_about;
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
        toolbarHelper.setTitle("关于我们");
    }
}
