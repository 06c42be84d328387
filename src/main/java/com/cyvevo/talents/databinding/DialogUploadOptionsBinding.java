package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogUploadOptionsBinding implements ViewBinding {
  public LinearLayout rootView;

  /**
   * getRoot returns rootView as is, which stays null until assigned.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
