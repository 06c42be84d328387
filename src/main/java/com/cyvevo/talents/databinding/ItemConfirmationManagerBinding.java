/*
 * Holds a RelativeLayout that the caller assigns as the binding root; getRoot returns it, or null
 * until it is set.
 */
package com.cyvevo.talents.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemConfirmationManagerBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
