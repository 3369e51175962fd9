/*
 * Drives the login and registration screens through Phone, which is built fresh before each test
 * and closed after it. Each test types into views by id name and taps buttons in the order a user
 * would. It then checks the toasts, the qtSolar shared preferences and the server's data.
 */
package com.qt.solarapk.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;
import com.alibaba.fastjson.JSONArray;
import com.qt.solarapk.Phone;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Phone phone;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        phone = new Phone();
        // Mode 0 is MODE_PRIVATE, and the tests read the app's stored values straight from this
        // file.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("qtSolar", 0);
        phone.agree();
    }

    @After
    public void tearDown() {
        phone.close();
    }

    /**
     * Both fields are typed before the tap, so each attempt replaces what the previous one left;
     * an empty string tests an emptied field.
     */
    private void login(String account, String password) {
        phone.type("login_username_et", account);
        phone.type("login_pwd_et", password);
        phone.tap("login_login_bt");
    }

    // job 4: good credentials store the session and the first plant, then the main screen
    @Test
    public void loginStoresSessionAndFirstPlant() {
        phone.launch(LoginActivity.class, new Intent());
        login("13800000000", "123456");
        phone.waitFor(MainActivity.class);
        assertTrue(prefs.getBoolean("isLogin", false));
        // The server's tokens object is keyed by token string, so this proves the stored token was
        // issued by the server.
        assertTrue(phone.server.data().getJSONObject("tokens").containsKey(prefs.getString("token", "")));
        assertEquals("1", prefs.getString("user_id", null));
        assertEquals("101", prefs.getString("plant_id", null));
        // The password is kept because remember-password starts checked; loginRefusesBadInput
        // unchecks it with one tap and the key is removed.
        assertEquals("123456", prefs.getString("password", null));
    }

    // login's checks: empty account, malformed account, empty password, wrong password; unchecked
    // remember-password drops the stored password
    @Test
    public void loginRefusesBadInput() {
        // A stale value is planted first, so the final assertNull proves the login removed it
        // rather than never writing it.
        prefs.edit().putString("password", "old").commit();
        phone.launch(LoginActivity.class, new Intent());
        login("", "123456");
        assertEquals("请输入账号", Phone.toast());
        login("12345", "123456");
        assertEquals("输入账号格式错误", Phone.toast());
        login("13800000000", "");
        assertEquals("请输入密码", Phone.toast());
        login("13800000000", "wrong1");
        assertEquals("登录失败，请检查账号和密码", Phone.toast());
        // None of the four refused attempts navigated away from the login screen.
        assertTrue(phone.front() instanceof LoginActivity);
        phone.tap("cb_remember_pwd");
        login("13800000000", "123456");
        phone.waitFor(MainActivity.class);
        assertNull(prefs.getString("password", null));
    }

    // job 5: SMS code, countdown, then registered and back at login with the account filled in
    @Test
    public void registerReturnsAccountToLogin() {
        phone.launch(LoginActivity.class, new Intent());
        phone.tap("tv_xs_account_register");
        phone.waitFor(RegisterActivity.class);
        phone.type("et_register_user_phone", "13911112222");
        phone.tap("btn_msg_code");
        // The code button is disabled right after the request, before any time is run.
        assertFalse(phone.find("btn_msg_code").isEnabled());
        JSONArray codes = phone.server.data().getJSONArray("codes");
        // The newest code the server appended to codes is the one the app must accept.
        phone.type("et_msg_code", codes.getJSONObject(codes.size() - 1).getString("code"));
        phone.type("et_register_pwd", "654321");
        // The confirmation differs by one digit so the mismatch toast comes before the real
        // submission.
        phone.type("et_register_again_pwd", "654320");
        phone.tap("register_login_bt");
        assertEquals("两次输入密码不一致", Phone.toast());
        phone.type("et_register_again_pwd", "654321");
        phone.tap("register_login_bt");
        phone.waitFor(LoginActivity.class);
        // Registration hands both the account and the password back, and the login screen fills
        // both fields.
        assertEquals("13911112222", ((TextView) phone.find("login_username_et")).getText().toString());
        assertEquals("654321", ((TextView) phone.find("login_pwd_et")).getText().toString());
        login("13911112222", "654321");
        assertEquals("登录成功", Phone.toast());
    }
}
