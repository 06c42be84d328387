/*
 * Holds a public LinearLayout root that the caller sets; getRoot returns it, or null before
 * assignment.
 */
package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class ItemEduExperienceBinding implements ViewBinding {
  public LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
