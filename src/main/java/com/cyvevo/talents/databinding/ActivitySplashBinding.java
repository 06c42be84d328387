/*
 * Exposes a mutable RelativeLayout root through getRoot, returning null until rootView is set.
 */
package com.cyvevo.talents.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivitySplashBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
