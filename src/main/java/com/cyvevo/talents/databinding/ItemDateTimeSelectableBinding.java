/*
 * Binds a LinearLayout row made of a divider, an icon, a left container and three text views. bind
 * looks these up by id in order and throws NullPointerException naming the first missing resource.
 * inflate only creates the tree and hands it to bind. bind does not look up rightContainer; it
 * fills it with the root itself, so rightContainer and rootView name the same LinearLayout.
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

public final class ItemDateTimeSelectableBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout leftContainer;

  /**
   * When bind builds the binding, this points to the root view and not to a separate child.
   */
  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  public ItemDateTimeSelectableBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView iconView, @NonNull LinearLayout leftContainer,
      @NonNull LinearLayout rightContainer, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.divider = divider;
    this.iconView = iconView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateTimeSelectableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_date_time_selectable, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateTimeSelectableBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Each id is stored before its lookup. For example, if divider and iconView are found but
      // leftContainer is not, the message names leftContainer's resource.
      id = 2131296476;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296615;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131296723;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // The root serves as the right container, so it is cast and not searched, since
      // findChildViewById looks only below the root. id still holds leftContainer's value here,
      // but it is reassigned before the next check, so this step never appears in the message.
      LinearLayout rightContainer = (LinearLayout) rootView;

      id = 2131297311;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297348;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297349;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as rightContainer.
      return new ItemDateTimeSelectableBinding((LinearLayout) rootView, divider, iconView,
          leftContainer, rightContainer, firstText, secondText, thirdText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
