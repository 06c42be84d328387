/*
 * Binds the views of a layout rooted in a LinearLayout that has a header, a rounded container,
 * filter and plan rows, two refresh layouts, a RecyclerView and three texts, plus nested
 * empty-state and title bindings. inflate creates the tree from a fixed layout resource and hands
 * it to bind. bind resolves each child by id in sequence; the first absent one stops the process
 * and is reported by name in a NullPointerException. On success all fourteen final fields are
 * filled from that single tree.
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
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCleverPlanListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerViewEmptyBinding emptyView;

  @NonNull
  public final LayoutTitleBinding titleBinding;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout planLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SmartRefreshLayout listRefreshLayout;

  @NonNull
  public final RecyclerView planRecyclerView;

  @NonNull
  public final SmallBoldTextView titleText;

  @NonNull
  public final SmallBoldTextView subtitleText;

  @NonNull
  public final TextView actionText;

  /**
   * Assigns the references as given; only bind ensures they are all present, so code that calls
   * this directly must pass real views itself.
   */
  public ActivityCleverPlanListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptyBinding emptyView, @NonNull LayoutTitleBinding titleBinding,
      @NonNull LinearLayout headerLayout, @NonNull GeneralRoundRelativeLayout roundLayout,
      @NonNull LinearLayout filterLayout, @NonNull LinearLayout planLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout footerLayout,
      @NonNull SmartRefreshLayout listRefreshLayout, @NonNull RecyclerView planRecyclerView,
      @NonNull SmallBoldTextView titleText, @NonNull SmallBoldTextView subtitleText,
      @NonNull TextView actionText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.titleBinding = titleBinding;
    this.headerLayout = headerLayout;
    this.roundLayout = roundLayout;
    this.filterLayout = filterLayout;
    this.planLayout = planLayout;
    this.refreshLayout = refreshLayout;
    this.footerLayout = footerLayout;
    this.listRefreshLayout = listRefreshLayout;
    this.planRecyclerView = planRecyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with no parent and no attachment.
   */
  @NonNull
  public static ActivityCleverPlanListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so bind always sees the tree before it joins parent; parent
   * is passed to the inflater so the root gets matching layout params. attachToParent true with a
   * null parent fails in addView.
   */
  @NonNull
  public static ActivityCleverPlanListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492897, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, so whichever lookup fails leaves its own id for the
   * message after the block. The order only decides which missing view is reported when several
   * are absent; success requires all of them.
   */
  @NonNull
  public static ActivityCleverPlanListBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below
    int id;
    missingId: {
      id = 2131296692;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Builds the nested binding from the found view, so its children are reached through
      // emptyView rather than through fields here.
      RecyclerViewEmptyBinding binding_emptyView = RecyclerViewEmptyBinding.bind(emptyView);

      id = 2131296698;
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // The title area is a layout from the shared library and is exposed as its own binding
      // object.
      LayoutTitleBinding binding_titleBinding = LayoutTitleBinding.bind(titleBinding);

      id = 2131296755;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296761;
      // The generic lookup casts on assignment, so a view with this id that is not a
      // GeneralRoundRelativeLayout raises ClassCastException rather than the missing-view error.
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = 2131296764;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout planLayout = ViewBindings.findChildViewById(rootView, id);
      if (planLayout == null) {
        break missingId;
      }

      id = 2131296778;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131296828;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131296868;
      // A second refresh layout with a different id from the one above; both must exist for bind
      // to succeed.
      SmartRefreshLayout listRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (listRefreshLayout == null) {
        break missingId;
      }

      id = 2131297113;
      RecyclerView planRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (planRecyclerView == null) {
        break missingId;
      }

      id = 2131297309;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297544;
      SmallBoldTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297562;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, so a layout with a different root class fails at
      // this point even after all children were found.
      return new ActivityCleverPlanListBinding((LinearLayout) rootView, binding_emptyView,
          binding_titleBinding, headerLayout, roundLayout, filterLayout, planLayout, refreshLayout,
          footerLayout, listRefreshLayout, planRecyclerView, titleText, subtitleText, actionText);
    }
    // Reached only by a break, with id naming the first view that was absent; getResourceName
    // gives its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
