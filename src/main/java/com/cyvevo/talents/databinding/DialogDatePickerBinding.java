/*
 * Returns the public rootView RelativeLayout as the binding root; callers must assign that field
 * first.
 */
package com.cyvevo.talents.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogDatePickerBinding implements ViewBinding {
  public RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
