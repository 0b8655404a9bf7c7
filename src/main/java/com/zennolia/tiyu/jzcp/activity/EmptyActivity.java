/*
 * Placeholder screen whose message and toolbar title depend on the "type" string extra. The codes
 * "1" through "7" each map to their own empty-state text and title. initData and initToolbar each
 * read the extra and switch on it separately.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.widget.TextView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.zennolia.tiyu.jzcp.R;

public class EmptyActivity extends BaseActivity {

    private TextView mTv_name;
    private String mType;

    @Override
    protected int setLayout() {
        return R.layout.activity_empty;
    }

    @Override
    public void initView() {
        // This field must be set before initData writes the message into it.
        mTv_name = (TextView) findViewById(R.id.tv_name);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        mType = getIntent().getStringExtra("type");
        // A switch on a String calls hashCode on it, so a missing "type" extra (null) throws a
        // NullPointerException. A value outside "1" to "7" matches no case and keeps the layout's
        // text.
        switch (mType) {
            case "1":
                mTv_name.setText("您还没有任何收藏哦");
                break;
            case "2":
                mTv_name.setText("您还没有发布任何动态哦");
                break;
            case "3":
                mTv_name.setText("目前没有任何消息哦");
                break;
            case "4":
                mTv_name.setText("您还没有加入任何圈子哦");
                break;
            case "5":
                mTv_name.setText("暂时没有访客来看你");
                break;
            case "6":
                mTv_name.setText("您还没有任何评论哦");
                break;
            case "7":
                mTv_name.setText("暂时没有任何记录");
                break;

        }
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        // The extra is read again here instead of reusing the value from initData, so the title
        // does not depend on which hook runs first. The same null rule applies.
        mType = getIntent().getStringExtra("type");
        switch (mType) {
            case "1":
                toolbarHelper.setTitle("我的收藏");
                break;
            case "2":
                toolbarHelper.setTitle("我的动态");
                break;
            case "3":
                toolbarHelper.setTitle("我的消息");
                break;
            case "4":
                toolbarHelper.setTitle("我的加入");
                break;
            case "5":
                toolbarHelper.setTitle("我的访客");
                break;
            case "6":
                toolbarHelper.setTitle("我的评论");
                break;
            case "7":
                toolbarHelper.setTitle("联系记录");
                break;
        }
    }
}
