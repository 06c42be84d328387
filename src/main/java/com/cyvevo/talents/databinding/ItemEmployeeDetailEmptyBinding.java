/*
 * Binds a LinearLayout that holds an AppCompatImageView and a TextView. inflate builds the tree,
 * and bind finds both children by id. bind throws NullPointerException with the resource name of
 * the first child that is missing.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class ItemEmployeeDetailEmptyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  public ItemEmployeeDetailEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView emptyImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_employee_detail_empty, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeDetailEmptyBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      id = 2131296634;
      // The generic lookup types this as AppCompatImageView, so any other view type under this id
      // throws ClassCastException at the assignment.
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = 2131297413;
      // If the image was found but this text is not, id holds the text's id, and the message names
      // that resource.
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. The cast of the root to LinearLayout throws
      // ClassCastException for other root types.
      return new ItemEmployeeDetailEmptyBinding((LinearLayout) rootView, emptyImage, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
