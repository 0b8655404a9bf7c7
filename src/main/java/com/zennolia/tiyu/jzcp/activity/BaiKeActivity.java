/*
 * Shows a vertical list with dividers, read from a bundled JSON asset, and opens a detail screen
 * for the tapped entry. initView sets up the RecyclerView, initListener builds the adapter over
 * mList, and initData parses the asset into mList. initData calls notifyDataSetChanged on the
 * adapter that initListener creates, so initListener has to run first. A tap sends the entry's
 * question ID to BaiKeListActivity as the "id" extra.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.app.itssky.mylibrary.views.MyItemDecoration;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.BaiKeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BaiKeActivity extends BaseActivity {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private CommonAdapter<BaiKeBean.InfobeanBean> adapter;
    /**
     * The adapter holds this same list instance, so entries added in initData appear after
     * notifyDataSetChanged without building a new adapter.
     */
    private List<BaiKeBean.InfobeanBean> mList = new ArrayList<>();


    @Override
    protected int setLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        //LinearlayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        MyItemDecoration itemDecoration = new MyItemDecoration(BaiKeActivity.this,
                OrientationHelper.VERTICAL);
        rvList.addItemDecoration(itemDecoration);
    }

    @Override
    protected void initListener() {
        adapter = new CommonAdapter<BaiKeBean.InfobeanBean>(this,R.layout.item_baike, mList) {
            @Override
            protected void convert(ViewHolder holder, BaiKeBean.InfobeanBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getTitle());
                holder.setText(R.id.tv_tag, dataBean.getSportTypeName());
            }
        };

        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent =new Intent(BaiKeActivity.this, BaiKeListActivity.class);
                // The adapter position indexes mList directly because the adapter adds no header
                // rows. BaiKeListActivity reads this value with getIntExtra, which falls back to
                // 0.
                intent.putExtra("id",mList.get(position).getQuestionID());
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
        // The asset is read and parsed on the calling thread. The result is used without a null
        // check, so the file must parse to an object that has an infobean list.
        String json = LocalJsonResolutionUtils.getJson(BaiKeActivity.this, "yumaoqiudata.json");
        BaiKeBean baiKeBean = LocalJsonResolutionUtils.JsonToObject(json, BaiKeBean.class);
        List<BaiKeBean.InfobeanBean> infobean = baiKeBean.getInfobean();
        // addAll appends, so running initData twice would list every entry twice.
        mList.addAll(infobean);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("运动百科");
    }
}
