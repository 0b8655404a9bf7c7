/*
 * Lists saved browsing records of one type from the local LitePal database and opens the venue
 * detail screen for a tapped row. The type comes from the launching intent, and the adapter is
 * built in initListener over the shared mList. Each time the screen comes to the front, onResume
 * reloads mList from the database, so records added elsewhere show up on return.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.StarBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.DataSupport;

/**
 * 描述:浏览记录
 */

public class HistoryActivity extends BaseActivity {


    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Backing list shared by the adapter and the click listener. It is only refilled in onResume,
     * so a clicked position indexes the rows currently shown.
     */
    private List<StarBean> mList = new ArrayList<>();

    private CommonAdapter<StarBean> adapter;
    /**
     * Default filter value, replaced in initView by the intent extra "type".
     */
    private String type = "1";

    @Override
    protected int setLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        type = getIntent().getStringExtra("type");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListener() {
        adapter = new CommonAdapter<StarBean>(this, R.layout.item_home, mList) {
            @Override
            protected void convert(ViewHolder holder, StarBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getName());
                holder.setText(R.id.tv_des, dataBean.getAddress());
                // The price gets a per-hour suffix, e.g. 80 becomes "80/小时".
                holder.setText(R.id.tv_time, dataBean.getPrice() + "/小时");
                ImageView imageView = holder.getView(R.id.iv_pic);
                Glide.with(HistoryActivity.this).load(dataBean.getImage()).into(imageView);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The record's name, address, price and image go as separate extras rather than as
                // an id.
                Intent intent = new Intent(HistoryActivity.this, SportDesActivity.class);
                intent.putExtra("Name", mList.get(position).getName());
                intent.putExtra("Address", mList.get(position).getAddress());
                intent.putExtra("Price", mList.get(position).getPrice());
                intent.putExtra("Image", mList.get(position).getImage());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Queries StarBean rows whose type column equals the current type. The notify call below
        // relies on the adapter already built in initListener.
        List<StarBean> starBeans = DataSupport.where("type = ?",type).find(StarBean.class);
        // Clearing before adding keeps repeated resumes from duplicating rows. With no matches the
        // list stays empty and the empty state is shown.
        mList.clear();
        if (starBeans.size() > 0) {
            mList.addAll(starBeans);
        } else {
            showEmpty();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle(titleName);
    }
}
