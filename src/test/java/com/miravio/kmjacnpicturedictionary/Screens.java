/*
 * Helpers that act for a user in the tests. Every step that changes screens or posts work idles
 * the main looper afterwards, so views and images are in place before a test reads them. Moving to
 * another screen always goes through the intent the previous activity started, read from its
 * Robolectric shadow, so a test sees exactly the target and extras that the app sent.
 */
package com.miravio.kmjacnpicturedictionary;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.miravio.kmjacnpicturedictionary.activities.DetailActivity;
import com.miravio.kmjacnpicturedictionary.activities.ItemListActivity;
import com.miravio.kmjacnpicturedictionary.activities.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

/** Drives the app's screens as a user would: launches them from intents and taps rows. */
final class Screens {

    static MainActivity startMain() {
        // setup runs create, start, resume and visible, so the list rows are measured and laid
        // out.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Launches the screen that the activity started last, from the intent that it started. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity removes the intent it returns, so calling follow twice needs two
        // starts; the tests that only peek leave the intent for follow.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent());
        }
        T next = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return next;
    }

    /** Taps Up, then opens the parent screen from the intent that Up navigates to. */
    static Activity up(Activity activity) throws ClassNotFoundException {
        if (!shadowOf(activity).clickMenuItem(android.R.id.home)) {
            throw new AssertionError("Up not handled");
        }
        // A handled menu click does not say where Up goes. The parent screen is taken from the
        // parent activity declared for this activity in the manifest.
        Intent parent = NavUtils.getParentActivityIntent(activity);
        Class<? extends Activity> screen =
                Class.forName(parent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, parent).setup().get();
    }

    /** Taps the category, then the item, and opens the detail screen on that item. */
    static DetailActivity openDetail(MainActivity main, int category, int item) {
        tap(main.findViewById(R.id.category_list), category);
        ItemListActivity items = follow(main, ItemListActivity.class);
        tap(items.findViewById(R.id.item_list), item);
        return follow(items, DetailActivity.class);
    }

    static View currentPage(ViewPager pager) {
        // The cast expects the pager's adapter to hold fragments; instantiateItem gives the one
        // for the current page.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).getView();
    }

    static void tap(RecyclerView list, int position) {
        View row = list.getChildAt(position);
        // Taps the row's centre in list coordinates: for example, a row at top 100 with height 80
        // is tapped at y 140.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at the same spot form a single tap for a GestureDetector, not a
        // scroll or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** Runs the main looper; Picasso's dispatcher needs its clock to move too. */
    static void idle() {
        // Five steps of 250 ms move the clock 1.25 s in all, letting delayed posts run in order.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }
    }

    /** Idles until the condition holds, for what ends on another thread (AsyncTasks). */
    static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Gives up silently after 500 tries, about 5 s of sleeping, so the caller's own assertion
        // then reports the failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
