/*
 * Lists the venues of one category, fetched from a remote business list, and opens a detail screen
 * for the tapped venue. initView reads the category code from the "code" extra, initListener
 * creates the adapter over mList, and initData sends the GET and appends the parsed entries to
 * mList. The row tags and the toolbar title both use titleName, which this class does not declare
 * and inherits from the base activity. Tapping a row sends the venue's name, address, price and
 * image URL to SportDesActivity as separate extras.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.bumptech.glide.Glide;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.SportBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FenLeiListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Category code from the "code" extra, spliced into the request URL as cat_id. If the extra is
     * missing, Java string concatenation puts the text "null" there.
     */
    private String code;
    private CommonAdapter<SportBean.DataBeanX.DataBean> adapter;
    private List<SportBean.DataBeanX.DataBean> mList = new ArrayList<>();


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
        code = getIntent().getStringExtra("code");
    }

    @Override
    protected void initListener() {
        adapter = new CommonAdapter<SportBean.DataBeanX.DataBean>(this, R.layout.item_fenlei, mList) {
            @Override
            protected void convert(ViewHolder holder, SportBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getName());
                // Every row shows the same tag, the screen-wide titleName, not a value from its
                // own data.
                holder.setText(R.id.tv_tag,titleName);
                ImageView imageView = holder.getView(R.id.iv_pic);
                // Image URLs are used as given, with no base URL prepended.
                Glide.with(FenLeiListActivity.this).load(dataBean.getImage_url()).into(imageView);
            }
        };

        rvList.setAdapter(adapter);

        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(FenLeiListActivity.this,SportDesActivity.class);
                // Each value goes in its own extra instead of the whole object, so
                // SportDesActivity has to read these exact keys.
                intent.putExtra("Name", mList.get(position).getName());
                intent.putExtra("Address", mList.get(position).getAddress());
                intent.putExtra("Price", mList.get(position).getPrice());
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
        baseShowWaiting();
        OkHttpUtils
                .get()
                .url("http://www.quyundong.com/index/businesslist?cat_id=" + code +"&page=1&random=0.8349559920813163 ")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        baseDismissWaiting();
                        showNoNetwork();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        baseDismissWaiting();
                        // A failure while parsing shows the error state.
                        try {
                            SportBean sportBean = GsonUtils.jsonToJavaBean(response, SportBean.class);
                            SportBean.DataBeanX data = sportBean.getData();
                            List<SportBean.DataBeanX.DataBean> list = data.getData();
                            // A null data object or list also throws inside the try, so it ends in
                            // the error view. Entries are appended to the list the adapter shares.
                            mList.addAll(list);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            showError();
                        }
                    }
                });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        // Uses the same inherited titleName that each row shows as its tag.
        toolbarHelper.setTitle(titleName);
    }
}
