/*
 * Gives typed access to an inflated layout with a LinearLayout root that holds an ImageView and a
 * title area. inflate passes the new root to bind, which finds both views and wraps the title area
 * in a LayoutTitleBinding; if either is missing, it throws a NullPointerException naming that
 * resource.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonor.common_lib.databinding.LayoutTitleBinding;

public final class ActivityImagePreviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  /**
   * A nested binding from the shared library, built in bind from the view under the title id
   * rather than that view itself.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  public ActivityImagePreviewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LayoutTitleBinding titleLayout) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the layout root, not parent, reaches bind; attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(2131492907, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the failed lookup. For example, if ivImg is found but the title view is
    // not, the message names the title view's resource.
    missingId: {
      id = 2131296644;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = 2131296698;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      return new ActivityImagePreviewBinding((LinearLayout) rootView, ivImg,
          binding_titleLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
