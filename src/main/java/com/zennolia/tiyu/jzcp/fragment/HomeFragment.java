/*
 * Builds the home screen: a banner of four bundled images, three image shortcuts to other screens,
 * and a news list whose category is picked from a tab bar. Selecting a tab stores the matching
 * entry of codeList in code and calls getNewData. getNewData fetches the first 15 items for that
 * code and, when the parse is non-empty, refills mList in place and refreshes the adapter. Tapping
 * a row opens WebActivity on that item's content page. The adapter from initAdapter, run inside
 * initListener, must exist before any getNewData response arrives, because onResponse calls
 * adapter.notifyDataSetChanged.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.app.itssky.mylibrary.views.MyItemDecoration;
import com.app.itssky.mylibrary.views.XToast;
import com.youth.banner.Banner;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.activity.PinPaiActivity;
import com.zennolia.tiyu.jzcp.activity.RenCaiActivity;
import com.zennolia.tiyu.jzcp.activity.WebActivity;
import com.zennolia.tiyu.jzcp.activity.ZhanHuiActivity;
import com.zennolia.tiyu.jzcp.bean.NewsBean;
import com.zennolia.tiyu.jzcp.loader.GlideImageLoader;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.tab)
    TabLayout mTabLayout;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_pp)
    ImageView ivPp;
    @BindView(R.id.iv_rc)
    ImageView ivRc;
    @BindView(R.id.iv_zh)
    ImageView ivZh;
    private ArrayList<Integer> bannerList = new ArrayList<>();
    private CommonAdapter<NewsBean> adapter;
    /**
     * Category codes sent as the id parameter. Index i pairs with codeName[i], so both arrays must
     * keep the same length and order; for example the third tab, position 2, selects "19366".
     */
    private String[] codeList = {"19364", "19365", "19366", "19367"};
    private String[] codeName = {"最新资讯", "市场信息", "政策法规", "行业动态"};
    /**
     * Currently selected category. It starts at the first code so initData can load the first tab
     * before the user touches the bar.
     */
    private String code = codeList[0];
    /**
     * Backing rows for the adapter. It is refilled with clear/addAll rather than reassigned, so
     * the list object handed to the adapter in initAdapter stays the one being updated.
     */
    private List<NewsBean> mList = new ArrayList<>();


    @Override
    public int getLayout() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View mRootView) {
        bannerList.add(R.drawable.banner1);
        bannerList.add(R.drawable.banner2);
        bannerList.add(R.drawable.banner3);
        bannerList.add(R.drawable.banner4);
        // The images are drawable resource ids rendered through GlideImageLoader; start() is
        // called only after both the images and the loader are set.
        banner.setImages(bannerList).setImageLoader(new GlideImageLoader()).start();
    }

    @Override
    protected void initListener() {
        LinearLayoutManager layout = new LinearLayoutManager(getActivity());
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layout);
        rvList.addItemDecoration(new MyItemDecoration(getActivity(), OrientationHelper.VERTICAL));
        rvList.setNestedScrollingEnabled(false);
        // One tab is added per label in codeName order, so a tab's position is also its index into
        // codeList.
        for (int i = 0; i < codeName.length; i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(codeName[i]));
        }

        // The listener is attached after the tabs are added, so the first tab's automatic
        // selection on addTab does not trigger a load; initData fetches the default code instead.
        // Reselecting the current tab does nothing, so it never reloads.
        mTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                code = codeList[position];
                getNewData(code);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initAdapter();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<NewsBean>(getActivity(), R.layout.item_news2, mList) {
            @Override
            protected void convert(ViewHolder holder, NewsBean newsBean, int position) {
                holder.setText(R.id.tv_title, newsBean.getTitle());
                holder.setText(R.id.tv_time, newsBean.getRegtime());
            }
        };
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                Intent intent = new Intent(getActivity(), WebActivity.class);
                // position indexes mList, which holds the rows the adapter draws. The item's iid
                // becomes the id query value of the content page, passed to WebActivity under the
                // key url.
                intent.putExtra("url", "http://appserver.example/MobiSoft/News_Content?id=" + mList.get(position).getIid());
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }


    /**
     * Always requests page 1 with 15 items, so switching tabs shows only the newest batch. The
     * waiting indicator is dismissed on both the error path and the success path.
     */
    private void getNewData(String code) {
        baseShowWaiting();
        OkHttpUtils
                .get()
                .url("http://appserver.example/MobiSoft/News_List")
                .addParams("id", code)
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
                            ArrayList<NewsBean> newsBeans = LocalJsonResolutionUtils.parseNoHeaderJArray(response, NewsBean.class);
                            // A null or empty result leaves mList untouched, so the previous
                            // category's rows stay on screen under the newly selected tab.
                            if (newsBeans != null && newsBeans.size() > 0) {
                                mList.clear();
                                mList.addAll(newsBeans);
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
        getNewData(code);
    }


    @OnClick({R.id.iv_zh, R.id.iv_pp, R.id.iv_rc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_pp:
                //品牌
                startActivity(PinPaiActivity.class);
                break;
            case R.id.iv_rc:
                //人才
                startActivity(RenCaiActivity.class);
                break;
            case R.id.iv_zh:
                //展会
                startActivity(ZhanHuiActivity.class);
                break;
        }
    }
}
