/*
 * Gives typed access to the item_selected_interviewer_select layout: its root LinearLayout, an
 * image, a container RelativeLayout and a label. inflate builds the view tree and can attach it to
 * a parent, then passes it to bind. bind looks up the three children by id in a fixed order. It
 * returns a binding that holds all of them, or throws an exception naming the first id it cannot
 * find.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class ItemSelectedInterviewerSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView label;

  public ItemSelectedInterviewerSelectBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView image, @NonNull RelativeLayout container, @NonNull TextView label) {
    this.root = rootView;
    this.image = image;
    this.container = container;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemSelectedInterviewerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root; with true, inflate
    // would return the parent, and bind's LinearLayout cast would fail.
    View root = inflater.inflate(R.layout.item_selected_interviewer_select, parent, false);
    // If attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectedInterviewerSelectBinding bind(@NonNull View rootView) {
    // id is overwritten before each lookup, so after a break it still holds the id of the view
    // that was missing.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = 2131296669;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131296830;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131297530;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ItemSelectedInterviewerSelectBinding((LinearLayout) rootView, image, container,
          label);
    }
    // getResourceName turns the failing id into its package:type/entry name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
