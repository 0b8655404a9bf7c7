/*
 * Fetches the answers to one question from a remote endpoint and lists them, numbered, in a
 * vertical RecyclerView with dividers. initView reads the question ID from the launching intent,
 * initListener attaches an adapter over mList, and initData sends the GET and fills mList in the
 * response callback. A waiting indicator covers the request. A failed request switches to the
 * no-network view.
 */
package com.zennolia.tiyu.jzcp.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.app.itssky.mylibrary.base.BaseActivity;
import com.app.itssky.mylibrary.utils.GsonUtils;
import com.app.itssky.mylibrary.utils.ToolbarHelper;
import com.app.itssky.mylibrary.views.MyItemDecoration;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.bean.BaikeDesBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class BaiKeListActivity extends BaseActivity {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    /**
     * Question ID from the "id" extra. It is 0 when the launcher set no extra, and 0 is still sent
     * as questionID=0.
     */
    private int id;
    private List<BaikeDesBean.InfobeanBean.AnswerListVosBean> mList = new ArrayList<>();
    private CommonAdapter<BaikeDesBean.InfobeanBean.AnswerListVosBean> adapter;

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
       MyItemDecoration  itemDecoration = new MyItemDecoration(this, OrientationHelper.VERTICAL);
        rvList.addItemDecoration(itemDecoration);
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected void initListener() {
        adapter = new CommonAdapter<BaikeDesBean.InfobeanBean.AnswerListVosBean>(this,R.layout.item_baike, mList) {
            @Override
            protected void convert(ViewHolder holder, BaikeDesBean.InfobeanBean.AnswerListVosBean dataBean, int position) {
                holder.setText(R.id.tv_name, dataBean.getAnswer());
                // The tag shows the row number starting at one: position 0 shows "1" and position
                // 4 shows "5".
                holder.setText(R.id.tv_tag, "" + (position + 1));
                holder.setVisible(R.id.iv_right,false);//隐藏
            }
        };

        rvList.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Both callbacks dismiss this indicator first, so it closes whether the request succeeds
        // or fails.
        baseShowWaiting();
        // The question ID is appended to a query string whose other parameters are fixed literals.
        // The request runs asynchronously and reports back through the callbacks below.
        OkHttpUtils
                .get()
                .url("http://txjguideapi.51dojoy.com/guide/question/queryDetail?v=1310&deviceType=2&phoneModel=iPhone%206%20Plus&questionID=" + id)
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
                        // A malformed response or a null infobean shows the error state.
                        try {
                            BaikeDesBean baikeDesBean = GsonUtils.jsonToJavaBean(response, BaikeDesBean.class);
                            BaikeDesBean.InfobeanBean infobean = baikeDesBean.getInfobean();
                            List<BaikeDesBean.InfobeanBean.AnswerListVosBean> answerListVos = infobean.getAnswerListVos();
                            // Answers are appended to the list the adapter already holds. Nothing
                            // clears the list first, so a second load would show each answer
                            // twice.
                            mList.addAll(answerListVos);
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            showError();
                        }
                    }
                });
    }

    @Override
    protected void initToolbar(ToolbarHelper toolbarHelper) {
        toolbarHelper.setTitle("详情");
    }
}
