/*
 * Gives typed access to the views of a layout rooted in a LinearLayout: a nested empty-state
 * binding, a nested title binding, two inner layouts, a refresh layout, a RecyclerView and an
 * action text. The inflate overloads create that tree from one layout resource and pass it to
 * bind. bind checks each required child by id in order and throws a NullPointerException naming
 * the first one missing, so a returned binding has every field set.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonor.common_lib.databinding.LayoutTitleBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityConfirmationManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerViewEmptyBinding emptyView;

  @NonNull
  public final LayoutTitleBinding titleBinding;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView actionText;

  /**
   * Plain assignment of each reference; the presence checks live in bind.
   */
  public ActivityConfirmationManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptyBinding emptyView, @NonNull LayoutTitleBinding titleBinding,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout contentLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.titleBinding = titleBinding;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfirmationManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is called with attach false so bind runs before the view is added; parent, if
   * given, still supplies layout params. Requesting attachment requires a non-null parent.
   */
  @NonNull
  public static ActivityConfirmationManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492898, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first child that cannot be found and reports that one, since id is set before
   * every lookup. The final cast requires rootView to be a LinearLayout.
   */
  @NonNull
  public static ActivityConfirmationManagerBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below
    int id;
    missingId: {
      id = 2131296692;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      RecyclerViewEmptyBinding binding_emptyView = RecyclerViewEmptyBinding.bind(emptyView);

      id = 2131296698;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      LayoutTitleBinding binding_titleBinding = LayoutTitleBinding.bind(titleBinding);

      id = 2131296764;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296868;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The generic lookup casts on assignment, so a view with this id of another class throws
      // ClassCastException instead of the missing-view error.
      id = 2131297116;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297562;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ActivityConfirmationManagerBinding((LinearLayout) rootView, binding_emptyView,
          binding_titleBinding, headerLayout, contentLayout, refreshLayout, recyclerView,
          actionText);
    }
    // Only reached through a break; the resource name of id makes the exception text show which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
