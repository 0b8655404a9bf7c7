/*
 * Shows the profile menu and routes each entry either to a screen or, for member-only entries, to
 * LoginActivity. onResume reads the isLogin preference into mIsLogin, and the click handler
 * branches on that cached value, so it reflects whatever the preference held when the fragment
 * last resumed. The login row doubles as a logout button: when logged in it asks for confirmation,
 * clears the preference and opens LoginActivity.
 */
package com.zennolia.tiyu.jzcp.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.itssky.mylibrary.base.BaseFragment;
import com.app.itssky.mylibrary.utils.PrefUtils;
import com.app.itssky.mylibrary.views.XToast;
import com.zennolia.tiyu.jzcp.R;
import com.zennolia.tiyu.jzcp.activity.AboutActivity;
import com.zennolia.tiyu.jzcp.activity.EmptyActivity;
import com.zennolia.tiyu.jzcp.activity.HistoryActivity;
import com.zennolia.tiyu.jzcp.activity.LoginActivity;
import com.zennolia.tiyu.jzcp.activity.YiJianActivity;

public class MyFragment extends BaseFragment {


    @BindView(R.id.tv_login)
    TextView tvLogin;
    /**
     * Cached copy of the isLogin preference. It is refreshed only in onResume, not when the logout
     * dialog clears the preference.
     */
    private boolean mIsLogin;

    @Override
    public int getLayout() {
        return R.layout.fragment_my;
    }

    @Override
    protected void initView(View mRootView) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so returning from LoginActivity updates both the label and the
        // member-only routing. A missing preference counts as logged out.
        mIsLogin = PrefUtils.getBoolean(getActivity(), "isLogin", false);
        if (mIsLogin) {
            tvLogin.setText("退出登录");
        } else {
            tvLogin.setText("点击登录");
        }
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {

    }

    /**
     * Eleven view ids share this handler. tv_yjfk, tv_lxjl, tv_wdxx, tv_wdyd, tv_wdsc and tv_lljl
     * open LoginActivity instead when mIsLogin is false, while tv_hyfx, tv_jcgx, tv_qchc and
     * tv_yhxy work either way.
     */
    @OnClick({R.id.tv_wdyd, R.id.tv_wdsc, R.id.tv_lljl, R.id.tv_wdxx, R.id.tv_yhxy, R.id.tv_qchc, R.id.tv_jcgx, R.id.tv_lxjl, R.id.tv_login, R.id.tv_hyfx, R.id.tv_yjfk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                //点击登录
                if (mIsLogin) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle("退出登录");
                    builder.setMessage("是否确认退出?");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // Only the preference is cleared here; mIsLogin and the label
                                    // change when onResume runs after the user comes back.
                                    // LoginActivity is started with request code 1.
                                    PrefUtils.putBoolean(getActivity(), "isLogin", false);
                                    Intent intentB = new Intent(getActivity(), LoginActivity.class);
                                    startActivityForResult(intentB, 1);

                                }
                            });

                    // Cancel has an empty listener, so the dialog just closes and the user stays
                    // logged in.
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {

                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.show();

                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_hyfx:
                //会员分享
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, "分享一款非常棒的健康App:" + getString(R.string.app_name) + "，功能强大");
                startActivity(Intent.createChooser(intent, "分享App"));
                break;
            case R.id.tv_yjfk:
                //意见反馈
                if (mIsLogin) {
                    startActivity(YiJianActivity.class);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_jcgx:
                //监查更新
                XToast.info("更新检查中。。。。");
                // new Handler() binds to the calling thread's looper, here the UI thread, so the
                // second toast shows 2000 ms after the first on that same thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        XToast.info("目前是最新版本!");
                    }
                }, 2000);
                break;
            case R.id.tv_qchc:
                //清除缓存
                XToast.info("缓存清除中。。。。");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        XToast.success("缓存清除完成!");
                    }
                }, 2000);
                break;

            case R.id.tv_lxjl:
                if (mIsLogin) {
                    // EmptyActivity receives only a type string: this row sends "7" and tv_wdxx
                    // sends "3".
                    Intent intent1 = new Intent(getActivity(), EmptyActivity.class);
                    intent1.putExtra("type", "7");
                    startActivity(intent1);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_wdxx:
                if (mIsLogin) {
                    Intent intent1 = new Intent(getActivity(), EmptyActivity.class);
                    intent1.putExtra("type", "3");
                    startActivity(intent1);
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_yhxy:
                //用户协议
                startActivity(AboutActivity.class);

                break;
            case R.id.tv_wdyd:
                if (mIsLogin) {
                    goDes("2", "我的预定");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_wdsc:
                if (mIsLogin) {
                    goDes("3", "我的收藏");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
            case R.id.tv_lljl:
                if (mIsLogin) {
                    goDes("1", "浏览记录");
                } else {
                    startActivity(LoginActivity.class);
                }
                break;
        }

    }


    /**
     * Opens HistoryActivity with the given type code and a screen title as extras. The three
     * callers pass "1", "2" and "3", each with its own title.
     */
    private void goDes(String type, String title) {

        Intent intent = new Intent(getActivity(), HistoryActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("titleName", title);
        startActivity(intent);
    }


}
