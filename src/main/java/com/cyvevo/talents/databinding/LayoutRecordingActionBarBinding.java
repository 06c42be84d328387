/*
 * Exposes a FrameLayout as the binding root; rootView is public and stays null until a caller sets
 * it.
 */
package com.cyvevo.talents.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutRecordingActionBarBinding implements ViewBinding {
  public FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
