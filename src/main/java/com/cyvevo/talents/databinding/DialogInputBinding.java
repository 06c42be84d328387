/*
 * getRoot hands back whatever CardView was stored in the public rootView field, so set it before
 * calling.
 */
package com.cyvevo.talents.databinding;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class DialogInputBinding implements ViewBinding {
  public CardView rootView;

  @Override
  public CardView getRoot() {
    return rootView;
  }
}
