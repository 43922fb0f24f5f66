package com.valtabex.qq.zbmaintenance;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import android.widget.EditText;

import com.valtabex.qq.zbmaintenance.constants.ConstantInfo;
import com.valtabex.qq.zbmaintenance.constants.MyApplication;
import com.valtabex.qq.zbmaintenance.server.StubServer;
import com.valtabex.qq.zbmaintenance.ui.activities.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against a fresh server stand-in on loopback, as the start does.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTestBase {
    protected StubServer server;

    /** ConstantInfo's fields as the app starts, put back before each test: they outlive a test. */
    private static Map<Field, Object> startValues;

    @Before
    public void startServer() throws Exception {
        // Captured only once, before the first test has changed anything, so every later test goes
        // back to the same starting values.
        if (startValues == null) {
            startValues = new HashMap<>();
            // getFields lists only public fields, so only those are captured and reset.
            for (Field field : ConstantInfo.class.getFields()) {
                startValues.put(field, field.get(null));
            }
        }
        // ConstantInfo's fields are static and survive across tests, so a value one test sets
        // would otherwise leak into the next.
        for (Map.Entry<Field, Object> entry : startValues.entrySet()) {
            entry.getKey().set(null, entry.getValue());
        }
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // Runs what the test left posted, such as ButterKnife's re-enabling of clicks, which is static.
        shadowOf(Looper.getMainLooper()).idle();
        StubServer.stop();
    }

    /** Runs the main looper until the condition holds, while the requests run on their threads. */
    public static void waitUntil(BooleanSupplier condition) {
        // Gives up after 10 seconds and fails the test rather than hanging.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Posted callbacks are run before each check, so answers delivered to the main thread
            // can make the condition true.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not reached");
            }
            try {
                // The 20 ms pause gives the request threads time to run between rounds.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets the requests in flight finish and their answers reach the screens. */
    public static void settle() {
        // Always waits the full 600 ms, about 30 rounds of 20 ms, even when nothing is pending.
        long end = System.currentTimeMillis() + 600;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start, resume and visible before it is
        // returned.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return activity;
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        try {
            // The started intent must name its component explicitly, or there is no class to load.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** Logs in on the login screen as a user would, and returns that screen once it has answered. */
    public static LoginActivity loginAs(String phone, String password) {
        LoginActivity login = launch(LoginActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.input_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.edt_input_pass)).setText(password);
        login.findViewById(R.id.btn_login).performClick();
        // Login counts as done once a non-empty token is stored; a missing key reads as "" and
        // keeps the wait going.
        waitUntil(() -> !MyApplication.getSharedreferences().getString("token", "").isEmpty());
        settle();
        return login;
    }

    /** Saves a PNG of the activity's screen under target/screens/. */
    public static void shot(Activity activity, String name) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.getWindow().getDecorView();
        // The decor view must already be laid out, because a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The directory is relative to the working directory, and an existing directory is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
