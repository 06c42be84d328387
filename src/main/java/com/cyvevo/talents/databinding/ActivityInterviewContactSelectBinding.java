/*
 * Binds the views of the activity_interview_contact_select layout, including two included
 * sub-layouts that are wrapped in binding classes of their own. The inflate overloads inflate the
 * layout and pass the tree to bind. bind finds each required view by id in a fixed order and
 * either returns a fully populated binding or throws a NullPointerException naming the first id it
 * did not find. Fields are final and set once, so they describe the tree as it was at bind time.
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

public final class ActivityInterviewContactSelectBinding implements ViewBinding {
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
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchHeaderBinding searchHeaderBinding;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayoutTwo;

  @NonNull
  public final SmallBoldTextView titleText;

  public ActivityInterviewContactSelectBinding(@NonNull LinearLayout rootView,
      @NonNull View emptyStateView, @NonNull RecyclerViewEmptyBinding emptyBinding,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull GeneralRoundRelativeLayout roundLayout,
      @NonNull RecyclerView recyclerView, @NonNull SearchHeaderBinding searchHeaderBinding,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull SmartRefreshLayout refreshLayoutTwo,
      @NonNull SmallBoldTextView titleText) {
    this.rootView = rootView;
    this.emptyStateView = emptyStateView;
    this.emptyBinding = emptyBinding;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.roundLayout = roundLayout;
    this.recyclerView = recyclerView;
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
  public static ActivityInterviewContactSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterviewContactSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape the root's layout params; attaching is left to the check
    // below.
    View root = inflater.inflate(R.layout.activity_interview_contact_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterviewContactSelectBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this block early is the only way to reach the error path, and id then holds the
    // lookup that failed.
    missingId: {
      id = R.id.empty_state_view;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }

      id = R.id.empty_binding;
      // Found as a plain View first, so a missing include is reported by the empty_binding id
      // before the nested bind ever runs.
      View emptyBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyBinding == null) {
        break missingId;
      }
      // Runs straight away, before the later lookups. Any exception from the nested bind
      // propagates out of this method as is, without passing through the missing-id message below.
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

      id = R.id.search_header_binding;
      View searchHeaderBinding = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderBinding == null) {
        break missingId;
      }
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

      // The cast comes after every lookup, so a root of the wrong type fails here rather than with
      // the missing-view message.
      return new ActivityInterviewContactSelectBinding((LinearLayout) rootView, emptyStateView,
          binding_emptyBinding, layoutOne, layoutTwo, layoutThree, roundLayout, recyclerView,
          binding_searchHeaderBinding, refreshLayout, refreshLayoutTwo, titleText);
    }
    // With layout_two absent, for example, id is still R.id.layout_two, and the message ends with
    // its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
