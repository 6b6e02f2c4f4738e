package com.taldavex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.taldavex.stub.NewsService;
import com.taldavex.ui.HomeActivity;
import com.taldavex.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the app tests: the stub news service runs with its data file, and the app is
 * started the way a user starts it, from MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static so the static helpers can reach it. Every controller added here is paused, stopped
     * and destroyed by closeAll after each test.
     */
    private static final List<ActivityController<?>> shown = new ArrayList<>();

    @Before
    public void startService() throws Exception {
        // The stub service has to be up before any activity starts its requests.
        NewsService.start();
        // These permissions are granted on the test application so the app's network calls are
        // allowed under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE");
    }

    /** Lets the main looper run, as the device would, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 20000 ms of wall time. Each round advances the main looper by 20 ms, so
        // delayed posts and timers fire as they would on a device.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            // Failing the assertion ends the test instead of looping forever on a condition that
            // never holds.
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** The next activity the app started, taken off the list. */
    public static Intent nextStarted() {
        // Peeking leaves the intent in place while waiting. The get below then takes it off the
        // list, so the next call sees the following start.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Creates and shows the activity an intent of the app names. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T launch(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the caller gets the type the app named.
        // The cast is unchecked, so a mismatched T fails where the caller assigns the result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        // setup() drives the activity through create, start and resume, so views and loads exist
        // when this returns.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shown.add(controller);
        return controller.get();
    }

    /** Re-creates a shown activity as a rotation does, and gives the new one. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : shown) {
            if (controller.get() == activity) {
                // recreate() swaps the activity inside the same controller, so the entry in shown
                // still closes the new instance.
                return (T) controller.recreate().get();
            }
        }
        // Only activities made through launch or startHome can be recreated here.
        throw new AssertionError("not shown");
    }

    /**
     * Starts the app at its splash screen and follows it to the home screen, after closing what an
     * earlier start left open (its headline timer would otherwise go on turning the old pager).
     */
    public static HomeActivity startHome() throws Exception {
        closeAll();
        // The splash activity is kept in shown too, so it is closed with the rest.
        shown.add(Robolectric.buildActivity(MainActivity.class).setup());
        return launch(nextStarted());
    }

    @After
    public void closeActivities() {
        closeAll();
    }

    private static void closeAll() {
        for (ActivityController<?> controller : shown) {
            // Running the full pause, stop and destroy sequence lets each activity's lifecycle
            // code stop its timers and requests before the next test.
            controller.pause().stop().destroy();
        }
        shown.clear();
    }
}
