/*
 * Gives typed access to the item_work_info_editable layout: a divider, an EditText input, an icon
 * and a label in a LinearLayout. inflate creates the tree and can add it to a parent before it
 * calls bind. bind looks up the divider, input, icon and label by id, in that order. It stops at
 * the first one it cannot find and throws an exception naming that id. Unlike most sibling
 * bindings, the root is stored in rootView, and the field named root is a second reference to that
 * same view.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class ItemWorkInfoEditableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same LinearLayout as rootView; bind passes the one view it was given for both.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView label;

  public ItemWorkInfoEditableBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull EditText input, @NonNull ImageView icon, @NonNull LinearLayout root,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.divider = divider;
    this.input = input;
    this.icon = icon;
    this.root = root;
    this.label = label;
  }

  /**
   * Returns rootView, the top view that inflate created or that the caller passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkInfoEditableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it stays the layout's own root; attaching is done
    // explicitly below when requested.
    View root = inflater.inflate(R.layout.item_work_info_editable, parent, false);
    // parent must not be null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkInfoEditableBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so a break leaves it at the first id that returned
    // null.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = 2131296476;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296510;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296615;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // Casting does not touch id; a top view that is not a LinearLayout fails here with
      // ClassCastException.
      LinearLayout root = (LinearLayout) rootView;

      id = 2131297349;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView is cast a second time for the constructor's first argument, so both root fields
      // end up pointing to one object.
      return new ItemWorkInfoEditableBinding((LinearLayout) rootView, divider, input, icon, root,
          label);
    }
    // Builds the exception message from the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
