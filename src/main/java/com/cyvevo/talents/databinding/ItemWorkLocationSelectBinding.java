/*
 * Wraps a location-select list row so callers reach its check box, content view and bold title
 * through typed fields instead of repeated lookups. inflate builds the view tree from the layout
 * resource and passes it to bind, which finds each child by ID and fails at once if one is absent.
 * getRoot returns the LinearLayout root for adding to a list or container.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class ItemWorkLocationSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View contentView;

  @NonNull
  public final SmallBoldTextView titleView;

  public ItemWorkLocationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkBox, @NonNull View contentView,
      @NonNull SmallBoldTextView titleView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentView = contentView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWorkLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the row itself, so bind can cast it to
    // LinearLayout; attaching is then done by hand. When attachToParent is true, parent must not
    // be null or addView throws.
    View root = inflater.inflate(R.layout.item_work_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWorkLocationSelectBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its ID in id before searching, so breaking out leaves id naming the first
    // absent view, checked in the order check box, content view, title.
    missingId: {
      id = R.id.cb_child;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.content_view;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.tv_location;
      SmallBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemWorkLocationSelectBinding((LinearLayout) rootView, checkBox, contentView,
          titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
