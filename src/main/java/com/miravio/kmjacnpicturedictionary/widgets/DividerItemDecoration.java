/*
 * Lets list screens add row dividers. The context and orientation, such as vertical, pass
 * unchanged to the support library's decoration, which draws the dividers.
 */
package com.miravio.kmjacnpicturedictionary.widgets;

import android.content.Context;

/**
 * The divider between list rows: recyclerview-v7's own DividerItemDecoration does the drawing.
 */
public class DividerItemDecoration extends android.support.v7.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
