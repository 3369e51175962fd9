package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import com.qt.solarapk.Phone;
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
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        links[0].onClick(content);
        assertEquals("隐私政策", phone.waitFor(WebActivity.class).getIntent().getStringExtra("title"));
        phone.back();
        phone.tap("tv_agree");
        phone.waitFor(MainActivity.class);
        assertTrue(prefs.getBoolean("agree", false));
    }
}
