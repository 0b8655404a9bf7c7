/*
 * Loads page 1, with a page size of 15, of news items for the category ID received through the
 * intent, and lists them with title, description and logo. Instead of filling a shared list, it
 * builds a new adapter inside the response callback, through initAdapter, over the parsed list
 * itself. Tapping a row opens ChanPingDesActivity with that item's iid as a string extra. The
 * toolbar title comes from the "titleName" extra.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.ChanPingListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

public class ChanPingActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Category ID from the "id" string extra, sent unchanged as the id query parameter. It is null
     * when the extra is missing.
     */
    private String id;

    @Override
    protected int setLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // On success showLoading is followed by showContent, and on failure by showNoNetwork. The
        // RecyclerView has no adapter until a response parses.
        showLoading();
        OkHttpUtils
                .get()
                .url("http://appserver.1035.mobi/MobiSoft/News_List")
                .addParams("id",id)
                .addParams("size","15")
                .addParams("page","1")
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
                            // The body is parsed as a bare JSON array of items. showContent has
                            // already run at this point, so any exception from parsing or adapter
                            // setup replaces the content view with the error view.
                            ArrayList<ChanPingListBean> chanPingListBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, ChanPingListBean.class);
                            initAdapter(chanPingListBeans);
                        } catch (Exception e) {
                            showError();
                        }
                    }
                });
    }

    /**
     * Runs once for each successful response, and each run replaces the RecyclerView's adapter and
     * click listener. The click handler indexes the same list the adapter displays, so a tapped
     * position always maps to the row the user sees.
     */
    private void initAdapter(final ArrayList<ChanPingListBean> chanPingListBeans) {
        CommonAdapter<ChanPingListBean> adapter = new CommonAdapter<ChanPingListBean>(ChanPingActivity.this, R.layout.item_cp_list, chanPingListBeans) {
            @Override
            protected void convert(ViewHolder holder, ChanPingListBean chanPingListBean, int position) {
                holder.setText(R.id.tv_title, chanPingListBean.getTitle());
                holder.setText(R.id.tv_time, chanPingListBean.getDes());
                ImageView view = holder.getView(R.id.iv_logo);
                // The logo field is a file name appended to a fixed upload base URL, and Glide
                // loads the result into the row's ImageView.
                Glide.with(ChanPingActivity.this)
                        .load("http://appserver.1035.mobi/MobiSoftManage/upload/" + chanPingListBean.getLogo())
                        .into(view);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(ChanPingActivity.this,ChanPingDesActivity.class);
                // Concatenating with the empty string turns iid into a String, so
                // ChanPingDesActivity can read it with getStringExtra. An iid of 42 is sent as
                // "42".
                intent.putExtra("id",""+chanPingListBeans.get(position).getIid());
                startActivity(intent);
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(getIntent().getStringExtra("titleName"));
    }
}
