/*
 * Gives typed access to the item_work_info_header layout: a LinearLayout root with one
 * SmallBoldTextView title. inflate creates the tree and can attach it to a parent, then calls
 * bind. bind finds the title by id and returns the binding, or throws an exception naming the id
 * if the title is absent.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class ItemWorkInfoHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmallBoldTextView titleText;

  public ItemWorkInfoHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull SmallBoldTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the return value as the layout's own root, which bind then casts
    // to LinearLayout.
    View root = inflater.inflate(R.layout.item_work_info_header, parent, false);
    // A non-null parent is required when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkInfoHeaderBinding bind(@NonNull View rootView) {
    // Only one view is required, so id can only ever name the title when the block is left by
    // break.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = 2131297320;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemWorkInfoHeaderBinding((LinearLayout) rootView, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
