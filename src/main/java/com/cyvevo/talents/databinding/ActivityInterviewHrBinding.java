/*
 * Binds the views of the activity_interview_hr layout. The layout holds two list areas, each with
 * its own RecyclerView and SmartRefreshLayout, plus two included sub-layouts exposed as nested
 * bindings. The inflate overloads inflate the layout and pass the tree to bind. bind checks each
 * required id in a fixed order and either returns a binding with every field set or throws a
 * NullPointerException naming the first missing id. Nothing is looked up again later, so the
 * fields describe the tree at bind time.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInterviewHrBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View emptyStateView;

  @NonNull
  public final RecyclerViewEmptyBinding emptyBinding;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView recyclerViewTwo;

  @NonNull
  public final SearchHeaderBinding searchHeaderBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayoutTwo;

  @NonNull
  public final SmallBoldTextView titleText;

  /**
   * Stores the arguments without checking them; bind performs the null checks before calling this.
   */
  public ActivityInterviewHrBinding(@NonNull LinearLayout rootView, @NonNull View emptyStateView,
      @NonNull RecyclerViewEmptyBinding emptyBinding, @NonNull LinearLayout layoutOne,
      @NonNull LinearLayout layoutTwo, @NonNull LinearLayout layoutThree,
      @NonNull LinearLayout layoutFour, @NonNull GeneralRoundRelativeLayout roundLayout,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerView recyclerViewTwo,
      @NonNull SearchHeaderBinding searchHeaderBinding, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull SmartRefreshLayout refreshLayoutTwo, @NonNull SmallBoldTextView titleText) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.emptyBinding = emptyBinding;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.roundLayout = roundLayout;
    this.recyclerView = recyclerView;
    this.recyclerViewTwo = recyclerViewTwo;
    this.searchHeaderBinding = searchHeaderBinding;
    this.refreshLayout = refreshLayout;
    this.refreshLayoutTwo = refreshLayoutTwo;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterviewHrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root has no container layout params until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterviewHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; addView below does it only when requested, after
    // inflation has succeeded.
    View root = inflater.inflate(R.layout.activity_interview_hr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterviewHrBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup inside this block assigns id first, so a break leaves id naming exactly the
    // view that was not found.
    missingId: {
      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.empty_binding;
      // The include is checked as a plain View first, so its absence is reported by id. Only then
      // is it wrapped.
      View emptyBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyBinding == null) {
        break missingId;
      }
      // Exceptions from the nested bind are not caught here and bypass the missing-id message.
      RecyclerViewEmptyBinding binding_emptyBinding = RecyclerViewEmptyBinding.bind(emptyBinding);

      id = R.id.layout_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_three;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_four;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.round_layout;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_two;
      RecyclerView recyclerViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTwo == null) {
        break missingId;
      }

      id = R.id.search_header_binding;
      View searchHeaderBinding = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderBinding == null) {
        break missingId;
      }
      // Wrapped right after its null check, in the same order as the include above.
      SearchHeaderBinding binding_searchHeaderBinding = SearchHeaderBinding.bind(searchHeaderBinding);

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refresh_layout_two;
      SmartRefreshLayout refreshLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayoutTwo == null) {
        break missingId;
      }

      id = R.id.title_text;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast to LinearLayout is unchecked until here; a root of another type throws
      // ClassCastException after all lookups pass.
      return new ActivityInterviewHrBinding((LinearLayout) rootView, emptyStateView,
          binding_emptyBinding, layoutOne, layoutTwo, layoutThree, layoutFour, roundLayout,
          recyclerView, recyclerViewTwo, binding_searchHeaderBinding, refreshLayout,
          refreshLayoutTwo, titleText);
    }
    // Only the first missing id in lookup order is reported. If layout_four and title_text were
    // both absent, the message would name layout_four.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
