/*
 * Shows a vertical list of nearby venues loaded from a JSON asset bundled with the app, and opens
 * the venue detail screen for a tapped row. initListener builds the adapter over mList. initData
 * parses the asset into SportBean, copies its nested data list into mList in reverse order and
 * refreshes the adapter, so initListener has to run before initData.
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
import com.zennolia.tiyu.jzcp.bean.SportBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

//附近场地
public class NearActivity extends BaseActivity {


    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Rows shown by the adapter. They are filled once in initData and read by position in the
     * click listener.
     */
    private List<SportBean.DataBeanX.DataBean> mList = new ArrayList<>();

    private CommonAdapter<SportBean.DataBeanX.DataBean> adapter;
    private String code;

    @Override
    protected int setLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initListener() {
        adapter = new CommonAdapter<SportBean.DataBeanX.DataBean>(this, R.layout.item_home, mList) {
            @Override
            protected void convert(ViewHolder holder, SportBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getName());
                holder.setText(R.id.tv_des, dataBean.getAddress());
                // The price gets a per-hour suffix, e.g. 60 becomes "60/小时".
                holder.setText(R.id.tv_time, dataBean.getPrice() + "/小时");
                ImageView imageView = holder.getView(R.id.iv_pic);
                Glide.with(NearActivity.this).load(dataBean.getImage_url()).into(imageView);
            }
        };
        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(NearActivity.this, SportDesActivity.class);
                intent.putExtra("Name", mList.get(position).getName());
                intent.putExtra("Address", mList.get(position).getAddress());
                intent.putExtra("Price", mList.get(position).getPrice());
                // The item's image_url goes under the same "Image" key that HistoryActivity uses,
                // so the detail screen receives one set of keys from both lists.
                intent.putExtra("Image", mList.get(position).getImage_url());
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

        // Reads the bundled asset file by name and maps it onto SportBean. The venues sit two
        // levels down, under data and then data again.
        String json = LocalJsonResolutionUtils.getJson(this, "jfimenasjf.json");
        SportBean sportBean = LocalJsonResolutionUtils.JsonToObject(json, SportBean.class);
        SportBean.DataBeanX data = sportBean.getData();
        List<SportBean.DataBeanX.DataBean> list = data.getData();
        // 倒序加入列表
        for (int i = list.size() - 1; i >= 0; i--) {
            mList.add(list.get(i));
        }

        adapter.notifyDataSetChanged();
    }


    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("附近场地");

    }

}
