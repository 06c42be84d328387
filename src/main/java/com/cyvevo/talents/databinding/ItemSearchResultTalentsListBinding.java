/*
 * Exposes a public LinearLayout field, set from outside this class, as the view binding's root
 * through getRoot.
 */
package com.cyvevo.talents.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemSearchResultTalentsListBinding implements ViewBinding {
  public LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
