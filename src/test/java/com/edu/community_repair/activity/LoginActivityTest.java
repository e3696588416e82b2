/*
 * Checks where LoginActivity sends the user, based on the stored ISFIRSTIN flag and token. With no
 * flag, it goes to the guide, whose last page stores the flag and leads back to login. With a
 * stored token, it goes straight to the main screen. Otherwise the form logs in against StubServer
 * and stores the token and role it gets back.
 */
package com.edu.community_repair.activity;

import android.support.v4.view.ViewPager;

import com.edu.community_repair.AppHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppHarness {

    @Test
    public void firstStartShowsTheGuideWhoseLastPageLeadsToLogin() {
        LoginActivity login = open(LoginActivity.class);
        // With nothing stored, ISFIRSTIN reads as its default, so login finishes at once and
        // starts the guide.
        assertTrue(login.isFinishing());
        GuideActivity guide = follow(login, GuideActivity.class);

        ViewPager pager = findAll(guide.banner, ViewPager.class).get(0);
        assertEquals(3, pager.getAdapter().getCount());
        // Pages 0 and 1 are laid out while the first one shows.
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i));
        }
        assertNull(shadowOf(guide).getNextStartedActivity());

        pager.setCurrentItem(2);
        idle();
        // Once page 2 is current its view is a child too; clicking it clears the first-start flag
        // and starts login.
        for (int i = 0; i < pager.getChildCount(); i++) {
            click(pager.getChildAt(i));
        }
        assertFalse((boolean) prefs().getSharedPreference("ISFIRSTIN", true));
        open(LoginActivity.class, shadowOf(guide).getNextStartedActivity());
    }

    @Test
    public void loginStoresTokenAndRoleAndOpensMain() throws Exception {
        prefs().put("ISFIRSTIN", false);
        LoginActivity login = open(LoginActivity.class);
        assertFalse(login.isFinishing());

        login.editTextAccount.setText("zhangsan");
        login.editTextPassword.setText("123456");
        click(login.buttonLogin);
        waitUntil(login::isFinishing);

        follow(login, MainActivity.class);
        // The default -1 would show up only if the role had not been stored; zhangsan is stored
        // with 0.
        assertEquals(0, (int) prefs().getSharedPreference("isZg", -1));
        // Exactly one token was issued, and it is the one stored.
        assertEquals(1, server.data.tokens.size());
        assertTrue(server.data.tokens.containsKey((String) prefs().getSharedPreference("token", "")));
    }

    @Test
    public void emptyFieldOrRefusedLoginShowsWhy() throws Exception {
        prefs().put("ISFIRSTIN", false);
        LoginActivity login = open(LoginActivity.class);

        login.editTextAccount.setText("admin");
        click(login.buttonLogin);
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());

        login.editTextPassword.setText("wrong");
        click(login.buttonLogin);
        // Waits until the toast differs from the empty-field message, which means the refused
        // login's answer has arrived.
        waitUntil(() -> !"请输入账号和密码".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertEquals("", prefs().getSharedPreference("token", ""));
    }

    @Test
    public void storedTokenGoesStraightToMain() throws Exception {
        loginAs("admin");
        LoginActivity login = open(LoginActivity.class);
        assertTrue(login.isFinishing());
        follow(login, MainActivity.class);
    }
}
