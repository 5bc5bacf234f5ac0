// Stand-in for Google Mobile Ads' banner view, which is not served here: it inflates from the
// layouts and takes ad requests, but never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    /**
     * The real AdView reads its ad size and unit id from the layout's attributes; here attrs only
     * reach FrameLayout.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
