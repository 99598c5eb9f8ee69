/*
 * Gives each test a fresh local server and points the app's URL rewriting at it through the
 * boost.server property. The property is cleared after each test so none leaks into the next.
 * launch builds MainActivity with Robolectric and waits for the product lists, and the helpers
 * idle the main looper, wait on conditions and find the current page and its list items.
 */
package com.selvilia.fastboostpro;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selvilia.fastboostpro.Activities.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import standin.StandInServer;

/**
 * Launches MainActivity as the device would, with the app pointed at the stand-in server.
 */
public abstract class AppTestBase {
    protected StandInServer server;
    protected ActivityController<MainActivity> controller;
    protected MainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, and the port it reports goes into the
        // property.
        server = new StandInServer(0);
        System.setProperty("boost.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        System.clearProperty("boost.server");
        server.stop();
    }

    protected MainActivity launch(boolean instagramInstalled) throws Exception {
        if (instagramInstalled) {
            PackageInfo instagram = new PackageInfo();
            instagram.packageName = "com.instagram.android";
            // Registers a package under Instagram's app name with the shadow package manager, so
            // the app finds it installed.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(instagram);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // Past the start's animations and the loading of the product lists.
        waitFor(() -> !activity.followerProducts.isEmpty());
        idle(1500);
        return activity;
    }

    protected void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected void waitFor(Callable<Boolean> condition) throws Exception {
        // The limit is in real time because Volley's network threads run outside the simulated
        // clock. Each round also idles 50 ms of looper time so their responses get delivered.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            idle(50);
            Thread.sleep(20);
        }
        // Checked once more, so a condition met in the final round still passes; otherwise the
        // test fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    protected Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.llt_content);
    }

    protected String pageName() {
        // Fragment transactions commit on the main looper, so a short idle lets a pending page
        // change land first.
        idle(100);
        return page().getClass().getSimpleName();
    }

    protected boolean hasUpArrow() {
        return (activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
    }

    /** The view of the row or cell at this position of the current page's list. */
    protected View item(int position) {
        idle(100);
        View root = page().getView();
        // On list pages the RecyclerView is the root view; the Tags page keeps it under
        // tag_list_view.
        RecyclerView list = (RecyclerView) (root instanceof RecyclerView ? root : root.findViewById(R.id.tag_list_view));
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
