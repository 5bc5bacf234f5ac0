/*
 * Gates shared-element transitions: both methods apply them only when the device runs Lollipop or
 * later and the application's stored year class is at least 2012, and otherwise fall back to plain
 * behavior.
 */
package com.miravio.kmjacnpicturedictionary.utils;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.view.View;

import com.facebook.device.yearclass.YearClass;
import com.miravio.kmjacnpicturedictionary.app.BaseApp;

public class AnimationUtil {

  public static void setTransition(View view, String transitionName) {
    boolean lollipop_up = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    // The application context must be a BaseApp or the cast throws ClassCastException; when the
    // gate fails the view gets no transition name.
    if (((BaseApp) view.getContext().getApplicationContext()).YEARCLASS >= YearClass.CLASS_2012 && lollipop_up) {
      ViewCompat.setTransitionName(view, transitionName);
    }
  }

  public static void startActivity(Activity activity, Intent intent, ActivityOptionsCompat options) {
    boolean lollipop_up = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    if (((BaseApp) activity.getApplicationContext()).YEARCLASS >= YearClass.CLASS_2012 && lollipop_up) {
      //startActivity with animations
      ActivityCompat.startActivity(activity, intent, options.toBundle());
    } else {
      // This branch ignores options, so a null options only works here; the animated branch calls
      // toBundle on it.
      activity.startActivity(intent);
    }
  }

}
