/*
 * Shows a vertical list of venues fetched once from a remote business-list endpoint, plus four
 * shortcut labels that open category lists or a web page. mList is the same object handed to the
 * adapter, so the network callback only appends to it and notifies the adapter. Tapping a row
 * reads that list by position and passes the venue's name, address, price and image URL to the
 * detail screen. initData's callback uses the adapter, so initListener must have run before a
 * response arrives.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.bumptech.glide.Glide;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.activity.FenLeiListActivity;
import com.zennolia.tiyu.jzcp.activity.SportDesActivity;
import com.zennolia.tiyu.jzcp.activity.WebActivity;
import com.zennolia.tiyu.jzcp.bean.SportBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SecondFragment extends BaseFragment {


    @BindView(R.id.tv_rqzq)
    TextView tvRqzq;
    @BindView(R.id.tv_qmyd)
    TextView tvQmyd;
    @BindView(R.id.tv_qmjs)
    TextView tvQmjs;
    @BindView(R.id.tv_cgph)
    TextView tvCgph;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Created in initListener and null until then, so any use before that call fails.
     */
    private CommonAdapter<SportBean.DataBeanX.DataBean> adapter;
    /**
     * Backing list shared with the adapter by reference. Reassigning it instead of mutating it
     * would leave the adapter showing the old list.
     */
    private List<SportBean.DataBeanX.DataBean> mList = new ArrayList<>();


    public int getLayout() {
        return R.layout.fragment_second;
    }

    @Override
    protected void initView(View mRootView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        // With nested scrolling off, the RecyclerView does not dispatch nested-scroll events to a
        // scrolling parent.
        rvList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {
        adapter = new CommonAdapter<SportBean.DataBeanX.DataBean>(getActivity(), R.layout.item_fenlei, mList) {
            @Override
            protected void convert(ViewHolder holder, SportBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getName());
                holder.setText(R.id.tv_tag, "精选体育馆");
                ImageView imageView = holder.getView(R.id.iv_pic);
                Glide.with(getActivity()).load(dataBean.getImage_url()).into(imageView);


            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), SportDesActivity.class);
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
        // The waiting indicator is dismissed in both the error and the response path, before any
        // parsing, so a parse failure never leaves it showing.
        baseShowWaiting();

        OkHttpUtils.get().url("http://www.quyundong.com/index/businesslist?cat_id=13&page=1&random=0.8349559920813163 ").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                baseDismissWaiting();
            }

            @Override
            public void onResponse(String response, int id) {
                baseDismissWaiting();
                // Any failure here, such as malformed JSON or a missing data object, is caught and
                // printed, and mList and the adapter stay as they were.
                try {
                    SportBean sportBean = GsonUtils.jsonToJavaBean(response, SportBean.class);
                    SportBean.DataBeanX data = sportBean.getData();
                    List<SportBean.DataBeanX.DataBean> list = data.getData();
                    // Appends rather than replaces; because the list is shared,
                    // notifyDataSetChanged is enough to make the new rows visible.
                    mList.addAll(list);
                    adapter.notifyDataSetChanged();


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    @OnClick({R.id.tv_rqzq, R.id.tv_qmyd, R.id.tv_qmjs, R.id.tv_cgph})
    public void onViewClicked(View view) {
        // Three labels open the category list with a fixed code and title. The fourth opens a
        // fixed article URL in WebActivity under the extra key url.
        switch (view.getId()) {
            case R.id.tv_rqzq:
                goSportList("40", "人气专区");
                break;
            case R.id.tv_qmyd:
                goSportList("31", "全民运动");
                break;
            case R.id.tv_qmjs:
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "http://dojoytxj.oss-cn-hangzhou.aliyuncs.com/app/article/61d12068-37f5-4213-9e08-0c32147ef8dc.html?903628413");
                startActivity(intent);
                break;
            case R.id.tv_cgph:
                goSportList("35", "场馆排行");
                break;
        }
    }

    /**
     * Starts the category list screen with the category code and title under the extras code and
     * titleName; for example, the first label passes code 40.
     */
    private void goSportList(String code, String name) {
        Intent intent = new Intent(getActivity(), FenLeiListActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("titleName", name);
        startActivity(intent);
    }

}
