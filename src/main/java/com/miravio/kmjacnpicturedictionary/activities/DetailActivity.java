/*
 * Shows one item of a category per page in a swipeable pager, opening at the item the caller
 * chose, with back and next buttons kept in step with the current page and a home button that
 * returns to the category list. The category index and item position arrive as intent extras set
 * by launch. The page count comes from that category's "items" array in the shared data held by
 * the application object. Every page change, whether from a swipe or a button, ends in
 * setNavButtonState so the buttons match the page. A banner ad is loaded last.
 */
package com.miravio.kmjacnpicturedictionary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import com.miravio.kmjacnpicturedictionary.R;
import com.miravio.kmjacnpicturedictionary.adapters.DetailPagerAdapter;
import com.miravio.kmjacnpicturedictionary.app.BaseApp;
import com.miravio.kmjacnpicturedictionary.utils.AnimationUtil;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class DetailActivity extends BaseActivity implements View.OnClickListener,
        ViewPager.OnPageChangeListener {
    private ViewPager pager;
    private ImageButton btn_back, btn_home, btn_next;
    @Override
    protected int getLayoutResource() {
        return R.layout.activity_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Both values are set by launch: category_id indexes the shared category array and item_id
        // is the zero-based page to open.
        final int category_id = getIntent().getExtras().getInt("category_id");
        int current_id = getIntent().getExtras().getInt("item_id");

        btn_back = findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        btn_home = findViewById(R.id.btn_home);
        btn_home.setOnClickListener(this);
        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        BaseApp app = (BaseApp) getApplication();
        // Page count is the length of the category's "items" array, so 12 items give pages 0 to
        // 11.
        int size = app.getCategory_Items().get(category_id).getAsJsonObject().get("items").getAsJsonArray().size();
        pager = findViewById(R.id.pager);
        // Uses the same transition name that launch passes to the scene transition, so the tapped
        // row animates into the pager.
        AnimationUtil.setTransition(pager, getString(R.string.item_list_transition));
        DetailPagerAdapter adapter = new DetailPagerAdapter(getSupportFragmentManager(), size, category_id);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(this);
        pager.setCurrentItem(current_id);
        // Called directly because selecting the page already shown, such as item 0, reports no
        // page change to the listener.
        setNavButtonState();

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = false;
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    /**
     * Called from the item list with the tapped row as transitionView; the row and this pager
     * share the item_list_transition name, which drives the shared-element animation.
     */
    public static void launch(BaseActivity activity, View transitionView, int category_id, int item_id) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity, transitionView, activity.getString(R.string.item_list_transition));
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("category_id", category_id);
        intent.putExtra("item_id", item_id);
        AnimationUtil.startActivity(activity, intent, options);
    }

    /**
     * Hides whichever button would move past an end. With 5 pages, page 0 hides back, page 4 hides
     * next, and pages 1 to 3 show both. With a single page both stay hidden, because the first
     * branch handles it.
     */
    public void setNavButtonState() {
        if (pager.getCurrentItem() == 0) {
            btn_back.setVisibility(View.INVISIBLE);
            btn_next.setVisibility(pager.getAdapter().getCount() > 1 ? View.VISIBLE : View.INVISIBLE);
        } else if (pager.getCurrentItem() == pager.getAdapter().getCount() - 1) {
            btn_next.setVisibility(View.INVISIBLE);
            btn_back.setVisibility(View.VISIBLE);
        } else {
            btn_next.setVisibility(View.VISIBLE);
            btn_back.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_back:
                // The guard keeps the index in range even if a click reaches this button at the
                // first page.
                if (pager.getCurrentItem() != 0) {
                    pager.setCurrentItem(pager.getCurrentItem()-1);
                    setNavButtonState();
                }
                break;

            case R.id.btn_home:
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP goes back to the category list already in the task and removes the
                // screens above it; finish also drops this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;

            case R.id.btn_next:
                // The same range guard applies at the last page, index count - 1.
                if (pager.getCurrentItem() != pager.getAdapter().getCount() -1) {
                    pager.setCurrentItem(pager.getCurrentItem()+1);
                    setNavButtonState();
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the buttons right after swipes, which do not go through onClick.
        setNavButtonState();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
