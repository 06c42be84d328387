/*
 * Gives typed access to the item_work_info_selectable_multiline layout: a divider, a leading icon,
 * a trailing icon, a primary text and a secondary text in a LinearLayout root. inflate creates the
 * tree, can attach it to a parent, and then calls bind. bind resolves the five children by id in a
 * fixed order and returns a binding that holds them. If a child is absent, bind throws an
 * exception naming the first id that was not found. Its lookups use the same ids in the same order
 * as ItemWorkInfoSelectableTwolineBinding.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class ItemWorkInfoSelectableMultilineBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView icon;

  /**
   * Bound to the id that ItemWorkInfoSelectableBinding uses for its icon field, while icon here
   * uses a different id.
   */
  @NonNull
  public final ImageView trailingIcon;

  /**
   * Refers to the same object as root, because bind assigns both from rootView.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  public ItemWorkInfoSelectableMultilineBinding(@NonNull LinearLayout rootView,
      @NonNull View divider, @NonNull ImageView icon, @NonNull ImageView trailingIcon,
      @NonNull LinearLayout content, @NonNull TextView primaryText,
      @NonNull TextView secondaryText) {
    this.root = rootView;
    this.divider = divider;
    this.icon = icon;
    this.trailingIcon = trailingIcon;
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
  public static ItemWorkInfoSelectableMultilineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned view is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_work_info_selectable_multiline, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkInfoSelectableMultilineBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup; for example, if both icons are found but primaryText is
    // not, the break leaves primaryText's id here.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = 2131296476;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296600;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296615;
      ImageView trailingIcon = ViewBindings.findChildViewById(rootView, id);
      if (trailingIcon == null) {
        break missingId;
      }

      // The cast does not change id; a top view that is not a LinearLayout throws
      // ClassCastException here instead.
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

      // The constructor receives rootView twice, once as root and once as content.
      return new ItemWorkInfoSelectableMultilineBinding((LinearLayout) rootView, divider, icon,
          trailingIcon, content, primaryText, secondaryText);
    }
    // getResourceName turns the failing id into a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
