/*
 * Lists the items of one category and opens the detail pager at whichever row is tapped. The
 * category index arrives as an intent extra set by launch and selects an entry of the shared JSON
 * array held by the application object. That entry is decoded with Gson into a Category for the
 * screen title, while the adapter gets the whole array and the index. A tap passes the row
 * position on as the item index, so row order has to match page order in the detail screen. A
 * banner ad loads after the list is set up.
 */
package com.miravio.kmjacnpicturedictionary.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.NavUtils;
import android.support.v4.util.Pair;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.miravio.kmjacnpicturedictionary.R;
import com.miravio.kmjacnpicturedictionary.adapters.ItemAdapter;
import com.miravio.kmjacnpicturedictionary.app.BaseApp;
import com.miravio.kmjacnpicturedictionary.listeners.RecyclerItemClickListener;
import com.miravio.kmjacnpicturedictionary.models.Category;
import com.miravio.kmjacnpicturedictionary.utils.AnimationUtil;
import com.miravio.kmjacnpicturedictionary.widgets.DividerItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class ItemListActivity extends BaseActivity {

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_item_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // category_id is the row position tapped in the category list and is used as an index into
        // the shared array.
        final int category_id = getIntent().getExtras().getInt("category_id");

        RecyclerView itemList = findViewById(R.id.item_list);
        itemList.setHasFixedSize(true);
        // Matches the item_list_transition name that launch gives the tapped category row, so that
        // row animates into this list.
        AnimationUtil.setTransition(itemList, getString(R.string.item_list_transition));

        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemList.addItemDecoration(divider);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        itemList.setLayoutManager(layoutManager);

        final BaseApp app = (BaseApp) getApplication();

        Gson gson = new Gson();
        Category category = gson.fromJson(app.getCategory_Items().get(category_id), Category.class);
        // The title joins the three language names with slashes, so names A, B and C give "A / B /
        // C".
        setTitle(String.format("%s / %s / %s",
                category.getName_first_lang(), category.getName_second_lang(), category.getName_third_lang()));

        ItemAdapter itemAdapter = new ItemAdapter(app.getCategory_Items(), category_id);
        itemList.setAdapter(itemAdapter);
        itemList.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // position is the tapped row, and DetailActivity uses it both as item_id
                        // and as its starting page.
                        DetailActivity.launch(ItemListActivity.this, view, category_id, position);
                    }
                }));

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
     * Both pairs use the same view, so the tapped category row is matched to two shared elements
     * on the new screen, one named head_transition and one named item_list_transition.
     */
    public static void launch(BaseActivity activity, View transitionView, int category_id) {
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                activity,
                Pair.<View, String>create(transitionView, activity.getString(R.string.head_transition)),
                Pair.<View, String>create(transitionView, activity.getString(R.string.item_list_transition)));

        Intent intent = new Intent(activity, ItemListActivity.class);
        intent.putExtra("category_id", category_id);
        AnimationUtil.startActivity(activity, intent, options);
    }
}
