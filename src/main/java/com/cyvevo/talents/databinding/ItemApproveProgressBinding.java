/*
 * Wraps a RelativeLayout as a ViewBinding; getRoot hands back whatever the public rootView field
 * currently holds, so assign it first.
 */
package com.cyvevo.talents.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemApproveProgressBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
