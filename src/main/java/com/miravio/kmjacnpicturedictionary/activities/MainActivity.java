/*
 * On start, loads the bundled category data from the "data.json" asset, stores it in the
 * application object for the other screens, and lists the categories; tapping a row opens that
 * category's item list. The asset text is read line by line, parsed, and reduced to the array
 * under its top-level "data" key. A banner ad loads at once. An interstitial is requested only
 * when its ad unit id resource is not empty, and it is shown when this activity is destroyed if it
 * has finished loading.
 */
package com.miravio.kmjacnpicturedictionary.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.miravio.kmjacnpicturedictionary.R;
import com.miravio.kmjacnpicturedictionary.adapters.CategoryAdapter;
import com.miravio.kmjacnpicturedictionary.app.BaseApp;
import com.miravio.kmjacnpicturedictionary.listeners.RecyclerItemClickListener;
import com.miravio.kmjacnpicturedictionary.utils.AnimationUtil;
import com.miravio.kmjacnpicturedictionary.widgets.DividerItemDecoration;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class MainActivity extends BaseActivity {
    private AdRequest adRequest;
    private InterstitialAd mInterstitialAd;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        RecyclerView categoryList = findViewById(R.id.category_list);
        categoryList.setHasFixedSize(true);

        DividerItemDecoration divider = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        categoryList.addItemDecoration(divider);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        categoryList.setLayoutManager(layoutManager);

        BaseApp app = (BaseApp)getApplication();
        // Has to run before the adapter is built and before any child screen opens, since those
        // read getCategory_Items and index it by position.
        app.setCategory_Items(genJsonArray("data.json"));
        CategoryAdapter adapter = new CategoryAdapter(app.getCategory_Items());
        categoryList.setAdapter(adapter);
        categoryList.addOnItemTouchListener(new RecyclerItemClickListener(this,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Sets the transition name on the tapped row just before launch, matching
                        // the name the item list gives its RecyclerView.
                        AnimationUtil.setTransition(view, getString(R.string.item_list_transition));
                        ItemListActivity.launch(MainActivity.this, view, position);
                    }
                }));

        AdView mAdView = findViewById(R.id.adView);
        // Kept in a field so the same request can also load the interstitial below.
        adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);
        if (!"".equals(getString(R.string.interstitial_ad_unit_id))) {
            mInterstitialAd = new InterstitialAd(this);
            mInterstitialAd.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Expects a top-level object holding a "data" array; the rest of the file is ignored.
     */
    public JsonArray genJsonArray(String json_file) {
        JsonParser parser = new JsonParser();
        return parser.parse(readAssetFile(json_file)).getAsJsonObject().get("data").getAsJsonArray();
    }

    private String readAssetFile(String file_name) {
        StringBuilder buf=new StringBuilder();
        try {
            InputStream json = getAssets().open(file_name);
            BufferedReader in =
                    new BufferedReader(new InputStreamReader(json, "UTF-8"));
            String str;

            // readLine drops line endings, so lines are joined with nothing between them; JSON
            // parses the same unless a string literal spans lines.
            while ((str = in.readLine()) != null) {
                buf.append(str);
            }

            in.close();
        } catch (IOException e) {
            // After a read error the text read so far, possibly nothing, is still returned.
            e.printStackTrace();
        }

        return buf.toString();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // isLoaded keeps an unfinished ad from being shown; when the ad unit id is empty the field
        // stays null and nothing is shown.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }
}
