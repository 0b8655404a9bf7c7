/*
 * Checks the industry tabs (行业, 产品, 供求, 企业) and their list and detail screens against replies from
 * the content server. List tests wait for a row count and then compare row texts. Detail tests
 * wait for the title before reading the body. The failure tests open each screen directly with an
 * id extra, or switch tabs, and wait for either the state text or a toast.
 */
package com.zennolia.tiyu.jzcp;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.webkit.WebView;

import com.zennolia.tiyu.jzcp.activity.*;
import com.zennolia.tiyu.jzcp.fragment.*;



import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 17 to 24: the industry app. */
public class IndustryJobsTest extends AppCase {
    /**
     * NO_NET follows a server error or an id the server lacks; ERROR follows a 200 reply that does
     * not parse.
     */
    private static final String NO_NET = "网络连接失败，请检查网络", ERROR = "加载失败，请稍后重试";

    /**
     * Lays the list out again at its current item count before reading. It therefore still works
     * after a tab switch changes the number of rows, and it can run inside a waitUntil loop.
     */
    private static String title(RecyclerView list, int position) {
        return text(row(rows(list, list.getAdapter().getItemCount()), position), R.id.tv_title);
    }

    /**
     * Details load asynchronously, so the body is compared only once the title has arrived.
     */
    private static void shows(Activity des, String title, String content) {
        waitUntil(() -> title.equals(text(des, R.id.tv_title)));
        assertEquals(content, text(des, R.id.tv_des));
    }

    /**
     * Builds a new MainActivity on each call and clicks a shortcut on the 行业 tab; the caller then
     * takes the started screen with next().
     */
    private static void shortcut(int id) {
        tab(main(), "行业", HomeFragment.class).getView().findViewById(id).performClick();
    }

    /**
     * Expects the banner to hold four child views and waits for the first image to load. The news
     * list changes when the second inner tab is selected. The page opened from a row loads a URL
     * with that item's id as its query.
     */
    @Test
    public void industryHomeShowsBannerAndTabNewsAndATapOpensItsPage() {
        View home = tab(main(), "行业", HomeFragment.class).getView();
        ViewGroup banner = (ViewGroup) home.findViewById(R.id.banner);
        assertEquals(4, banner.getChildCount());
        waitUntil(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        RecyclerView list = rows(list(home), 3);
        assertEquals("全国体育产业大会在杭州开幕", title(list, 0));
        assertEquals("2018-03-12", text(row(list, 0), R.id.tv_time));
        ((TabLayout) home.findViewById(R.id.tab)).getTabAt(1).select();
        waitUntil(() -> "健身器材出口订单回暖".equals(title(list, 0)));
        row(list, 1).performClick();
        WebView web = (WebView) next(WebActivity.class).findViewById(R.id.web);
        assertEquals("http://appserver.example/MobiSoft/News_Content?id=5", shadowOf(web).getLastLoadedUrl());
    }

    /**
     * The brand at position 2 opens its detail page.
     */
    @Test
    public void brandShortcutOpensTheGridAndABrandsDetail() {
        shortcut(R.id.iv_pp);
        RecyclerView list = rows(list(next(PinPaiActivity.class)), 3);
        assertEquals("锐动体育", title(list, 0));
        row(list, 2).performClick();
        shows(next(PinpaiDesActivity.class), "劲能健身", "劲能健身为健身房提供整套商用器材。");
    }

    /**
     * The talent detail hides its picture view completely and shows a fixed header label.
     */
    @Test
    public void talentShortcutListsJobsAndATapShowsOneWithoutPicture() {
        shortcut(R.id.iv_rc);
        RecyclerView list = rows(list(next(RenCaiActivity.class)), 3);
        assertEquals("招聘场馆运营经理", title(list, 0));
        row(list, 1).performClick();
        ZhaoShangDesActivity des = next(ZhaoShangDesActivity.class);
        shows(des, "招聘健身教练", "持有健身教练证书，善于沟通，待遇面议。");
        assertEquals("招商标题", text(des, R.id.tv_titlename));
        assertEquals(View.GONE, des.findViewById(R.id.iv_pic).getVisibility());
    }

    /**
     * List rows show the organiser in the subtitle and the venue in the time slot. The detail
     * joins the start and end times with a tilde.
     */
    @Test
    public void exhibitionShortcutListsShowsAndATapShowsItsDates() {
        shortcut(R.id.iv_zh);
        RecyclerView list = rows(list(next(ZhanHuiActivity.class)), 3);
        assertEquals("中国国际体育用品博览会", title(list, 0));
        assertEquals("中国体育用品业联合会", text(row(list, 0), R.id.tv_subTitle));
        assertEquals("上海国家会展中心", text(row(list, 0), R.id.tv_time));
        row(list, 1).performClick();
        ZhanhuiDesActivity des = next(ZhanhuiDesActivity.class);
        shows(des, "健身产业博览会", "汇聚健身器材、私教培训与运动营养品牌。");
        assertEquals("2018-06-15~2018-06-17", text(des, R.id.tv_time));
    }

    /**
     * The tapped channel's name becomes the product page's toolbar title.
     */
    @Test
    public void productChannelOpensItsProductsAndAProductsDetail() {
        RecyclerView channels = rows(list(tab(main(), "产品", ChanPingFragment.class).getView()), 3);
        assertEquals("健身器材", title(channels, 0));
        row(channels, 1).performClick();
        ChanPingActivity products = next(ChanPingActivity.class);
        assertEquals("球类用品", text(products, R.id.base_toolbar_title));
        RecyclerView list = rows(list(products), 2);
        assertEquals("专业比赛篮球", title(list, 0));
        assertEquals("7号标准球", text(row(list, 0), R.id.tv_time));
        row(list, 1).performClick();
        shows(next(ChanPingDesActivity.class), "碳素羽毛球拍", "全碳素拍框，重量约八十克，进攻型。");
    }

    /**
     * Selecting the second inner tab replaces three offers with two requests; rows(list, 2) waits
     * for that switch.
     */
    @Test
    public void supplyTabShowsOffersAndDemandTabShowsRequests() {
        View v = tab(main(), "供求", GongQiuFragment.class).getView();
        TabLayout tabs = (TabLayout) v.findViewById(R.id.tab);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        RecyclerView list = rows(list(v), 3);
        assertEquals("供应商用跑步机二十台", title(list, 0));
        tabs.getTabAt(1).select();
        rows(list, 2);
        assertEquals("求购瑜伽垫五百张", title(list, 0));
        row(list, 1).performClick();
        GongQiuDesActivity des = next(GongQiuDesActivity.class);
        shows(des, "求购二手乒乓球台", "社区活动中心求购二手乒乓球台四张。");
        assertEquals("2018-03-04", text(des, R.id.tv_time));
    }

    /**
     * Rows prefix the phone with 电话: and the address with 地址:, and the detail shows a fixed
     * company label.
     */
    @Test
    public void companiesShowPhoneAndAddressAndATapOpensTheCompany() {
        RecyclerView list = rows(list(tab(main(), "企业", QiYeFragment.class).getView()), 3);
        assertEquals("杭州锐动体育用品有限公司", title(list, 0));
        assertEquals("电话:0571-88001234", text(row(list, 0), R.id.tv_subTitle));
        assertEquals("地址:杭州市西湖区文三路100号", text(row(list, 0), R.id.tv_time));
        row(list, 2).performClick();
        QiYeDesActivity des = next(QiYeDesActivity.class);
        shows(des, "广州绿茵场地工程有限公司", "承接塑胶跑道、人造草坪等场地工程。");
        assertEquals("公司名称", text(des, R.id.tv_titlename));
    }

    /**
     * Lists that open as their own screens; the supply and company lists are tabs, so toasts()
     * covers them.
     */
    private static final Class<?>[] LISTS = {PinPaiActivity.class, RenCaiActivity.class,
            ZhanHuiActivity.class, ChanPingActivity.class};
    private static final Class<?>[] DETAILS = {PinpaiDesActivity.class, ZhaoShangDesActivity.class,
            ZhanhuiDesActivity.class, ChanPingDesActivity.class, GongQiuDesActivity.class, QiYeDesActivity.class};

    /**
     * Opens each screen with a string id extra and waits until BaseActivity shows the given state
     * text. The cast is unchecked because the arrays hold Class<?>.
     */
    @SuppressWarnings("unchecked")
    private static void states(String state, String id, Class<?>... screens) {
        for (Class<?> c : screens) {
            Activity a = open((Class<Activity>) c, new Intent().putExtra("id", id));
            waitUntil(() -> state.equals(state(a)));
        }
    }

    /**
     * Fragments report failures by toast. Resetting before each tab keeps the wait from matching
     * the previous tab's toast. Fragment.class accepts whichever visible fragment the tab shows.
     */
    private static void toasts(String text) {
        MainActivity main = main();
        for (String label : new String[]{"行业", "产品", "供求", "企业"}) {
            ShadowToast.reset();
            tab(main, label, Fragment.class);
            waitUntil(() -> text.equals(toast()));
        }
    }

    /**
     * An unknown id gives the no-network text, not the parse error, on every detail screen.
     */
    @Test
    public void detailOfAnIdTheServerLacksShowsNoNetwork() {
        states(NO_NET, "999", DETAILS);
    }

    @Test
    public void serverErrorShowsNoNetworkOnListsAndTabs() throws Exception {
        serverAnswers(500, "");
        states(NO_NET, "19371", LISTS);
        toasts(NO_NET);
    }

    /**
     * A body that does not parse gives ERROR on all list and detail screens and in the tab toasts.
     */
    @Test
    public void unparsableReplyShowsTheErrorStateOrToast() throws Exception {
        serverAnswers(200, "oops");
        states(ERROR, "1", LISTS);
        states(ERROR, "1", DETAILS);
        toasts(ERROR);
    }
}
