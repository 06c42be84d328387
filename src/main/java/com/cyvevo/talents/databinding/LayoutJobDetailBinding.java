/*
 * Holds a RelativeLayout root for a ViewBinding; getRoot returns null until rootView is assigned.
 */
package com.cyvevo.talents.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutJobDetailBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
