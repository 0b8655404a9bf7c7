/*
 * Drives the account and message screens under Robolectric: it starts MainActivity, switches tabs,
 * clicks views and checks which activity the app starts, the latest toast text and the "isLogin"
 * preference. Tests either open a screen through the intent the app started (next) or open it
 * directly with a fresh intent. The "isLogin" flag is the shared state that gates the My tab
 * entries, so tests write it before they build the activity. Only the test that logs out needs the
 * controller kept in host.
 */
package com.zennolia.tiyu.jzcp;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.app.itssky.mylibrary.utils.PrefUtils;
import com.zennolia.tiyu.jzcp.activity.AboutActivity;
import com.zennolia.tiyu.jzcp.activity.BaiKeActivity;
import com.zennolia.tiyu.jzcp.activity.BaiKeListActivity;
import com.zennolia.tiyu.jzcp.activity.EmptyActivity;
import com.zennolia.tiyu.jzcp.activity.HistoryActivity;
import com.zennolia.tiyu.jzcp.activity.LoginActivity;
import com.zennolia.tiyu.jzcp.activity.MainActivity;
import com.zennolia.tiyu.jzcp.activity.RegisterActivity;
import com.zennolia.tiyu.jzcp.activity.YiJianActivity;
import com.zennolia.tiyu.jzcp.fragment.FirstFragment;
import com.zennolia.tiyu.jzcp.fragment.MyFragment;
import com.zennolia.tiyu.jzcp.fragment.ThirdFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9 to 16: encyclopedia, messages, My tab, login, register, feedback, empty pages, about. */
public class AccountJobsTest extends AppCase {

    /**
     * Set by my(); the logout test pauses and resumes this activity to check that the login label
     * refreshes.
     */
    private ActivityController<MainActivity> host;

    /**
     * Writes the login flag before building MainActivity, so the My tab is created under that
     * state, then returns the root view of MyFragment.
     */
    private View my(boolean login) {
        PrefUtils.putBoolean(RuntimeEnvironment.getApplication(), "isLogin", login);
        host = Robolectric.buildActivity(MainActivity.class).setup();
        return tab(host.get(), "我的", MyFragment.class).getView();
    }

    /**
     * Reads the same preference key, which is false when it was never written.
     */
    private static boolean loggedIn() {
        return PrefUtils.getBoolean(RuntimeEnvironment.getApplication(), "isLogin", false);
    }

    /**
     * The decor view lets findViewById reach any view in the window, including the toolbar title.
     */
    private static View v(Activity a) {
        return a.getWindow().getDecorView();
    }

    /**
     * Idles the main looper after the click, so posted work such as starting activities and
     * showing toasts has run before the test asserts.
     */
    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /**
     * Opens a new LoginActivity on each call, for cases that must not follow an earlier submit on
     * the same screen.
     */
    private static LoginActivity login() {
        return open(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /**
     * Fills both fields, clicks the given button and returns the text of the latest toast.
     */
    private static String submit(Activity a, int button, String phone, String pwd) {
        ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) a.findViewById(R.id.et_password)).setText(pwd);
        click(v(a), button);
        return toast();
    }

    /**
     * Takes the next started intent off the queue and checks its target class without opening that
     * activity.
     */
    private static void opened(Class<?> type) {
        assertEquals(type.getName(), nextIntent().getComponent().getClassName());
    }

    /**
     * The question at position 2 carries id 103 to the answer page. The answer tags number the
     * rows from 1: position 0 shows "1" and position 2 shows "3".
     */
    @Test
    public void encyclopediaListsQuestionsAndNumbersTheTappedOnesAnswers() {
        click(tab(main(), "场馆", FirstFragment.class).getView(), R.id.rl_yd);
        BaiKeActivity baike = next(BaiKeActivity.class);
        assertEquals("运动百科", text(baike, R.id.base_toolbar_title));
        RecyclerView qs = rows(list(baike), 5);
        assertEquals("羽毛球怎样正确握拍?", text(row(qs, 0), R.id.tv_name));
        assertEquals("羽毛球", text(row(qs, 0), R.id.tv_tag));
        row(qs, 2).performClick();
        BaiKeListActivity des = next(BaiKeListActivity.class);
        assertEquals(103, des.getIntent().getIntExtra("id", 0));
        RecyclerView as = rows(list(des), 3);
        assertEquals("先做五到十分钟慢跑和拉伸。", text(row(as, 0), R.id.tv_name));
        assertEquals("1", text(row(as, 0), R.id.tv_tag));
        assertEquals("3", text(row(as, 2), R.id.tv_tag));
    }

    @Test
    public void unparsableAnswersShowTheErrorState() throws Exception {
        // Every request gets a 200 reply with a body that does not parse. The test polls because
        // the reply arrives on the main looper later.
        serverAnswers(200, "oops");
        BaiKeListActivity des = open(BaiKeListActivity.class, new Intent().putExtra("id", 103));
        waitUntil(() -> "加载失败，请稍后重试".equals(state(des)));
    }

    /**
     * Taps the filters in the order 1, 2, 3, 0. Each tap therefore moves the highlight away from
     * another filter, and the last check covers filter 0. After each tap, the tapped filter has
     * one colour and the other three share another.
     */
    @Test
    public void messageFiltersHighlightOnlyTheTappedOneAndSetTheCaption() {
        View third = tab(main(), "消息", ThirdFragment.class).getView();
        int[] ids = {R.id.tv_qbxx, R.id.tv_ydxx, R.id.tv_scxx, R.id.tv_xtxx};
        String[] caption = {"全部消息", "预定消息", "收藏消息", "系统消息"};
        for (int t : new int[]{1, 2, 3, 0}) {
            click(third, ids[t]);
            assertEquals(caption[t], text(third, R.id.tv_msg));
            for (int i = 0; i < 4; i++) {
                // Exactly one of the four filters may carry the highlight colour.
                assertEquals(i == t ? 0xFF2E7D32 : 0xFF999999,
                        ((TextView) third.findViewById(ids[i])).getCurrentTextColor());
            }
        }
    }

    /**
     * Logged out, each of the six entries opens LoginActivity instead of its page. Sharing opens a
     * chooser that wraps an ACTION_SEND intent with a fixed text.
     */
    @Test
    public void myTabLoggedOutGatesEntriesSharesAndShowsDelayedMessages() {
        View my = my(false);
        assertEquals("点击登录", text(my, R.id.tv_login));
        for (int id : new int[]{R.id.tv_yjfk, R.id.tv_wdyd, R.id.tv_wdsc, R.id.tv_lljl, R.id.tv_lxjl, R.id.tv_wdxx}) {
            click(my, id);
            opened(LoginActivity.class);
        }
        click(my, R.id.tv_hyfx);
        Intent chooser = nextIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("分享一款非常棒的健康App:运动场馆，功能强大", send.getStringExtra(Intent.EXTRA_TEXT));
        // The messages come in pairs per button: button i shows msgs[2i] first and msgs[2i+1]
        // later. For example, the cache button (i = 1) shows msgs[2] and then msgs[3].
        String[] msgs = {"更新检查中。。。。", "目前是最新版本!", "缓存清除中。。。。", "缓存清除完成!"};
        int[] ids = {R.id.tv_jcgx, R.id.tv_qchc};
        for (int i = 0; i < 2; i++) {
            click(my, ids[i]);
            // At 1900 ms the first message is still the latest toast. The second appears after
            // 1900 ms and by 2000 ms from the click.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1900));
            assertEquals(msgs[2 * i], toast());
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertEquals(msgs[2 * i + 1], toast());
        }
    }

    /**
     * Logged in, the record entries open HistoryActivity with a type extra. Contact records and
     * messages open EmptyActivity. Tapping the login label asks before it logs out.
     */
    @Test
    public void myTabLoggedInOpensRecordsAndMessagesAndLogsOutAfterAsking() {
        View my = my(true);
        assertEquals("退出登录", text(my, R.id.tv_login));
        int[] ids = {R.id.tv_wdyd, R.id.tv_wdsc, R.id.tv_lljl};
        // Pairs the type extra with the title: entry i expects h[2i] and h[2i+1]. For example,
        // bookings give type "2" and the title 我的预定.
        String[] h = {"2", "我的预定", "3", "我的收藏", "1", "浏览记录"};
        for (int i = 0; i < 3; i++) {
            click(my, ids[i]);
            HistoryActivity a = next(HistoryActivity.class);
            assertEquals(h[2 * i], a.getIntent().getStringExtra("type"));
            assertEquals(h[2 * i + 1], text(a, R.id.base_toolbar_title));
        }
        click(my, R.id.tv_lxjl);
        assertEquals("联系记录", text(next(EmptyActivity.class), R.id.base_toolbar_title));
        click(my, R.id.tv_wdxx);
        assertEquals("我的消息", text(next(EmptyActivity.class), R.id.base_toolbar_title));
        click(my, R.id.tv_login);
        // Tapping the label starts nothing and leaves the flag set until the dialog's positive
        // button is pressed.
        assertNull(nextIntent());
        assertTrue(loggedIn());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(loggedIn());
        opened(LoginActivity.class);
        // The label is checked only after resume, which is when the tab shows the cleared flag.
        host.pause().resume();
        assertEquals("点击登录", text(my, R.id.tv_login));
    }

    /**
     * After the empty-account toast, a second submit on the same LoginActivity is refused even
     * with the right pair. The later cases therefore use a fresh screen from login(). Only the
     * right pair sets the flag and finishes the screen.
     */
    @Test
    public void loginRefusesEmptyFieldsWrongPairAndRepeatTapAndAcceptsTheDemoAccount() {
        click(my(false), R.id.tv_login);
        LoginActivity a = next(LoginActivity.class);
        assertEquals("请输入账号", submit(a, R.id.bt_login, "", "111111"));
        assertEquals("请勿多次点击", submit(a, R.id.bt_login, "13800000000", "111111"));
        assertEquals("请输入密码", submit(login(), R.id.bt_login, "13800000000", ""));
        assertEquals("您输入的账号密码有误,请确认后重新输入", submit(login(), R.id.bt_login, "13800000000", "111112"));
        // Neither the refused repeat tap nor the wrong pair logs in or closes the first screen.
        assertFalse(loggedIn() || a.isFinishing());
        a = login();
        assertEquals("登录成功", submit(a, R.id.bt_login, "13800000000", "111111"));
        assertTrue(loggedIn() && a.isFinishing());
        a = login();
        click(v(a), R.id.iv_close);
        assertTrue(a.isFinishing());
        click(v(login()), R.id.tv_register);
        opened(RegisterActivity.class);
    }

    /**
     * Empty fields give a toast and start nothing. A successful register finishes the screen and
     * starts LoginActivity, where the newly registered pair is accepted.
     */
    @Test
    public void registerRefusesEmptyFieldsAndKeepsTheAccountLoginAccepts() {
        click(v(login()), R.id.tv_register);
        RegisterActivity r = next(RegisterActivity.class);
        assertEquals("请输入账号", submit(r, R.id.bt_register, "", "pw12"));
        assertEquals("请输入密码", submit(r, R.id.bt_register, "13912345678", ""));
        assertNull(nextIntent());
        assertEquals("注册成功", submit(r, R.id.bt_register, "13912345678", "pw12"));
        assertTrue(r.isFinishing());
        assertEquals("登录成功", submit(next(LoginActivity.class), R.id.bt_login, "13912345678", "pw12"));
        assertTrue(loggedIn());
    }

    /**
     * Opened logged in, because the logged-out entry leads to LoginActivity. Text of only spaces
     * counts as empty, and the screen stays open.
     */
    @Test
    public void feedbackRefusesBlankTextAndThanksAndClosesOtherwise() {
        click(my(true), R.id.tv_yjfk);
        YiJianActivity f = next(YiJianActivity.class);
        EditText idea = (EditText) f.findViewById(R.id.et_idea);
        idea.setText("  ");
        click(v(f), R.id.bt_submit);
        assertEquals("请输入投诉或建议", toast());
        assertFalse(f.isFinishing());
        idea.setText("场馆很好");
        click(v(f), R.id.bt_submit);
        assertEquals("感谢您的反馈!", toast());
        assertTrue(f.isFinishing());
    }

    /**
     * Type extras "1" to "7" each select a title and an empty message. Type i + 1 expects t[2i]
     * and t[2i+1]; for example, type "7" gives 联系记录.
     */
    @Test
    public void emptyPagesShowTheMessageAndTitleOfTheirType() {
        String[] t = {"我的收藏", "您还没有任何收藏哦", "我的动态", "您还没有发布任何动态哦", "我的消息", "目前没有任何消息哦",
                "我的加入", "您还没有加入任何圈子哦", "我的访客", "暂时没有访客来看你", "我的评论", "您还没有任何评论哦",
                "联系记录", "暂时没有任何记录"};
        for (int i = 0; i < 7; i++) {
            // The type is passed as a string, not an int.
            EmptyActivity e = open(EmptyActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    EmptyActivity.class).putExtra("type", "" + (i + 1)));
            assertEquals(t[2 * i], text(e, R.id.base_toolbar_title));
            assertEquals(t[2 * i + 1], text(e, R.id.tv_name));
        }
    }

    /**
     * The agreement text sits in the first child view of base_content's first child, so changing
     * that layout order breaks this lookup.
     */
    @Test
    public void userAgreementOpensAboutWithItsText() {
        click(my(false), R.id.tv_yhxy);
        AboutActivity a = next(AboutActivity.class);
        assertEquals("关于我们", text(a, R.id.base_toolbar_title));
        ViewGroup page = (ViewGroup) ((ViewGroup) a.findViewById(R.id.base_content)).getChildAt(0);
        assertTrue(((TextView) page.getChildAt(0)).getText().toString().startsWith("用户协议\n\n1. 欢迎使用运动场馆。"));
    }
}
