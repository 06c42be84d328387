/*
 * Gives typed access to the item_work_info_remarks layout: a divider, an EditText input, an icon,
 * a label and a value text in a LinearLayout root. inflate creates the tree and can attach it to a
 * parent, then calls bind. bind resolves the five children by id in a fixed order. It returns a
 * binding holding all of them, or throws an exception naming the first id it cannot find. The
 * content field is not looked up separately; it is the root view itself.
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

public final class ItemWorkInfoRemarksBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView icon;

  /**
   * Refers to the same object as root, because bind fills both from rootView.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView label;

  @NonNull
  public final TextView value;

  public ItemWorkInfoRemarksBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull EditText input, @NonNull ImageView icon, @NonNull LinearLayout content,
      @NonNull TextView label, @NonNull TextView value) {
    this.root = rootView;
    this.divider = divider;
    this.input = input;
    this.icon = icon;
    this.content = content;
    this.label = label;
    this.value = value;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemWorkInfoRemarksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so the returned root is this layout's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_work_info_remarks, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkInfoRemarksBinding bind(@NonNull View rootView) {
    // id holds the id of the latest lookup; for example, if the label is missing, the break leaves
    // the label's id here for the exception.
    int id;
    // Breaks out with the id of the first required view that is missing.
    missingId: {
      id = 2131296476;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = 2131296511;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = 2131296615;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The cast leaves id unchanged, and a non-LinearLayout root throws ClassCastException
      // instead of the missing-view exception.
      LinearLayout content = (LinearLayout) rootView;

      id = 2131297327;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = 2131297349;
      TextView value = ViewBindings.findChildViewById(rootView, id);
      if (value == null) {
        break missingId;
      }

      // rootView is passed once as the root and once, through the earlier cast, as content.
      return new ItemWorkInfoRemarksBinding((LinearLayout) rootView, divider, input, icon, content,
          label, value);
    }
    // The exception message ends with the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
