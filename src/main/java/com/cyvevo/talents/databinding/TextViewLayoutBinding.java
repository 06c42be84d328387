/*
 * Exposes a TextView as the binding root; rootView stays null until a caller assigns it.
 */
package com.cyvevo.talents.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TextViewLayoutBinding implements ViewBinding {
  public TextView rootView;

  @Override
  public TextView getRoot() {
    return rootView;
  }
}
