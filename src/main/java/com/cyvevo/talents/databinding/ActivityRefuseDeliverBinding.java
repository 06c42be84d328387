/*
 * Binds eleven required views of the activity_refuse_deliver layout to typed fields. inflate
 * builds the tree, and bind looks each view up by id, throwing at the first one absent. Several
 * fields are filled from ids whose names differ from the field names. The layout must therefore
 * satisfy the id list in bind, not the field names.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ActivityRefuseDeliverBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * This is looked up by the checkbox id from androidx.appcompat's R class, not the app's own R,
   * so the layout must use that shared id.
   */
  public final CheckBox agreeCheckBox;

  public final EditText reasonInput;

  /**
   * This is filled from R.id.action_image. reasonInput comes from R.id.content_input and
   * contentLayout from R.id.input_layout.
   */
  public final AppCompatImageView closeImage;

  public final LinearLayout contentLayout;

  /**
   * This is filled from R.id.attach_layout. The view with that id must be a
   * GeneralRoundRelativeLayout or the typed assignment in bind throws.
   */
  public final GeneralRoundRelativeLayout dialogLayout;

  public final RecyclerView reasonList;

  public final SmallBoldTextView titleText;

  public final TextView confirmText;

  public final TextView cancelText;

  public final TextView hintText;

  public final TextView countText;

  /**
   * Views are stored unchecked. confirmText, cancelText, hintText and countText are adjacent
   * TextViews, so their order here must match the call in bind.
   */
  public ActivityRefuseDeliverBinding(LinearLayout rootView,
      CheckBox agreeCheckBox, EditText reasonInput,
      AppCompatImageView closeImage, LinearLayout contentLayout,
      GeneralRoundRelativeLayout dialogLayout, RecyclerView reasonList,
      SmallBoldTextView titleText, TextView confirmText,
      TextView cancelText, TextView hintText, TextView countText) {
    this.rootView = rootView;
    this.agreeCheckBox = agreeCheckBox;
    this.reasonInput = reasonInput;
    this.closeImage = closeImage;
    this.contentLayout = contentLayout;
    this.dialogLayout = dialogLayout;
    this.reasonList = reasonList;
    this.titleText = titleText;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.hintText = hintText;
    this.countText = countText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityRefuseDeliverBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRefuseDeliverBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching is done by hand so that bind
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_refuse_deliver, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a populated binding or throws; it never returns null. Each id is stored before its
   * lookup, so the exit below reports the first missing one.
   */
  public static ActivityRefuseDeliverBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = androidx.appcompat.R.id.checkbox;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.content_input;
      EditText reasonInput = ViewBindings.findChildViewById(rootView, id);
      if (reasonInput == null) {
        break missingId;
      }

      id = R.id.action_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.input_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.attach_layout;
      GeneralRoundRelativeLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.reason_list;
      RecyclerView reasonList = ViewBindings.findChildViewById(rootView, id);
      if (reasonList == null) {
        break missingId;
      }

      id = R.id.title_text;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The confirm and cancel texts use refuse_confirm_text and refuse_cancel_text, and countText
      // uses input_count_text.
      id = R.id.refuse_confirm_text;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.refuse_cancel_text;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.input_count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // This line is reached only after all eleven lookups succeed. The cast requires the layout's
      // root to be a LinearLayout.
      return new ActivityRefuseDeliverBinding((LinearLayout) rootView, agreeCheckBox, reasonInput,
          closeImage, contentLayout, dialogLayout, reasonList, titleText, confirmText, cancelText,
          hintText, countText);
    }
    // getResourceName turns the failing id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
