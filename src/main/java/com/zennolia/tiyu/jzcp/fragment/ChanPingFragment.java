/*
 * Lists products fetched from a server in a vertical RecyclerView and opens a detail screen when a
 * row is tapped. initView sets the title and layout manager, initListener builds the adapter over
 * the shared mList, and initData starts a GET request. The request's callback refills mList in
 * place and tells the adapter to redraw. The adapter must already exist when a response arrives,
 * because onResponse calls notifyDataSetChanged on it.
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
import com.zennolia.tiyu.jzcp.activity.ChanPingActivity;
import com.zennolia.tiyu.jzcp.bean.ChanPingBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class ChanPingFragment extends BaseFragment {


    @BindView(R.id.as_title)
    TextView asTitle;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;

    /**
     * Backing list of the adapter; it is cleared and refilled rather than replaced, so the adapter
     * keeps reading the same instance.
     */
    private List<ChanPingBean> mList = new ArrayList<>();
    private CommonAdapter<ChanPingBean> adapter;

    @Override
    public int getLayout() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void initView(View mRootView) {
        asTitle.setText("产品");
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
    }

    @Override
    protected void initListener() {
        initAdapter();
    }

    private void initAdapter() {
        // Each row uses item_cp, showing the product title and a logo whose relative path from the
        // bean is appended to the server's upload folder address before Glide loads it.
        adapter = new CommonAdapter<ChanPingBean>(getActivity(), R.layout.item_cp, mList) {
            @Override
            protected void convert(ViewHolder holder, ChanPingBean chanPingBean, int position) {
                holder.setText(R.id.tv_title, chanPingBean.getTitle());
                ImageView view = holder.getView(R.id.iv_logo);
                Glide.with(getActivity()).load("http://appserver.example/MobiSoftManage/upload/" + chanPingBean.getLogo()).into(view);
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), ChanPingActivity.class);
                // The id is sent as a String by concatenating with an empty string, so a chid of
                // 42 arrives as "42".
                intent.putExtra("id", "" + mList.get(position).getChid());
                intent.putExtra("titleName", mList.get(position).getTitle());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves the long press unconsumed, so nothing happens on it here.
                return false;
            }
        });
    }

    /**
     * Shows the waiting indicator before the request, and both callbacks dismiss it first, so it
     * closes on success, network error and parse error alike.
     */
    private void getNewData() {
        baseShowWaiting();
        OkHttpUtils.get()
                .url("http://appserver.example/MobiSoft/Channel_List?id=19358")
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
                            // The response is parsed as a bare JSON array of ChanPingBean; any
                            // exception while parsing or updating falls to the catch and shows the
                            // error toast.
                            ArrayList<ChanPingBean> chanPingBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, ChanPingBean.class);
                            // A null or empty result keeps whatever the list already showed and
                            // shows no message.
                            if (chanPingBeans != null && chanPingBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(chanPingBeans);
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
        // Data loading starts the network request.
        getNewData();
    }
}
