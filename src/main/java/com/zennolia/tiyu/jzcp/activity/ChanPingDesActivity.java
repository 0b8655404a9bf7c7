/*
 * Fetches one news item by the ID from the "id" extra and fills a title, an image and a text body
 * from the JSON response. initView stores the ID and initData sends the GET. The success callback
 * switches to the content view before parsing, and a parse or binding exception then replaces it
 * with the error view. A failed request shows the no-network view.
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

public class ChanPingDesActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_des)
    TextView tvDes;
    /**
     * String item ID in the form ChanPingActivity sends it, passed unchanged as the id query
     * parameter.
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

    }

    @Override
    protected void initData() {
        showLoading();
        OkHttpUtils
                .get()
                .url("http://appserver.1035.mobi/MobiSoft/News_Json")
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        showContent();
                        try {
                            ChanPingDesBean chanPingDesBean = GsonUtils.jsonToJavaBean(response, ChanPingDesBean.class);
                            // The logo file name is resolved against the same upload base URL that
                            // ChanPingActivity uses for list thumbnails.
                            Glide.with(ChanPingDesActivity.this)
                                    .load("http://appserver.1035.mobi/MobiSoftManage/upload/" + chanPingDesBean.getLogo())
                                    .into(ivPic);
                            tvTitle.setText(chanPingDesBean.getTitle());
                            tvDes.setText(chanPingDesBean.getContent());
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
