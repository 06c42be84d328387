/*
 * Binds a LinearLayout block with an avatar image, a status image, two text views and a
 * SmallBoldTextView for the name. bind finds the five children in the order avatar, status, first
 * text, second text, name. It returns a binding only when all five are found; otherwise it throws
 * NullPointerException naming the first missing resource. inflate builds the tree from its layout
 * and hands it to bind.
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
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class ItemEmployeeDetailEmployeeInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SmallBoldTextView nameText;

  public ItemEmployeeDetailEmployeeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView avatarImage, @NonNull ImageView statusImage,
      @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull SmallBoldTextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.statusImage = statusImage;
    this.firstText = firstText;
    this.secondText = secondText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmployeeDetailEmployeeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_employee_detail_employee_info, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmployeeDetailEmployeeInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Each id is stored before its lookup. For example, if both images resolve but firstText
      // does not, the message names firstText's resource and the name view is never searched.
      id = 2131296641;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296676;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = 2131297399;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297400;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297410;
      // The generic lookup types the result as SmallBoldTextView, so a view of another type under
      // this id throws ClassCastException at this assignment.
      SmallBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The cast of the root to LinearLayout throws
      // ClassCastException for other root types.
      return new ItemEmployeeDetailEmployeeInfoBinding((LinearLayout) rootView, avatarImage,
          statusImage, firstText, secondText, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
