/*
 * Holds the views of a list layout whose LinearLayout root contains an included empty-state view,
 * a LinearLayout, a SmartRefreshLayout and a RecyclerView. inflate builds the tree and hands its
 * root to bind. bind finds each child by id in order and wraps the included empty-state view in
 * its own RecyclerViewEmptyBinding. It then returns the binding, or throws naming the first child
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHireCandidateBinding implements ViewBinding {
  public final LinearLayout root;
  /**
   * A nested binding around the included empty-state view, giving access to that view's own
   * children.
   */
  public final RecyclerViewEmptyBinding emptyState;
  public final LinearLayout contentLayout;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;

  public FragmentHireCandidateBinding(LinearLayout root, RecyclerViewEmptyBinding emptyState,
      LinearLayout contentLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView) {
    this.root = root;
    this.emptyState = emptyState;
    this.contentLayout = contentLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentHireCandidateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind casts, rather than parent.
    View root = inflater.inflate(2131492986, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHireCandidateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131296692;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // RecyclerViewEmptyBinding.bind runs right after the lookup, so any error it raises comes
      // before contentLayout is checked.
      RecyclerViewEmptyBinding binding_emptyState = RecyclerViewEmptyBinding.bind(emptyState);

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

      id = 2131297113;
      // This id, 2131297113, is the only child id that differs from FragmentHireInterviewBinding,
      // which uses 2131297125.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The unchecked cast fails with a ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentHireCandidateBinding((LinearLayout) rootView, binding_emptyState,
          contentLayout, refreshLayout, recyclerView);
    }
    // The message names the first id whose lookup returned null; for example, a missing
    // contentLayout gives 2131296777.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
