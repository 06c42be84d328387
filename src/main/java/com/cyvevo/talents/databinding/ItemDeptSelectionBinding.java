/*
 * Returns a caller-assigned LinearLayout as the binding root, or null if no value was assigned.
 */
package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemDeptSelectionBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
