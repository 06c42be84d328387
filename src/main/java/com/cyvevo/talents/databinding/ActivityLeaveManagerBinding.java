/*
 * Binds the root LinearLayout of one inflated layout to five required children: a frame, a title
 * bar wrapped in LayoutTitleBinding from the common_lib package, a container, a header and a
 * CommonTabLayout. inflate creates the tree and calls bind. bind looks up the children by id in a
 * fixed order and throws NullPointerException naming the first id it cannot find.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.views.tab.CommonTabLayout;
import com.jalvonor.common_lib.databinding.LayoutTitleBinding;

public final class ActivityLeaveManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Wraps the included title bar, so its inner views are reached through this binding rather than
   * through fields of this class.
   */
  @NonNull
  public final LayoutTitleBinding titleBar;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final CommonTabLayout tabLayout;

  public ActivityLeaveManagerBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentFrame, @NonNull LayoutTitleBinding titleBar,
      @NonNull LinearLayout containerLayout, @NonNull RelativeLayout headerLayout,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
    this.titleBar = titleBar;
    this.containerLayout = containerLayout;
    this.headerLayout = headerLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeaveManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeaveManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, then attaches by hand when asked. That case needs a
    // non-null parent, and the root stays attached even if bind then throws.
    View root = inflater.inflate(2131492914, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeaveManagerBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id, which names it in the error below.
    int id;
    missingId: {
      id = 2131296532;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = 2131296698;
      View titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }
      // Created right after its root is found. If a later lookup fails, this binding is discarded
      // along with the other partial results.
      LayoutTitleBinding binding_titleBar = LayoutTitleBinding.bind(titleBar);

      id = 2131296764;
      LinearLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131297068;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297228;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a root of another type throws ClassCastException
      // even after every lookup passes.
      return new ActivityLeaveManagerBinding((LinearLayout) rootView, contentFrame, binding_titleBar,
          containerLayout, headerLayout, tabLayout);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into the name shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
