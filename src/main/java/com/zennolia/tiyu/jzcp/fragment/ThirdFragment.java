/*
 * Message-center screen with four filter labels. Tapping one highlights it in the primary color,
 * greys the other three, writes its label into tvMsg and shows the waiting indicator for half a
 * second. No messages are loaded, and the three init hooks are empty.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.zennolia.tiyu.jzcp.R;

public class ThirdFragment extends BaseFragment {


    @BindView(R.id.tv_qbxx)
    TextView tvQbxx;
    @BindView(R.id.tv_ydxx)
    TextView tvYdxx;
    @BindView(R.id.tv_scxx)
    TextView tvScxx;
    @BindView(R.id.tv_xtxx)
    TextView tvXtxx;
    /**
     * Shows the label of the filter tapped last; until the first tap it keeps whatever text the
     * layout gives it.
     */
    @BindView(R.id.tv_msg)
    TextView tvMsg;


    public int getLayout() {
        return R.layout.fragment_third;
    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {

    }

    /**
     * Each case sets all four colors, not just the two that changed, so the result never depends
     * on which label was selected before. The waiting indicator starts before the switch and is
     * ended only by the timer.
     */
    @OnClick({R.id.tv_qbxx, R.id.tv_ydxx, R.id.tv_scxx, R.id.tv_xtxx})
    public void onViewClicked(View view) {
        showWaitingBriefly();
        switch (view.getId()) {
            case R.id.tv_qbxx:
                tvMsg.setText("全部消息");
                tvQbxx.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvYdxx.setTextColor(getResources().getColor(R.color.gray));
                tvScxx.setTextColor(getResources().getColor(R.color.gray));
                tvXtxx.setTextColor(getResources().getColor(R.color.gray));
                break;
            case R.id.tv_ydxx:
                tvQbxx.setTextColor(getResources().getColor(R.color.gray));
                tvYdxx.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvScxx.setTextColor(getResources().getColor(R.color.gray));
                tvXtxx.setTextColor(getResources().getColor(R.color.gray));
                tvMsg.setText("预定消息");
                break;
            case R.id.tv_scxx:
                tvQbxx.setTextColor(getResources().getColor(R.color.gray));
                tvYdxx.setTextColor(getResources().getColor(R.color.gray));
                tvScxx.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvXtxx.setTextColor(getResources().getColor(R.color.gray));
                tvMsg.setText("收藏消息");

                break;
            case R.id.tv_xtxx:
                tvQbxx.setTextColor(getResources().getColor(R.color.gray));
                tvYdxx.setTextColor(getResources().getColor(R.color.gray));
                tvScxx.setTextColor(getResources().getColor(R.color.gray));
                tvXtxx.setTextColor(getResources().getColor(R.color.colorPrimary));
                tvMsg.setText("系统消息");
                break;
        }
    }

    /**
     * Shows the waiting indicator and dismisses it 500 ms later on the calling thread's looper.
     * Each tap schedules its own dismissal: taps at 0 and 300 ms dismiss at 500 and again at 800
     * ms.
     */
    private void showWaitingBriefly() {
        baseShowWaiting();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                baseDismissWaiting();

            }
        }, 500);
    }
}
