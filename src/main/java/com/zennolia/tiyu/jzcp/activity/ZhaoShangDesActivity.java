/*
 * Detail screen that reads an id string from the launching Intent, fetches one record for it, and
 * shows the record's title and content in the reused activity_chanping_des layout. The picture
 * view is hidden and a fixed heading label is set, so the screen shows only text. A network error
 * shows the no-network state, and a parse failure shows the error state.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.ZhaoShangDesBean;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 招商标题详情
 */

public class ZhaoShangDesActivity extends BaseActivity {
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_titlename)
    TextView tvTitleName;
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
        tvTitleName.setText("招商标题");
        // The shared layout's image is hidden because nothing in this screen ever loads a picture
        // into it.
        ivPic.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        showLoading();
        // The int id parameter of both callbacks shadows the id field, which is read only when
        // this request is built.
        OkHttpUtils.get().url("http://appserver.example/MobiSoft/News_Json").addParams("id", id).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNoNetwork();
            }

            @Override
            public void onResponse(String response, int id) {
                showContent();
                try {
                    ZhaoShangDesBean zhaoShangDesBean = GsonUtils.jsonToJavaBean(response, ZhaoShangDesBean.class);
                    tvTitle.setText(zhaoShangDesBean.getTitle());
                    tvDes.setText(zhaoShangDesBean.getContent());
                } catch (Exception e) {
                    // This runs after showContent, so a malformed response swaps the content view
                    // for the error state.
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
