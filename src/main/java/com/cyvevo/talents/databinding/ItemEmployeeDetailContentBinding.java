/*
 * Binds a LinearLayout row of two dividers and a label and value pair of text views. bind looks up
 * the dividers and texts by id and uses the root itself as contentContainer. It throws
 * NullPointerException naming the first missing resource. inflate creates the tree and passes it
 * to bind.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class ItemEmployeeDetailContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * When bind builds the binding, this is the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  public ItemEmployeeDetailContentBinding(@NonNull LinearLayout rootView,
      @NonNull View topDivider, @NonNull View bottomDivider,
      @NonNull LinearLayout contentContainer, @NonNull TextView labelText,
      @NonNull TextView valueText) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.contentContainer = contentContainer;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeDetailContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_employee_detail_content, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeDetailContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131296374;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = 2131296476;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The root is cast and not searched, since findChildViewById inspects only the root's
      // descendants. A root that is not a LinearLayout throws ClassCastException here, before the
      // label lookup runs.
      LinearLayout contentContainer = (LinearLayout) rootView;

      // If labelText is missing, id holds its value at the break, so the message names labelText's
      // resource and valueText is never looked up.
      id = 2131297385;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131297560;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when both dividers and both texts are found. The root fills both rootView and
      // contentContainer.
      return new ItemEmployeeDetailContentBinding((LinearLayout) rootView, topDivider, bottomDivider,
          contentContainer, labelText, valueText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
