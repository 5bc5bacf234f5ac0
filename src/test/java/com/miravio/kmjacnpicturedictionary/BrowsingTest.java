/*
 * Walks the app's navigation under Robolectric: the main categories, a category's item list, the
 * detail pager, and Up and Home back to the main screen. Each test starts the main screen through
 * Screens and taps rows with synthetic touches. It then reads the next intent the activity started
 * from its shadow and launches that intent. This checks targets and extras exactly as the app
 * sends them. It also checks that the background year class is stored and reused, and that the
 * year class chooses between plain and shared-element transitions.
 */
package com.miravio.kmjacnpicturedictionary;

import static com.miravio.kmjacnpicturedictionary.MainActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.miravio.kmjacnpicturedictionary.activities.DetailActivity;
import com.miravio.kmjacnpicturedictionary.activities.ItemListActivity;
import com.miravio.kmjacnpicturedictionary.activities.MainActivity;
import com.miravio.kmjacnpicturedictionary.app.BaseApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

    @Test
    public void mainRowShowsItsPictureAndOpensItsCategory() {
        MainActivity main = Screens.startMain();
        RecyclerView list = main.findViewById(R.id.category_list);
        // Row 1 is the fruit category, and its picture must already be set, because startMain
        // idles the looper long enough for images to load.
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.item_img)).getDrawable());

        Screens.tap(list, 1);

        Intent started = shadowOf(main).peekNextStartedActivity();
        assertEquals(ItemListActivity.class.getName(), started.getComponent().getClassName());
        // Category ids follow list positions in this data: tapping row 1 sends category_id 1.
        assertEquals(1, started.getIntExtra("category_id", -1));
    }

    @Test
    public void itemListShowsTheCategoryAndOpensTheTappedItem() throws ClassNotFoundException {
        MainActivity main = Screens.startMain();
        Screens.tap(main.findViewById(R.id.category_list), 1);
        // follow checks the target class and builds the screen from that same intent, so the
        // category extra reaches ItemListActivity.
        ItemListActivity items = Screens.follow(main, ItemListActivity.class);

        // The title joins the category's Khmer, Japanese and Chinese names with " / ", in that
        // order.
        assertEquals("ផ្លែឈើ / 果物 / 水果", items.getTitle().toString());
        RecyclerView list = items.findViewById(R.id.item_list);
        // The fruit category holds three items, and all three rows are laid out.
        assertEquals(3, list.getChildCount());
        View banana = list.getChildAt(1);
        assertEquals("ចេក", text(banana, R.id.item_first_lang));
        assertEquals("バナナ", text(banana, R.id.item_second_lang));
        assertEquals("香蕉", text(banana, R.id.item_third_lang));
        assertNotNull(((ImageView) banana.findViewById(R.id.item_img)).getDrawable());

        Screens.tap(list, 2);
        Intent started = shadowOf(items).peekNextStartedActivity();
        assertEquals(1, started.getIntExtra("category_id", -1));
        assertEquals(2, started.getIntExtra("item_id", -1));
        Screens.follow(items, DetailActivity.class);

        // Up from the item list resolves to MainActivity as its parent.
        assertTrue(Screens.up(items) instanceof MainActivity);
    }

    @Test
    public void detailPagesMoveWithTheButtonsAndGoHome() {
        // Category 0, item 1: the pager opens on that item's page, not on page 0.
        DetailActivity detail = Screens.openDetail(Screens.startMain(), 0, 1);
        ViewPager pager = detail.findViewById(R.id.pager);
        View back = detail.findViewById(R.id.btn_back);
        View next = detail.findViewById(R.id.btn_next);

        assertEquals(1, pager.getCurrentItem());
        View page = Screens.currentPage(pager);
        assertEquals("ឆ្មា", text(page, R.id.item_text_first_lang));
        assertEquals("猫", text(page, R.id.item_text_second_lang));
        assertNotNull(((ImageView) page.findViewById(R.id.item_img)).getDrawable());
        assertEquals(View.VISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        next.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertEquals("鸟", text(Screens.currentPage(pager), R.id.item_text_third_lang));
        // On page 2, the last of three, Next hides; INVISIBLE keeps its space, so Back does not
        // move.
        assertEquals(View.INVISIBLE, next.getVisibility());
        assertEquals(View.VISIBLE, back.getVisibility());

        back.performClick();
        // Two Backs from page 2 reach page 0, where Back hides and Next shows again.
        back.performClick();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.INVISIBLE, back.getVisibility());
        assertEquals(View.VISIBLE, next.getVisibility());

        detail.findViewById(R.id.btn_home).performClick();
        // Home finishes the detail screen and starts MainActivity.
        assertTrue(detail.isFinishing());
        Screens.follow(detail, MainActivity.class);
    }

    @Test
    public void upFromDetailLandsOnItsParent() throws ClassNotFoundException {
        // Up from the detail screen also goes to MainActivity, not to the item list it came from.
        DetailActivity detail = Screens.openDetail(Screens.startMain(), 1, 0);
        assertTrue(Screens.up(detail) instanceof MainActivity);
    }

    @Test
    public void yearClassIsComputedOnceAndKept() throws InterruptedException {
        BaseApp app = (BaseApp) RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("YearClass", Context.MODE_PRIVATE);
        // The year class is worked out off the main thread, so the test polls until both the field
        // and the stored value are set.
        Screens.waitFor(() -> prefs.contains("yearclass") && app.YEARCLASS != 0);
        assertEquals(app.YEARCLASS, prefs.getInt("yearclass", 0));

        int kept = app.YEARCLASS + 1;
        prefs.edit().putInt("yearclass", kept).commit();
        // A second onCreate must read the stored value back rather than compute it again: the
        // field must become the planted value, one above the computed one.
        app.onCreate();
        Screens.waitFor(() -> app.YEARCLASS == kept);
        assertEquals(kept, app.YEARCLASS);
    }

    @Test
    public void olderDevicesOpenTheNextScreenPlainly() throws InterruptedException {
        // At 2011 the device counts as older: the row gets no transition name and the start
        // carries no options bundle.
        MainActivity main = startMainWithYearClass(2011);
        RecyclerView list = main.findViewById(R.id.category_list);
        Screens.tap(list, 0);

        assertNull(list.getChildAt(0).getTransitionName());
        assertNull(shadowOf(main).getNextStartedActivityForResult().options);
    }

    @Test
    public void recentDevicesOpenTheNextScreenWithSharedElements() throws InterruptedException {
        // At 2012 the row gets a transition name, and the start's options name both shared
        // elements, so the boundary lies between 2011 and 2012.
        MainActivity main = startMainWithYearClass(2012);
        RecyclerView list = main.findViewById(R.id.category_list);
        Screens.tap(list, 0);

        assertEquals("item_list_transition", list.getChildAt(0).getTransitionName());
        Bundle options = shadowOf(main).peekNextStartedActivityForResult().options;
        assertTrue(options.toString().contains("[head_transition, item_list_transition]"));
    }

    private static MainActivity startMainWithYearClass(int yearClass) throws InterruptedException {
        MainActivity main = Screens.startMain();
        BaseApp app = (BaseApp) main.getApplication();
        // Waiting for the background computation first keeps it from overwriting the value set on
        // the next line.
        Screens.waitFor(() -> app.YEARCLASS != 0);
        app.YEARCLASS = yearClass;
        return main;
    }

}
