package com.zennolia.tiyu.jzcp;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;
import com.zennolia.tiyu.jzcp.activity.MainActivity;

import contentserver.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: the content server stand-in answers on loopback, the app starts from
 * MainActivity, and helpers follow the screens the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    /**
     * Static, so it starts once and is shared by every test in the JVM. Each test only points
     * traffic at it again.
     */
    private static ContentServer server;
    /**
     * JUnit builds a new instance for each test, so this never outlives the test that set it.
     */
    private HttpServer broken;

    /** Butter Knife drops clicks until the looper runs after one; a test may end before. */
    @Before
    public void clicksOn() throws Exception {
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        // The field is static, so the target is null. If a library update renames the field, every
        // test fails here.
        enabled.setBoolean(null, true);
    }

    @Before
    public void pointAppAtServer() {
        // Lazy, so only the first test pays for start-up.
        if (server == null) {
            server = ContentServer.start();
        }
        server.proxyAppTraffic();
    }

    @After
    public void stopBrokenServer() {
        if (broken != null) {
            broken.stop(0);
        }
    }

    /** For one test, every request gets this status and body instead of the content server's. */
    protected void serverAnswers(final int status, final String body) throws Exception {
        // Port 0 asks for any free port. Backlog 0 means the system default.
        broken = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        broken.createContext("/", exchange -> {
            // The length must be a byte count: non-ASCII bodies have more bytes than chars. "oops"
            // is 4 bytes.
            byte[] bytes = body.getBytes("UTF-8");
            // Keeps the client from reusing the socket for its next request.
            exchange.getResponseHeaders().set("Connection", "close");
            // An empty body gives length 0, which this server sends as chunked rather than as no
            // body (-1). The client still reads nothing.
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        broken.start();
        // Only the port changes. The proxy host set earlier stays as it was.
        System.setProperty("http.proxyPort", "" + broken.getAddress().getPort());
    }

    /**
     * Runs only tasks due now. Delayed posts need idleFor.
     */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (network replies arrive on it). */
    protected static void waitUntil(BooleanSupplier condition) {
        // 10 s budget. The condition gets one more check after the deadline before the test fails.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                // Lets network threads deliver replies between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static MainActivity main() {
        // A new MainActivity on every call, taken through create, start and resume.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Selects the main tab with this label and returns the fragment it shows. */
    protected static <T extends Fragment> T tab(MainActivity main, String label, Class<T> type) {
        TabLayout tabs = (TabLayout) main.findViewById(R.id.main_tabs);
        // Selects every tab with this label. If none matches, the current tab stays and the
        // fragment search below decides.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (label.equals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isVisible() skips fragments of other tabs that the manager still holds.
            if (type.isInstance(f) && f.isVisible()) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no tab " + label);
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The activity the app started last, which must be of this type, opened with its intent. */
    protected static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextIntent();
        assertNotNull("nothing started", intent);
        // Compares only the class name. The intent goes to the new activity unchanged, extras
        // included.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    protected static Intent nextIntent() {
        // Removes the intent from the queue. Returns null when nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static RecyclerView list(View root) {
        return (RecyclerView) root.findViewById(R.id.rv_list);
    }

    protected static RecyclerView list(Activity activity) {
        return list(activity.getWindow().getDecorView());
    }

    /** Waits for the list to hold rows and lays them all out. */
    protected static RecyclerView rows(final RecyclerView list, final int count) {
        // The count must match exactly. A list that grows past it waits until the timeout.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count);
        // A 1080 x 20000 layout is tall enough that every row of these short lists gets bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    protected static View row(RecyclerView list, int position) {
        // Without rows() first, the holder can be null and this throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    protected static String toast() {
        // Null when no toast was shown since the last reset.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The page state text BaseActivity shows, or null while the content shows. */
    protected static String state(Activity activity) {
        TextView state = (TextView) activity.findViewById(R.id.base_state_text);
        return state.getVisibility() == View.VISIBLE ? state.getText().toString() : null;
    }
}
