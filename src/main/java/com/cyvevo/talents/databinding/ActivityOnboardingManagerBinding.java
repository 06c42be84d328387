/*
 * Binds the activity_onboarding_manager layout, a LinearLayout root, for a screen that shows a
 * refreshable RecyclerView list. Besides plain views, it holds two nested bindings: one for an
 * empty-state view and one for a title bar whose binding class comes from a separate common
 * library. bind looks up each ID in order, wraps the two included views in their own bindings as
 * it meets them, and then builds the object. A null lookup stops the process with an exception
 * naming that ID.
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

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.databinding.LayoutTitleBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityOnboardingManagerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This holds a binding object rather than the empty-state view itself; reach its children
   * through this field's members.
   */
  @NonNull
  public final RecyclerViewEmptyBinding emptyView;

  /**
   * The binding type lives in a library package, so its fields follow that library's title layout,
   * not this app's layout.
   */
  @NonNull
  public final LayoutTitleBinding titleLayout;

  /**
   * This field is filled from R.id.layout_list, not from an ID named after the field.
   */
  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * emptyText is a separate view found directly under this root and is distinct from anything
   * inside emptyView.
   */
  @NonNull
  public final TextView emptyText;

  public ActivityOnboardingManagerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptyBinding emptyView, @NonNull LayoutTitleBinding titleLayout,
      @NonNull LinearLayout layoutFirst, @NonNull LinearLayout layoutSecond,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerList,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.titleLayout = titleLayout;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.refreshLayout = refreshLayout;
    this.recyclerList = recyclerList;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOnboardingManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOnboardingManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_onboarding_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOnboardingManagerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_view;
      // The included view is looked up as a plain View because only its own binding checks its
      // child types.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // RecyclerViewEmptyBinding.bind runs at once, so any exception it throws propagates from
      // here before title_layout is even searched.
      RecyclerViewEmptyBinding binding_emptyView = RecyclerViewEmptyBinding.bind(emptyView);

      id = R.id.title_layout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // The title bar is wrapped with the library's binding class in the same way as the empty
      // view above.
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      id = R.id.layout_list;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.recycler_list;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The two nested bindings go in second and third place, matching the constructor's parameter
      // order.
      return new ActivityOnboardingManagerBinding((LinearLayout) rootView, binding_emptyView,
          binding_titleLayout, layoutFirst, layoutSecond, refreshLayout, recyclerList, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
