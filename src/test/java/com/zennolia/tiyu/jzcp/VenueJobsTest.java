/*
 * Checks the venue tabs (场馆, 运动, 消息, 我的) and the screens they open. It compares the Name, Address,
 * Price and Image extras of started intents, and StarBean rows grouped by type in the database.
 * Helpers join fields with a pipe, so one assert compares a whole venue, and an intent compares
 * directly with a stored row.
 */
package com.zennolia.tiyu.jzcp;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.itssky.mylibrary.utils.PrefUtils;
import com.zennolia.tiyu.jzcp.activity.*;
import com.zennolia.tiyu.jzcp.bean.StarBean;
import com.zennolia.tiyu.jzcp.fragment.*;


import org.junit.Test;
import org.litepal.crud.DataSupport;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static com.zennolia.tiyu.jzcp.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1 to 8: the venue app. */
public class VenueJobsTest extends AppCase {
    /**
     * V is name|address|price of the first venue. V1 adds its image, so the image for venue n is
     * IMG followed by n and ".png"; for example, the daily venue uses 7.png.
     */
    private static final String IMG = "|http://appserver.example/MobiSoftManage/upload/venue",
            V = "星光体育馆|朝阳区星光路88号|80", V1 = V + IMG + "1.png";

    private static void tap(View v) {
        v.performClick();
        idle();
    }

    /**
     * Takes the latest dialog right away, the waiting dialog the screen has just shown, and then
     * waits until it is hidden.
     */
    private static void waitingCloses() {
        Dialog d = ShadowDialog.getLatestDialog();
        waitUntil(() -> !d.isShowing());
    }

    /**
     * Checks only the target class, for tests that need the extras but not the started screen.
     */
    private static Intent started(Class<?> type) {
        Intent in = nextIntent();
        assertEquals(type.getName(), in.getComponent().getClassName());
        return in;
    }

    /**
     * Joins the category code and title. For example, the basketball button gives "13篮球".
     */
    private static String category() {
        Intent in = started(FenLeiListActivity.class);
        return in.getStringExtra("code") + in.getStringExtra("titleName");
    }

    /**
     * Uses the same pipe format as star(), so intent extras and database rows compare directly.
     */
    private static String venue(Intent in) {
        return in.getStringExtra("Name") + "|" + in.getStringExtra("Address") + "|"
                + in.getStringExtra("Price") + "|" + in.getStringExtra("Image");
    }

    private static List<StarBean> stars(String type) {
        return DataSupport.where("type = ?", type).find(StarBean.class);
    }

    /**
     * Requires exactly one row of the type and joins its fields in venue() order.
     */
    private static String star(String type) {
        assertEquals(1, stars(type).size());
        StarBean b = stars(type).get(0);
        return b.getName() + "|" + b.getAddress() + "|" + b.getPrice() + "|" + b.getImage();
    }

    /**
     * Adds a pipe after every text, so three ids give "a|b|c|". A price of 80 is shown as "80/小时",
     * which is why expectations end in "/小时|".
     */
    private static String texts(View v, int... ids) {
        String s = "";
        for (int id : ids) {
            s += text(v, id) + "|";
        }
        return s;
    }

    /**
     * The 场馆 tab lists all eight venues from the bundled asset.
     */
    private static RecyclerView home() {
        return rows(list(tab(main(), "场馆", FirstFragment.class).getView()), 8);
    }

    /**
     * Selects each of the 13 tabs by label. On return to the first tab, exactly one fragment must
     * still be visible.
     */
    @Test
    public void startShowsTheFirstTabAndReachesEveryTab() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof BaseApplication);
        MainActivity main = main();
        List<Class<? extends Fragment>> types = Arrays.asList(FirstFragment.class, SecondFragment.class,
                ThirdFragment.class, MyFragment.class, HomeFragment.class, ChanPingFragment.class,
                GongQiuFragment.class, QiYeFragment.class, Web1Fragment.class, Web2Fragment.class,
                Web3Fragment.class, NBAFragment.class, CBAFragment.class);
        String[] labels = "场馆 运动 消息 我的 行业 产品 供求 企业 运动场馆 开奖 资讯 NBA CBA".split(" ");
        for (int i = 0; i < 13; i++) {
            tab(main, labels[i], types.get(i));
        }
        tab(main, "场馆", FirstFragment.class);
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void homeListsTheAssetVenuesAndATapOpensTheDetail() {
        RecyclerView list = home();
        assertEquals(V + "/小时|", texts(row(list, 0), tv_name, tv_des, tv_time));
        row(list, 0).performClick();
        assertEquals(V1, venue(started(SportDesActivity.class)));
    }

    /**
     * Each button's label is its list entry with the digits removed, and its tap carries the code
     * and title. For example, "13篮球" shows 篮球 and sends code 13.
     */
    @Test
    public void homeButtonsOpenCategoriesNearbyEncyclopediaAndTheDailyVenue() {
        View first = tab(main(), "场馆", FirstFragment.class).getView();
        int[] ids = {ll_1, ll_2, ll_3, ll_4, ll_5, ll_6, ll_7, ll_8, ll_9, ll_10};
        String[] lists = "13篮球 1羽毛球 11足球 41瑜伽 31游泳 12网球 42舞蹈 40健身 30射箭 38其他".split(" ");
        for (int i = 0; i < 10; i++) {
            ViewGroup button = (ViewGroup) first.findViewById(ids[i]);
            assertEquals(lists[i].replaceAll("\\d", ""), ((TextView) button.getChildAt(0)).getText().toString());
            tap(button);
            assertEquals(lists[i], category());
        }
        tap(first.findViewById(ll_mr));
        assertEquals("阳光篮球公园|通州区新华大街66号|100" + IMG + "7.png", venue(started(SportDesActivity.class)));
        tap(first.findViewById(rl_fj));
        next(NearActivity.class);
        tap(first.findViewById(rl_yd));
        next(BaiKeActivity.class);
    }

    /**
     * The sports tab's row at position 1 carries image 2. Its shortcuts open categories 40, 31 and
     * 35, and one opens a web page by URL extra.
     */
    @Test
    public void sportsTabListsCategory13AndItsShortcutsOpenListsAndAPage() {
        View second = tab(main(), "运动", SecondFragment.class).getView();
        RecyclerView list = rows(list(second), 3);
        assertEquals("滨江灌篮公园|精选体育馆|", texts(row(list, 2), tv_name, tv_tag));
        row(list, 1).performClick();
        assertEquals("城北体育中心篮球场|拱墅区湖州街9号|60" + IMG + "2.png", venue(started(SportDesActivity.class)));
        int[] ids = {tv_rqzq, tv_qmyd, tv_cgph};
        String[] expected = {"40人气专区", "31全民运动", "35场馆排行"};
        for (int i = 0; i < 3; i++) {
            tap(second.findViewById(ids[i]));
            assertEquals(expected[i], category());
        }
        tap(second.findViewById(tv_qmjs));
        assertEquals("http://dojoytxj.oss-cn-hangzhou.aliyuncs.com/app/article/61d12068-37f5-4213-9e08-0c32147ef8dc.html?903628413",
                started(WebActivity.class).getStringExtra("url"));
    }

    /**
     * Every row is tagged with the category title, and the row at position 2 carries image 4.
     */
    @Test
    public void categoryListShowsTheServerVenuesTaggedWithItsTitle() {
        tap(tab(main(), "运动", SecondFragment.class).getView().findViewById(tv_rqzq));
        FenLeiListActivity page = next(FenLeiListActivity.class);
        assertEquals("人气专区", text(page, base_toolbar_title));
        RecyclerView list = rows(list(page), 3);
        for (int i = 0; i < 3; i++) {
            assertEquals("人气专区", text(row(list, i), tv_tag));
        }
        assertEquals("悦动健身工作室", text(row(list, 1), tv_name));
        row(list, 2).performClick();
        assertEquals("城市健身俱乐部|上城区解放路5号|90" + IMG + "4.png", venue(started(SportDesActivity.class)));
    }

    /**
     * On a server error the waiting dialog still closes, and the adapter exists with zero items,
     * on the tab and on the category page alike.
     */
    @Test
    public void serverErrorLeavesTheVenueListsEmptyAndClosesTheWaitingDialog() throws Exception {
        serverAnswers(500, "");
        View second = tab(main(), "运动", SecondFragment.class).getView();
        waitingCloses();
        assertEquals(0, list(second).getAdapter().getItemCount());
        tap(second.findViewById(tv_cgph));
        FenLeiListActivity page = next(FenLeiListActivity.class);
        waitingCloses();
        assertEquals(0, list(page).getAdapter().getItemCount());
    }

    /**
     * Position p shows asset venue 8 − p: position 0 is the eighth venue (image 8.png) and
     * position 7 is the first.
     */
    @Test
    public void nearbyListsTheAssetVenuesInReverseOrder() {
        tap(tab(main(), "场馆", FirstFragment.class).getView().findViewById(rl_fj));
        NearActivity near = next(NearActivity.class);
        assertEquals("附近场地", text(near, base_toolbar_title));
        RecyclerView list = rows(list(near), 8);
        assertEquals("星光体育馆", text(row(list, 7), tv_name));
        String v8 = "活力健身中心|大兴区黄村西大街18号|50";
        assertEquals(v8 + "/小时|", texts(row(list, 0), tv_name, tv_des, tv_time));
        row(list, 0).performClick();
        assertEquals(v8 + IMG + "8.png", venue(started(SportDesActivity.class)));
    }

    /**
     * Opening the detail saves a type "1" row, and collecting saves a type "3" row. Booking starts
     * YuYueActivity for a result with the same extras. A cancelled result leaves the button at 预定.
     */
    @Test
    public void detailShowsTheVenueRecordsItCollectsItAndStartsBooking() {
        row(home(), 0).performClick();
        SportDesActivity des = next(SportDesActivity.class);
        assertEquals("场馆详情|" + V + "/小时|", texts(des.getWindow().getDecorView(), base_toolbar_title, tv_name, tv_add, tv_price));
        assertEquals(V1, star("1"));
        tap(des.findViewById(bt_sc));
        assertEquals("收藏成功!", toast());
        assertEquals(V1, star("3"));
        tap(des.findViewById(bt_yd));
        Intent in = shadowOf(des).getNextStartedActivityForResult().intent;
        assertEquals(YuYueActivity.class.getName(), in.getComponent().getClassName());
        assertEquals(V1, venue(in));
        shadowOf(des).receiveResult(in, Activity.RESULT_CANCELED, null);
        assertEquals("预定", text(des, bt_yd));
    }

    /**
     * Booking without a time gives a toast, saves no type "2" row and keeps the screen. The time
     * dialog fills a yyyy-MM-dd HH:mm value. Confirming then saves the row, finishes with
     * RESULT_OK, and the detail disables its button with the 已预定 label.
     */
    @Test
    public void bookingAsksForATimeThenSavesAndReturnsYD() {
        row(home(), 0).performClick();
        SportDesActivity des = next(SportDesActivity.class);
        tap(des.findViewById(bt_yd));
        Intent in = shadowOf(des).getNextStartedActivityForResult().intent;
        YuYueActivity yy = open(YuYueActivity.class, in);
        assertEquals("星光体育馆|80/小时|", texts(yy.getWindow().getDecorView(), tv_name, tv_price));
        tap(yy.findViewById(bt_yy));
        assertEquals("请选择预约时间!", toast());
        assertTrue(stars("2").isEmpty());
        assertFalse(yy.isFinishing());
        tap(yy.findViewById(tv_time));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(text(yy, tv_time).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        tap(yy.findViewById(bt_yy));
        assertEquals(V1, star("2"));
        assertTrue(yy.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(yy).getResultCode());
        shadowOf(des).receiveResult(in, Activity.RESULT_OK, shadowOf(yy).getResultIntent());
        assertEquals("已预定", text(des, bt_yd));
        assertFalse(des.findViewById(bt_yd).isEnabled());
    }

    /**
     * With no rows, the bookings page shows the empty state. One row is then saved per type 1 to
     * 3. The entries are ordered so that entry i lists only the row of type i + 1, and tapping
     * that row passes its stored fields.
     */
    @Test
    public void recordsListTheirTypeFromTheDatabaseOrShowEmpty() {
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", true);
        View my = tab(main(), "我的", MyFragment.class).getView();
        tap(my.findViewById(tv_wdyd));
        assertEquals("暂无数据", state(next(HistoryActivity.class)));
        // Type t gets name 馆t, address 路t, price t and image it, so the expected intent for t = 2
        // is 馆2|路2|2|i2.
        for (int t = 1; t < 4; t++) {
            StarBean b = new StarBean();
            b.setName("馆" + t);
            b.setAddress("路" + t);
            b.setPrice("" + t);
            b.setImage("i" + t);
            b.setType("" + t);
            b.save();
        }
        int[] ids = {tv_lljl, tv_wdyd, tv_wdsc};
        String[] titles = {"浏览记录", "我的预定", "我的收藏"};
        for (int i = 0; i < 3; i++) {
            tap(my.findViewById(ids[i]));
            HistoryActivity page = next(HistoryActivity.class);
            assertEquals(titles[i], text(page, base_toolbar_title));
            assertNull(state(page));
            int t = i + 1;
            View row = row(rows(list(page), 1), 0);
            assertEquals("馆" + t, text(row, tv_name));
            row.performClick();
            assertEquals("馆" + t + "|路" + t + "|" + t + "|i" + t, venue(started(SportDesActivity.class)));
        }
    }
}
