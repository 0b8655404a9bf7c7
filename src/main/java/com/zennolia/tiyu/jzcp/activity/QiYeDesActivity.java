/*
 * Shows one company's logo, name and description by fetching the Company_Json endpoint with the id
 * from the launching intent. It reuses the product detail layout and ChanPingDesBean for the
 * response. It also relabels the title caption so the same screen reads as a company page.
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
import com.zennolia.tiyu.jzcp.bean.ChanPingDesBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 描述:企业详情
 */

public class QiYeDesActivity extends BaseActivity {


    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_titlename)
    TextView tvTitleName;

    /**
     * Company id from the intent extra "id", passed as the request's id query parameter.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_chanping_des;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
    }

    @Override
    protected void initListener() {
        // The shared layout's caption is changed to the company-name label here, before any data
        // arrives.
        tvTitleName.setText("公司名称");

    }

    @Override
    protected void initData() {
        showLoading();
        OkHttpUtils
                .get()
                .url("http://api.example/MobiSoft/Company_Json")
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Content is shown before parsing, so a failure while parsing or binding
                        // still ends in the error state.
                        showContent();
                        try {
                            ChanPingDesBean qiYeDesBean = GsonUtils.jsonToJavaBean(response, ChanPingDesBean.class);
                            // The logo URL is the upload base path followed by the logo file name
                            // from the response.
                            Glide.with(QiYeDesActivity.this).load("http://api.example/MobiSoftManage/upload/" + qiYeDesBean.getLogo()).into(ivPic);
                            tvTitle.setText(qiYeDesBean.getTitle());
                            tvDes.setText(qiYeDesBean.getContent());
                        } catch (Exception e) {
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
