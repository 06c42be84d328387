/*
 * Wraps a LinearLayout as a ViewBinding; getRoot returns the public, reassignable rootView field
 * as it currently stands.
 */
package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemApprovalRecordContainerBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
