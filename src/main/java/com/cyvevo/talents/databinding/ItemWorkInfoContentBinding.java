/*
 * Gives typed access to the item_work_info_content layout: a divider, a primary text and a
 * secondary text inside a LinearLayout root. inflate creates the tree and can attach it to a
 * parent, then calls bind. bind resolves the divider and the two texts by id, in that order, and
 * builds the binding. If any lookup returns null, bind throws and names that id.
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

public final class ItemWorkInfoContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as root; bind sets it by casting rootView, not by a lookup.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public ItemWorkInfoContentBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout content, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.root = rootView;
    this.divider = divider;
    this.content = content;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorkInfoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so it stays the returned root that bind can cast; the parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.item_work_info_content, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkInfoContentBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, which is the one named in the exception
    // after a break.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = 2131296476;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This cast does not change id, so a ClassCastException here comes before any later lookups
      // and is not reported as a missing view.
      LinearLayout content = (LinearLayout) rootView;

      id = 2131297310;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = 2131297349;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      return new ItemWorkInfoContentBinding((LinearLayout) rootView, divider, content, primaryText,
          secondaryText);
    }
    // The message joins a fixed prefix with the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
