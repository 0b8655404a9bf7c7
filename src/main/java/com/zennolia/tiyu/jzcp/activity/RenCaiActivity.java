/*
 * Loads the first page of talent entries from the server into a vertical list and opens
 * ZhaoShangDesActivity with the id of a tapped entry. initView sets the layout manager, initData
 * issues the request with the loading state showing, and the reply either fills the list through
 * initAdapter or switches to the error or no-network state. The list and the click handler share
 * the one parsed list, so a tapped position maps straight to its bean.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.NewsBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

/**
 * 人才: first page of the talent list; a tap opens the detail.
 */
public class RenCaiActivity extends BaseActivity {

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
        rvList.setLayoutManager(manager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // The page stays hidden until the request's callback switches the state.
        showLoading();
        // Fixed query: id 19361, page 1 with 15 items per page, so only the first 15 entries are
        // ever fetched.
        OkHttpUtils.get().url("http://appserver.example/MobiSoft/News_List")
                .addParams("id", "19361")
                .addParams("size", "15")
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Any failed request, not only a missing connection, ends in the
                        // no-network state.
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The page is made visible before parsing; a failed parse then replaces it
                        // with the error state.
                        showContent();
                        try {
                            // The reply must be a top-level JSON array; an object or malformed
                            // text throws and lands in the catch below.
                            ArrayList<NewsBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, NewsBean.class);
                            initAdapter(newsBeans);
                        } catch (Exception e) {
                            showError();
                        }
                    }
                });
    }

    private void initAdapter(final ArrayList<NewsBean> newsBeans) {
        // The adapter gets the same list the click handler indexes, so positions agree.
        CommonAdapter<NewsBean> adapter = new CommonAdapter<NewsBean>(this, R.layout.item_rc, newsBeans) {
            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.tv_title, newsBean.getTitle());
                holder.setText(R.id.tv_time, newsBean.getRegtime());
                // Talent entries have no picture.
                holder.setVisible(R.id.iv_logo, false);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(RenCaiActivity.this, ZhaoShangDesActivity.class);
                // The id goes out as a string, e.g. iid 42 becomes "42".
                intent.putExtra("id", "" + newsBeans.get(position).getIid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("人才");
    }
}
