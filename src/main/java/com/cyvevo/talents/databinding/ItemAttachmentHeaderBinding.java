/*
 * Wraps a LinearLayout as a ViewBinding; getRoot hands back whatever the public rootView field
 * currently holds, so assign it first.
 */
package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemAttachmentHeaderBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
