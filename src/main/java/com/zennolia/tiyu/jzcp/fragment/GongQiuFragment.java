/*
 * Supply and demand list with two tabs, fetched from a server and shown in a vertical
 * RecyclerView. The shared field type holds the current tab as "1" or "2": initData fetches with
 * its starting value, and each tab selection updates it and fetches again. Every response replaces
 * the contents of mList, which backs the adapter built in initListener, and a tapped row opens
 * GongQiuDesActivity with that item's id.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.XToast;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.activity.GongQiuDesActivity;
import com.zennolia.tiyu.jzcp.bean.GongQiuBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class GongQiuFragment extends BaseFragment {


    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Starts at "1" so the first load matches the first tab, which TabLayout selects when it is
     * added.
     */
    private String type = "1";
    private List<GongQiuBean> mList = new ArrayList<>();
    private CommonAdapter<GongQiuBean> adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("供求");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
    }

    @Override
    protected void initListener() {
        // The shared fragment_base_list layout's tab bar is made visible here; ChanPingFragment,
        // using the same layout, leaves it as the layout defines it.
        mTabLayout.setVisibility(View.VISIBLE);
        mTabLayout.addTab(mTabLayout.newTab().setText("供应"));
        mTabLayout.addTab(mTabLayout.newTab().setText("求购"));
        // The listener is attached after both tabs are added, so the automatic selection of the
        // first tab fires no callback; the first fetch comes from initData instead.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                // Tab position 0 becomes "1" and position 1 becomes "2".
                type = (position + 1) + "";
                getNewData(type);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Built after the tabs are set up; the adapter must exist before any response calls
        // notifyDataSetChanged.
        initAdapter();
    }



    private void initAdapter() {
        adapter = new CommonAdapter<GongQiuBean>(getActivity(), R.layout.item_rc, mList) {
            @Override
            protected void convert(ViewHolder holder, GongQiuBean gongQiuBean, int position) {
                holder.setText(R.id.tv_title, gongQiuBean.getTitle());
                holder.setText(R.id.tv_time, gongQiuBean.getRegtime());
                // Every row shows the same bundled drawable; only the title and the regtime text
                // vary.
                holder.setImageResource(R.id.iv_logo, R.drawable.gongqiu_img);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), GongQiuDesActivity.class);
                // The id is sent as a String by concatenating with an empty string.
                intent.putExtra("id", "" + mList.get(position).getId());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Requests with a fixed id and only the first page of at most 15 items; type selects the tab's
     * listing.
     */
    private void getNewData(String type) {
        baseShowWaiting();
        OkHttpUtils.get()
                .url("http://appserver.example/MobiSoft/Needs_List")
                .addParams("id", "19357")
                .addParams("type", type)
                .addParams("size", "15")
                .addParams("page", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        baseDismissWaiting();
                        XToast.error(getString(R.string.xloading_no_network_text));
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        baseDismissWaiting();
                        try {
                            ArrayList<GongQiuBean> gongQiuBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, GongQiuBean.class);
                            // A null or empty result leaves the rows from the previous request on
                            // screen, even after switching tabs.
                            if (gongQiuBeans != null && gongQiuBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(gongQiuBeans);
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
        // Loads the listing for the current type, "1" at start.
        getNewData(type);
    }
}
