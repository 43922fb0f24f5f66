/*
 * Checks where the welcome screen's button leads. With no kept login it starts the login screen.
 * After a worker account has logged in, the same tap starts the worker's main screen instead.
 */
package com.valtabex.qq.zbmaintenance;

import android.app.Activity;
import android.content.Intent;

import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;
import com.valtabex.qq.zbmaintenance.ui.activities.WelcomePageActivity;
import com.valtabex.qq.zbmaintenance.worker.activities.WorkMainActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The start: the launcher's button leads to the login, or to the side of the user kept logged in. */
public class StartTest extends AppTestBase {

    @Test
    public void withoutTokenTheButtonOpensLogin() {
        Activity welcome = launch(WelcomePageActivity.class, new Intent());
        welcome.findViewById(R.id.bt_next).performClick();
        assertEquals(LoginActivity.class, next(welcome).getClass());
    }

    @Test
    public void aKeptWorkerOpensTheWorkerSide() {
        // Logging in first leaves a token kept behind, and that is what sends the same button tap
        // to the worker side rather than to the login.
        loginAs("13800000002", "123456");
        Activity welcome = launch(WelcomePageActivity.class, new Intent());
        welcome.findViewById(R.id.bt_next).performClick();
        assertEquals(WorkMainActivity.class, next(welcome).getClass());
    }
}
