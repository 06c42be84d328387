/*
 * Gives typed access to the item_work_info_title layout: a divider, a title text and a subtitle in
 * a LinearLayout root. inflate creates the tree, can attach it to a parent, and then calls bind.
 * bind resolves the divider, title and subtitle by id, in that order, and builds the binding from
 * them. It throws an exception naming the first id it cannot find. content is the root view
 * itself.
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

public final class ItemWorkInfoTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divider;

  /**
   * Refers to the same object as root, because bind casts rootView for both fields.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitle;

  public ItemWorkInfoTitleBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout content, @NonNull TextView titleText, @NonNull TextView subtitle) {
    this.root = rootView;
    this.divider = divider;
    this.content = content;
    this.titleText = titleText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorkInfoTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view stays this layout's own root for bind's
    // cast.
    View root = inflater.inflate(R.layout.item_work_info_title, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkInfoTitleBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it names the view that returned null.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = 2131296476;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast leaves id unchanged; a top view that is not a LinearLayout throws
      // ClassCastException before the text lookups.
      LinearLayout content = (LinearLayout) rootView;

      id = 2131297321;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297349;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new ItemWorkInfoTitleBinding((LinearLayout) rootView, divider, content, titleText,
          subtitle);
    }
    // The exception message joins a fixed prefix with the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
