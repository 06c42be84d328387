/*
 * Holds a LinearLayout that the caller assigns as the root; getRoot returns that field, which is
 * null until set.
 */
package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemDatePickerBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
