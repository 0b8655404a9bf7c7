/*
 * Shows a titled list of companies fetched by one fixed request for page 1 with 15 entries.
 * initListener creates the adapter over mList, and initData starts the fetch. The fetch's success
 * path refills mList in place and refreshes that adapter, so the adapter must exist before the
 * response arrives. Each row shows title, phone, address and a logo loaded by Glide, and tapping a
 * row opens QiYeDesActivity with the company id.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.XToast;
import com.bumptech.glide.Glide;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.activity.QiYeDesActivity;
import com.zennolia.tiyu.jzcp.bean.QiYeBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class QiYeFragment extends BaseFragment {

    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private CommonAdapter<QiYeBean> adapter;
    /**
     * Refilled in place with clear/addAll, so it stays the list object handed to the adapter;
     * click positions index into it.
     */
    private List<QiYeBean> mList = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("企业");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<QiYeBean>(getActivity(), R.layout.item_news, mList) {
            @Override
            protected void convert(ViewHolder holder, QiYeBean qiYeBean, int position) {
                holder.setText(R.id.tv_title, qiYeBean.getTitle());
                holder.setText(R.id.tv_subTitle, "电话:" + qiYeBean.getTel());
                holder.setText(R.id.tv_time, "地址:" +qiYeBean.getAddress());
                ImageView view = holder.getView(R.id.iv_logo);
                // The logo field is a file name appended to the server's upload path, and Glide
                // loads the result into the row's ImageView.
                Glide.with(getActivity()).load("http://appserver.example/MobiSoftManage/upload/"+qiYeBean.getLogo()).into(view);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), QiYeDesActivity.class);
                // Appending an empty string turns the id into a String, the form passed under the
                // extra key id.
                intent.putExtra("id", mList.get(position).getId() + "");
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    private void getNewData() {
        baseShowWaiting();
        OkHttpUtils
                .get()
                .url("http://appserver.example/MobiSoft/Company_List?id=19359&size=15&page=1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        baseDismissWaiting();
                        XToast.error(getString(R.string.xloading_no_network_text));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The waiting indicator is dismissed first in both callbacks, before any
                        // parsing that might fail.
                        baseDismissWaiting();
                        try {
                            ArrayList<QiYeBean> qiYeBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, QiYeBean.class);
                            // A null or empty parse leaves the current rows as they are, and a
                            // parsing exception shows the generic error toast.
                            if (qiYeBeans != null && qiYeBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(qiYeBeans);
                                adapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            XToast.error(getString(R.string.xloading_error_text));
                        }
                    }
                });
    }


    @Override
    protected void initData() {
        getNewData();
    }
}
