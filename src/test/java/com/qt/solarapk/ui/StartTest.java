/*
 * Follows start-up. The first launch stops at the consent screen until the user agrees. A later
 * launch passes the splash, keeps the welcome picture URL and opens the main screen. On the main
 * screen, the login-only tabs send a logged-out user to login. The last test swaps in a security
 * manager so the app's exit call is caught and its status read, instead of ending the JVM.
 */
package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.qt.solarapk.Phone;
import java.security.Permission;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Phone phone;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        phone = new Phone();
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("qtSolar", 0);
    }

    @After
    public void tearDown() {
        phone.close();
    }

    // job 1: splash, the privacy dialog, its links, then agree
    @Test
    public void firstStartAsksConsentThenOpensMain() {
        phone.launch();
        phone.waitFor(AgreeXieYiActivity.class);
        TextView content = (TextView) phone.find("tv_content");
        // The consent text must carry exactly two clickable spans; the first opens the privacy
        // policy page.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals("隐私政策", phone.waitFor(WebActivity.class).getIntent().getStringExtra("title"));
        phone.back();
        phone.tap("tv_agree");
        phone.waitFor(MainActivity.class);
        assertTrue(prefs.getBoolean("agree", false));
    }

    // job 2: with consent given, the welcome picture is fetched and kept, then the main screen
    @Test
    public void laterStartFetchesWelcomePicture() {
        phone.agree();
        android.app.Activity splash = phone.launch();
        phone.waitFor(MainActivity.class);
        // The kept URL points at the local test server, which shows the picture came from the
        // fetch.
        assertTrue(prefs.getString("sp_image", "").startsWith("http://127.0.0.1:" + phone.server.port()));
        // the splash is done: Back from the main screen does not return to it
        assertTrue(splash.isFinishing());
    }

    // job 3: five tabs; the login-only ones open login when logged out; Back twice leaves
    @Test
    public void tabsNeedLoginAndBackTwiceLeaves() {
        phone.agree();
        MainActivity main = phone.launch(MainActivity.class, new Intent());
        assertTrue(phone.texts().containsAll(Arrays.asList("首页", "曲线", "能量", "发现", "我的")));
        // no plant chosen yet: the home header asks for one
        assertEquals("选择监控电站", ((TextView) phone.find("tv_left_home")).getText().toString());
        // The login screen is finished and half a second run, so the main screen is in front again
        // for the next tab.
        for (String tab : new String[] {"linear_chart", "linear_log", "linear_about"}) {
            phone.tap(tab);
            phone.waitFor(LoginActivity.class);
            phone.front().finish();
            phone.run(500);
        }
        phone.tap("linear_map");
        assertTrue(phone.front() instanceof MainActivity);
        SecurityManager old = System.getSecurityManager();
        // A one-element array lets the anonymous class record the status; -1 means exit was never
        // called.
        int[] exit = {-1};
        System.setSecurityManager(new SecurityManager() {
            // All other permission checks pass, so only the exit is intercepted.
            @Override public void checkPermission(Permission perm) { }
            @Override public void checkExit(int status) {
                exit[0] = status;
                // Throwing blocks the exit so the test run continues; the exception comes out of
                // the second Back.
                throw new SecurityException("exit");
            }
        });
        try {
            phone.back();
            assertEquals("再按一次退出程序", Phone.toast());
            assertEquals(-1, exit[0]);
            try {
                phone.back();
            } catch (SecurityException expected) {
            }
        } finally {
            System.setSecurityManager(old);
        }
        // Status 0 shows a normal exit was requested, and only on the second Back.
        assertEquals(0, exit[0]);
        assertTrue(main.isFinishing());
    }
}
