/*
 * Wraps a ConstraintLayout root for getRoot, which returns null until rootView is assigned.
 */
package com.cyvevo.talents.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySettingNoticeBinding implements ViewBinding {
  public ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
