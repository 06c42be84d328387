/*
 * Wraps a RelativeLayout as a ViewBinding; getRoot returns the mutable public rootView field,
 * which callers must assign first.
 */
package com.cyvevo.talents.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemApprovalRecordApproverBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
