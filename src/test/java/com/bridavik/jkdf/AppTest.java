/*
 * Gives each test a fresh LendingServer, a launched MainActivity and helpers that turn the app's
 * asynchronous replies into return values by reading the screen. Every presenter reports to the
 * same TextView, so a helper first puts a marker there, runs the action, and then polls until the
 * text changes, idling the main Looper so that queued callbacks can run. start waits for the
 * launch's home data, so each test begins from a settled screen.
 */
package com.bridavik.jkdf;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jrwd.okhttputils.OkHttpUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import standin.LendingServer;

/**
 * Starts the app as its host does, against the stand-in server: the server on loopback, the HTTP
 * stand-in pointed at it, the launcher Activity built and shown, its home data awaited.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * A marker that no reply puts on the screen, so any change away from it means a callback has
     * run.
     */
    static final String WAITING = "waiting";

    LendingServer server;
    MainActivity app;

    @Before
    public void start() throws Exception {
        server = new LendingServer();
        // Set before the Activity is built, because onCreate already sends requests.
        System.setProperty(OkHttpUtils.SERVER_PROPERTY, server.url());
        app = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the reply to the requests that onCreate sent.
        await(() -> !screen().isEmpty());
    }

    @After
    public void stop() {
        server.stop();
        // Cleared so that a later test points at its own server.
        System.clearProperty(OkHttpUtils.SERVER_PROPERTY);
    }

    String screen() {
        return ((TextView) app.findViewById(R.id.screen)).getText().toString();
    }

    /** Puts WAITING on the screen, so that what a later callback shows stands apart. */
    void clearScreen() {
        ((TextView) app.findViewById(R.id.screen)).setText(WAITING);
    }

    /** What the screen shows once the action has reached the view. */
    String screenAfter(Runnable action) {
        clearScreen();
        action.run();
        await(() -> !screen().equals(WAITING));
        return screen();
    }

    /** The data of the reply that the action puts on the screen. */
    JSONObject data(Runnable action) {
        // Expects the screen to hold a success model printed as JSON, and returns its data object.
        return JSON.parseObject(screenAfter(action)).getJSONObject("data");
    }

    long sent(String path) {
        // Matches the path followed by a space, so that a longer path sharing the same prefix is
        // not counted.
        return server.received.stream().filter(request -> request.startsWith(path + " ")).count();
    }

    static void await(BooleanSupplier done) {
        // Polls every 10 ms, with a 10 s deadline.
        for (long end = System.currentTimeMillis() + 10_000; !done.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) {
                fail("no result within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Robolectric's paused main Looper runs posted callbacks only when idled, so without
            // this call the condition could never turn true.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
