/*
 * Holds a LinearLayout root in a public, non-final field that getRoot returns as is, or null
 * before assignment.
 */
package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemHireCandidateBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
