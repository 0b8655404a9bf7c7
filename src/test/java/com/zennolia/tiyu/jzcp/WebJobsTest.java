/*
 * Robolectric tests that open each web tab of MainActivity and check its title, the first URL it
 * loads, how its WebViewClient treats page events and links, how downloads are passed on, and how
 * the back key walks history. They also check that the push receiver and service are declared
 * under their permission. The helpers web and title locate the WebView and the title bar inside a
 * tab's view. The shared checks downloadsGoToTheSystem and backWalksHistory run last on each tab,
 * because backWalksHistory adds history entries and moves the page.
 */
package com.zennolia.tiyu.jzcp;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.itssky.mylibrary.views.TitleBar;
import com.zennolia.tiyu.jzcp.activity.MainActivity;
import com.zennolia.tiyu.jzcp.activity.WebActivity;
import com.zennolia.tiyu.jzcp.fragment.CBAFragment;
import com.zennolia.tiyu.jzcp.fragment.NBAFragment;
import com.zennolia.tiyu.jzcp.fragment.Web1Fragment;
import com.zennolia.tiyu.jzcp.fragment.Web2Fragment;
import com.zennolia.tiyu.jzcp.fragment.Web3Fragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 25 to 28: the web tabs and push. */
public class WebJobsTest extends AppCase {

    /**
     * getView() is used directly, so the fragment that tab returns must already have its view; the
     * cast fails if R.id.web holds something other than a WebView.
     */
    private static WebView web(MainActivity main, String label, Class<? extends Fragment> type) {
        return (WebView) tab(main, label, type).getView().findViewById(R.id.web);
    }

    /**
     * The title bar is looked up through the WebView's parent, so this depends on the layout
     * keeping R.id.titlebar under the same parent as the web view; titleTV is read as a field.
     */
    private static String title(WebView web) {
        return ((TitleBar) ((View) web.getParent()).findViewById(R.id.titlebar)).titleTV.getText().toString();
    }

    /** The WebView's key listener gets the key (WebView.dispatchKeyEvent only reaches the absent engine). */
    private static boolean key(WebView web, int action) {
        // Reads View's private ListenerInfo holder and then its mOnKeyListener field, so this gets
        // the listener the fragment registered; if none was set, the next line throws
        // NullPointerException.
        View.OnKeyListener listener = ReflectionHelpers.getField(ReflectionHelpers.getField(web, "mListenerInfo"), "mOnKeyListener");
        // The event has repeat count 0, and the result is whether the listener consumed the key.
        boolean used = listener.onKey(web, KeyEvent.KEYCODE_BACK, new KeyEvent(action, KeyEvent.KEYCODE_BACK));
        idle();
        return used;
    }

    /** A download is handed to the system; one that no installed app can view does nothing. */
    private static void downloadsGoToTheSystem(WebView web) {
        Application app = RuntimeEnvironment.getApplication();
        String file = "http://m.example/a.apk", type = "application/vnd.android.package-archive";
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", type, 1);
        // With activity checking off, the started intent is only recorded, so nextIntent returns
        // it and its data must be the download URL.
        assertEquals(file, nextIntent().getDataString());
        // With checking on, starting an activity that nothing resolves throws, so the second
        // download passes only if the listener absorbs that failure; checking is then switched off
        // again for later steps.
        shadowOf(app).checkActivities(true);
        shadowOf(web).getDownloadListener().onDownloadStart(file, "", "", type, 1);
        shadowOf(app).checkActivities(false);
    }

    /** One back press (down, up) goes one page back; with no history back is left to the host. */
    private static void backWalksHistory(WebView web) {
        String page = web.getUrl();
        // The history becomes page, /1, /2, with /2 as the latest entry.
        shadowOf(web).pushEntryToHistory(page);
        shadowOf(web).pushEntryToHistory("http://m.example/1");
        shadowOf(web).pushEntryToHistory("http://m.example/2");
        // Trace: down on /2 goes back to /1, the up that follows must not go back again, a second
        // down reaches page, and a third down has nothing to go back to, so it returns false and
        // leaves the URL unchanged.
        assertTrue(key(web, KeyEvent.ACTION_DOWN));
        key(web, KeyEvent.ACTION_UP);
        assertEquals("http://m.example/1", web.getUrl());
        assertTrue(key(web, KeyEvent.ACTION_DOWN));
        assertEquals(page, web.getUrl());
        assertFalse(key(web, KeyEvent.ACTION_DOWN));
        assertEquals(page, web.getUrl());
    }

    @Test
    public void venueWebTabShowsTheBundledPageAndOpensLinksInWebActivity() {
        WebView web = web(main(), "运动场馆", Web1Fragment.class);
        assertEquals("运动场馆", title(web));
        assertEquals("file:///android_asset/index.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        // The progress view is taken as the second child of the WebView's grandparent, which
        // depends on the fragment's layout.
        View progress = ((ViewGroup) web.getParent().getParent()).getChildAt(1);
        client.onPageStarted(web, web.getUrl(), null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        client.onPageFinished(web, web.getUrl());
        assertEquals(View.GONE, progress.getVisibility());
        String link = "http://appserver.example/MobiSoft/News_Content?id=1002";
        // True means the tab's WebView does not load the link itself; instead WebActivity is
        // started, and its own WebView must load the same URL.
        assertTrue(client.shouldOverrideUrlLoading(web, link));
        WebView opened = (WebView) next(WebActivity.class).findViewById(R.id.web);
        assertEquals(link, shadowOf(opened).getLastLoadedUrl());
        // Download and history checks run after the link checks, since backWalksHistory changes
        // the WebView's history.
        downloadsGoToTheSystem(web);
        backWalksHistory(web);
    }

    @Test
    public void drawAndNewsTabsHideElementsAfterEachPageAndHandOtherLinksToTheSystem() {
        MainActivity main = main();
        Application app = RuntimeEnvironment.getApplication();
        String[] labels = {"开奖", "资讯"};
        String[] urls = {"http://m.aicai.com/kjgg/index.do?agentId=1&vt=5",
                "http://m.aicai.com/newInfo/index.do?agentId=1&vt=5"};
        Class<?>[] types = {Web2Fragment.class, Web3Fragment.class};
        for (int i = 0; i < 2; i++) {
            // asSubclass is needed because the array is typed Class<?>.
            WebView web = web(main, labels[i], types[i].asSubclass(Fragment.class));
            assertEquals(labels[i], title(web));
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            WebViewClient client = shadowOf(web).getWebViewClient();
            client.onPageFinished(web, urls[i]);
            // Once each page finishes, the client loads this javascript: URL, which then becomes
            // the last loaded URL.
            assertEquals("javascript:hideOther();", shadowOf(web).getLastLoadedUrl());
            // Schemes other than http and https are handed to the system as ACTION_VIEW with the
            // link as data.
            assertTrue(client.shouldOverrideUrlLoading(web, "tel:10086"));
            Intent system = nextIntent();
            assertEquals(Intent.ACTION_VIEW, system.getAction());
            assertEquals("tel:10086", system.getDataString());
            shadowOf(app).checkActivities(true);
            // mailto has no handler here, so startActivity fails under checking, yet the client
            // must still return true without throwing.
            assertTrue(client.shouldOverrideUrlLoading(web, "mailto:a@b.cn"));
            shadowOf(app).checkActivities(false);
            // Both http and https return false, so the WebView loads them itself, and no intent
            // may be started.
            assertFalse(client.shouldOverrideUrlLoading(web, "http://m.aicai.com/a"));
            assertFalse(client.shouldOverrideUrlLoading(web, "https://m.aicai.com/a"));
            assertNull(nextIntent());
            downloadsGoToTheSystem(web);
            backWalksHistory(web);
        }
    }

    @Test
    public void basketballTabsLoadTheirMatchPagesWithScriptsAndDomStorage() {
        MainActivity main = main();
        WebView nba = web(main, "NBA", NBAFragment.class);
        WebView cba = web(main, "CBA", CBAFragment.class);
        // The two tabs come from the same activity, and their URLs differ only in the final path
        // number, 1 versus 5.
        assertEquals("https://apph5.ttplus.cn/index.html#/matches/basket/1", shadowOf(nba).getLastLoadedUrl());
        assertEquals("https://apph5.ttplus.cn/index.html#/matches/basket/5", shadowOf(cba).getLastLoadedUrl());
        for (WebView web : new WebView[]{nba, cba}) {
            assertTrue(web.getSettings().getJavaScriptEnabled());
            assertTrue(web.getSettings().getDomStorageEnabled());
        }
    }

    @Test
    public void pushComponentsAreDeclaredUnderTheirPermissionAndJPushStartsWithTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        String permission = "com.zennolia.tiyu.permission.JPUSH_MESSAGE";
        // Both the receiver and the service must be guarded by the same permission in the merged
        // manifest, and that permission must be signature level.
        assertEquals(permission, pm.getReceiverInfo(new ComponentName(app, MyReceiver.class), 0).permission);
        assertEquals(permission, pm.getServiceInfo(new ComponentName(app, MyService.class), 0).permission);
        assertEquals(PermissionInfo.PROTECTION_SIGNATURE, pm.getPermissionInfo(permission, 0).protectionLevel);
        // The JPush stub's init logs under the tag JPush, so any entry shows that init ran before
        // this check.
        assertFalse(ShadowLog.getLogsForTag("JPush").isEmpty());
    }
}
