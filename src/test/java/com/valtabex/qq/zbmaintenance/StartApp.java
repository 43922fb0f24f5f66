package com.valtabex.qq.zbmaintenance;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.valtabex.qq.zbmaintenance.ui.activities.WelcomePageActivity;

import org.junit.Test;

/**
 * The start: `mvn -B test -Dtest=StartApp` opens the app from its launcher as a user would, pages
 * through the welcome pages, presses the button, and saves each screen under target/screens/.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() {
        // Started with an empty intent, the way the launcher starts it.
        Activity welcome = launch(WelcomePageActivity.class, new Intent());
        ViewPager pager = welcome.findViewById(R.id.in_viewpager);
        // The page count is read from the adapter, so every welcome page gets a shot. Shot names
        // are numbered from 1.
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            pager.setCurrentItem(i);
            shot(welcome, "01-welcome-" + (i + 1));
        }
        welcome.findViewById(R.id.bt_next).performClick();
        shot(next(welcome), "02-login");
    }
}
