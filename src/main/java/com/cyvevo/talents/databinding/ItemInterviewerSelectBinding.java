/*
 * Binds the item_interviewer_select layout, exposing a check box, a divider and three text views
 * alongside the LinearLayout root. inflate produces the tree, optionally adds it to parent, and
 * hands it to bind. bind resolves each child id below the root, stops at the first one that is
 * absent, and throws a NullPointerException whose message carries that id's resource name. All
 * fields are final, so a binding keeps the same views for its whole lifetime.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class ItemInterviewerSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView statusText;

  /**
   * Typed as SmallBoldTextView, so the view with id nameText must be that class or a subclass.
   * Otherwise the assignment in bind fails with ClassCastException before the null check.
   */
  @NonNull
  public final SmallBoldTextView nameText;

  @NonNull
  public final TextView subtitleText;

  public ItemInterviewerSelectBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View divider, @NonNull TextView statusText, @NonNull SmallBoldTextView nameText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.statusText = statusText;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemInterviewerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_interviewer_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemInterviewerSelectBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    // Lookups run in a fixed order. If checkBox and divider are both absent, only checkBox is
    // reported, because the block exits at the first null.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.nameText;
      SmallBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ItemInterviewerSelectBinding((LinearLayout) rootView, checkBox, divider, statusText,
          nameText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
