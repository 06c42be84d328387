/*
 * Holds typed references to the views of the fragment_hire_job layout: a root LinearLayout, a
 * nested empty-state binding, a content LinearLayout, a SmartRefreshLayout and a RecyclerView.
 * Callers use inflate, which builds the view tree and passes its root to bind. bind looks up each
 * child by id in a fixed order. It either returns a filled binding or throws, naming the first id
 * it could not find.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHireJobBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerViewEmptyBinding emptyView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  public FragmentHireJobBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptyBinding emptyView, @NonNull LinearLayout llContent,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llContent = llContent;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHireJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can take layout params from it. The attach flag is
    // always false here, and attaching is done by hand below, so bind gets the same root either
    // way.
    View root = inflater.inflate(R.layout.fragment_hire_job, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it. A
    // null parent with true ends in a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHireJobBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every failed lookup one exit. Each break skips the return and falls
    // through to the shared throw, with id still set to the lookup that failed.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The empty view is wrapped in its own binding as soon as it is found, so an exception from
      // that bind leaves before llContent is looked up.
      RecyclerViewEmptyBinding binding_emptyView = RecyclerViewEmptyBinding.bind(emptyView);

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The recyclerView field is read from the rv_hire_job id, not from an id named after the
      // field.
      id = R.id.rv_hire_job;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Arguments are positional, and
      // rootView and llContent share that type, so swapping them here would still compile.
      return new FragmentHireJobBinding((LinearLayout) rootView, binding_emptyView, llContent,
          refreshLayout, recyclerView);
    }
    // id still holds the lookup that failed, so only the first missing view is named, e.g.
    // "com.cyvevo.talents:id/llContent".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
