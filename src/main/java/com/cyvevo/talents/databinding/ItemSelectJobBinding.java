/*
 * Exposes a public, externally assigned RelativeLayout field as this view binding's root through
 * getRoot.
 */
package com.cyvevo.talents.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSelectJobBinding implements ViewBinding {
  public RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
