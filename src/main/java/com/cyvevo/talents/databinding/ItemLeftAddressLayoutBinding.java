/*
 * Holds a RelativeLayout root in a mutable public field. getRoot returns it as is, which is null
 * until a caller sets it.
 */
package com.cyvevo.talents.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLeftAddressLayoutBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
