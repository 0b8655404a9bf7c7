/*
 * Exhibition list screen: on start it requests the first page of up to 15 items from a fixed
 * endpoint. It parses the response as a bare JSON array of ZhanhuiBean and hands the list to a
 * RecyclerView adapter. A network failure shows the no-network state, and a response that fails to
 * parse shows the error state. Tapping a row opens ZhanhuiDesActivity with that item's id as the
 * string extra "id".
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
import com.zennolia.tiyu.jzcp.bean.ZhanhuiBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 展会
 */

public class ZhanHuiActivity extends BaseActivity {


    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @Override
    protected int setLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // Without a layout manager the RecyclerView lays out no rows.
        rvList.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        showLoading();
        OkHttpUtils.get().url("http://appserver.example/MobiSoft/Show_List?id=19360&size=15&page=1").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                showNoNetwork();
            }

            @Override
            public void onResponse(String response, int id) {
                // showContent runs before parsing, so if the try block then fails, the error state
                // replaces the content view.
                showContent();
                try {
                    ArrayList<ZhanhuiBean> zhanhuiBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, ZhanhuiBean.class);
                    initAdapter(zhanhuiBeans);
                } catch (Exception e) {
                    showError();
                }
            }
        });
    }

    private void initAdapter(final ArrayList<ZhanhuiBean> zhanhuiBeans) {
        // Reuses the news row layout: the title, the master field, and the address, which goes
        // into the view whose id is tv_time.
        CommonAdapter<ZhanhuiBean> adapter = new CommonAdapter<ZhanhuiBean>(this, R.layout.item_news, zhanhuiBeans) {
            @Override
            protected void convert(ViewHolder holder, ZhanhuiBean zhanhuiBean, int position) {
                holder.setText(R.id.tv_title, zhanhuiBean.getTitle());
                holder.setText(R.id.tv_subTitle, zhanhuiBean.getMaster());
                holder.setText(R.id.tv_time, zhanhuiBean.getAddress());
                ImageView iv_logo = holder.getView(R.id.iv_logo);
                // Each logo URL is the fixed upload base path with the item's logo value appended;
                // a logo of "a.jpg" becomes that path followed by "a.jpg".
                Glide.with(ZhanHuiActivity.this).load("http://appserver.example/MobiSoftManage/upload/" + zhanhuiBean.getLogo()).into(iv_logo);
            }
        };
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent=new Intent(ZhanHuiActivity.this,ZhanhuiDesActivity.class);
                // position indexes the same list the adapter was built from, so the tapped row
                // maps to its bean. The id becomes a string because the detail screen reads it
                // with getStringExtra.
                intent.putExtra("id",""+zhanhuiBeans.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("展会");
    }
}
