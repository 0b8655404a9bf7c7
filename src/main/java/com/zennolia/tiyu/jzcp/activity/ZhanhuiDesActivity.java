/*
 * Exhibition detail screen: it takes an id string from the launching Intent and requests one
 * record for it. It then fills the picture, title, date range and description from the parsed
 * ZhanhuiDesBean. A network failure shows the no-network state, and a parse or binding failure
 * shows the error state. initData relies on initView having read id first.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.ZhanhuiDesBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 展会详情
 */

public class ZhanhuiDesActivity extends BaseActivity {

    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_des)
    TextView tvDes;
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_zhanhui_des;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showLoading();
        // Inside the callbacks the int parameter id shadows the field, so the field's value is
        // read only when this request is built.
        OkHttpUtils.get().url("http://appserver.example/MobiSoft/Show_Json").addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNoNetwork();
            }

            @Override
            public void onResponse(String response, int id) {
                showContent();
                try {
                    ZhanhuiDesBean zhanhuiDesBean = GsonUtils.jsonToJavaBean(response, ZhanhuiDesBean.class);
                    Glide.with(ZhanhuiDesActivity.this).load("http://appserver.example/MobiSoftManage/upload/" + zhanhuiDesBean.getLogo()).into(ivPic);
                    tvTitle.setText(zhanhuiDesBean.getTitle());
                    // A tilde joins the start and end times; starttime "A" and endtime "B" display
                    // as "A~B".
                    tvTime.setText(zhanhuiDesBean.getStarttime() + "~" + zhanhuiDesBean.getEndtime());
                    tvDes.setText(zhanhuiDesBean.getContent());
                } catch (Exception e) {
                    // Any exception from parsing or from the setters lands here after showContent
                    // has already run, so the error state replaces the content view.
                    showError();
                }
            }
        });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("详细信息");
    }
}
