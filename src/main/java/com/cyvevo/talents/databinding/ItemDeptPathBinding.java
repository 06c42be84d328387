/*
 * Exposes a LinearLayout that the caller assigns to a public field as the root, which is null
 * until set.
 */
package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemDeptPathBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
