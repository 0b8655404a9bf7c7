/*
 * Home screen that lists venues from a bundled JSON asset and offers category entries that open a
 * filtered list screen. initData parses the asset, stores its inner list in mList and binds it to
 * the RecyclerView; row taps open SportDesActivity with that venue's fields. onViewClicked maps
 * each category view to an entry of the parallel SportCodes and SportNames arrays and passes them
 * to goSportList. Other views open further screens, and one opens the detail screen for a fixed
 * list entry, which needs mList from initData.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.LocalJsonResolutionUtils;
import com.bumptech.glide.Glide;
import com.jaeger.library.StatusBarUtil;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.activity.BaiKeActivity;
import com.zennolia.tiyu.jzcp.activity.FenLeiListActivity;
import com.zennolia.tiyu.jzcp.activity.NearActivity;
import com.zennolia.tiyu.jzcp.activity.SportDesActivity;
import com.zennolia.tiyu.jzcp.bean.SportBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class FirstFragment extends BaseFragment {


    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Null until initData runs; both the row click handler and the ll_mr click read from it.
     */
    private List<SportBean.DataBeanX.DataBean> mList;
    /**
     * Parallel to SportCodes: index i pairs this name with the code at the same index, e.g. index
     * 4 pairs 游泳 with "31".
     */
    private String[] SportNames = {"篮球", "羽毛球", "足球", "网球", "游泳", "瑜伽", "舞蹈", "健身", "卡丁车", "桌球", "射箭", "武术"};
    private String[] SportCodes = {"13", "1", "11", "12", "31", "41", "42", "40", "38", "35", "30", "43"};

    @Override
    public int getLayout() {
        return R.layout.fragment_first;
    }

    @Override
    protected void initView(View mRootView) {
        // Makes the status bar transparent; null is passed as the view to offset.
        StatusBarUtil.setTransparentForImageView(getActivity(), null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        // Nested scrolling is switched off, so the list does not send nested scroll events to its
        // parents.
        rvList.setNestedScrollingEnabled(false);
    }

    @Override
    protected void initListener() {

    }


    @Override
    protected void initData() {
        // Reads the asset file's text and maps it to SportBean; the venue list sits two levels
        // deep, under data and then data again.
        String json = LocalJsonResolutionUtils.getJson(getActivity(), "jfimenasjf.json");
        SportBean sportBean = LocalJsonResolutionUtils.JsonToObject(json, SportBean.class);
        SportBean.DataBeanX data = sportBean.getData();
        mList = data.getData();
        CommonAdapter<SportBean.DataBeanX.DataBean> adapter = new CommonAdapter<SportBean.DataBeanX.DataBean>(getActivity(), R.layout.item_home, mList) {
            @Override
            protected void convert(ViewHolder holder, SportBean.DataBeanX.DataBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getName());
                holder.setText(R.id.tv_des, dataBean.getAddress());
                // The price is shown with the per-hour suffix, so a price of 50 reads "50/小时".
                holder.setText(R.id.tv_time, dataBean.getPrice() + "/小时");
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
                // The extras use the keys Name, Address, Price and Image; the ll_mr case below
                // sends the same four keys.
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

    @OnClick({R.id.ll_1, R.id.ll_2, R.id.ll_3, R.id.ll_4, R.id.ll_5, R.id.ll_6, R.id.ll_7, R.id.ll_8, R.id.ll_9, R.id.ll_10, R.id.rl_fj, R.id.rl_yd, R.id.ll_mr})
    public void onViewClicked(View view) {
        // Indices do not follow view order: ll_4 uses index 5, ll_6 uses index 3, and ll_9 uses
        // index 10.
        switch (view.getId()) {
            case R.id.ll_1:
                goSportList(SportCodes[0], SportNames[0]);
                break;
            case R.id.ll_2:
                goSportList(SportCodes[1], SportNames[1]);
                break;
            case R.id.ll_3:
                goSportList(SportCodes[2], SportNames[2]);
                break;
            case R.id.ll_4:
                goSportList(SportCodes[5], SportNames[5]);
                break;
            case R.id.ll_5:
                goSportList(SportCodes[4], SportNames[4]);
                break;
            case R.id.ll_6:
                goSportList(SportCodes[3], SportNames[3]);
                break;
            case R.id.ll_7:
                goSportList(SportCodes[6], SportNames[6]);
                break;
            case R.id.ll_8:
                goSportList(SportCodes[7], SportNames[7]);
                break;
            case R.id.ll_9:
                goSportList(SportCodes[10],SportNames[10]);
                break;
            case R.id.ll_10:
                // This entry takes the code at index 8 but a fixed title 其他 instead of
                // SportNames[8].
                goSportList(SportCodes[8], "其他");
                break;
            case R.id.rl_fj:
                // Uses the base class's overload that takes only the target activity class.
                startActivity(NearActivity.class);
                break;
            case R.id.rl_yd:
                startActivity(BaiKeActivity.class);
                break;
            case R.id.ll_mr:
                Intent intent = new Intent(getActivity(), SportDesActivity.class);
                // Always opens the entry at index 6, the seventh venue; List.get throws
                // IndexOutOfBoundsException if the asset holds fewer than seven.
                intent.putExtra("Name", mList.get(6).getName());
                intent.putExtra("Address", mList.get(6).getAddress());
                intent.putExtra("Price", mList.get(6).getPrice());
                intent.putExtra("Image", mList.get(6).getImage_url());
                startActivity(intent);
                break;
        }
    }

    /**
     * Opens FenLeiListActivity with the category code under key code and the screen title under
     * key titleName.
     */
    private void goSportList(String code, String titleName) {
        Intent intent = new Intent(getActivity(), FenLeiListActivity.class);
        intent.putExtra("code", code);
        intent.putExtra("titleName", titleName);
        startActivity(intent);
    }
}
