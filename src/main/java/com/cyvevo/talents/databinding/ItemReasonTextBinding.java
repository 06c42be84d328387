/*
 * getRoot returns the TextView kept in the public rootView field, which is null until a caller
 * assigns it.
 */
package com.cyvevo.talents.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemReasonTextBinding implements ViewBinding {
  public TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
