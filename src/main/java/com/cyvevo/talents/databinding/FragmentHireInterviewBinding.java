/*
 * Wraps a list layout whose LinearLayout root holds an included empty-state view, a LinearLayout,
 * a SmartRefreshLayout and a RecyclerView. inflate turns the layout resource into views and passes
 * the root to bind. bind finds each child by id in order, wrapping the included view in a
 * RecyclerViewEmptyBinding. It then returns the binding or throws naming the first missing child.
 * The structure matches FragmentHireCandidateBinding, apart from the layout resource and the
 * RecyclerView id.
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

public final class FragmentHireInterviewBinding implements ViewBinding {
  public final LinearLayout root;
  /**
   * A nested binding built from the included empty-state view, through which that view's inner
   * children are reached.
   */
  public final RecyclerViewEmptyBinding emptyState;
  public final LinearLayout contentLayout;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;

  public FragmentHireInterviewBinding(LinearLayout root, RecyclerViewEmptyBinding emptyState,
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
  public static FragmentHireInterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root instead of parent, which is what bind
    // casts.
    View root = inflater.inflate(2131492987, parent, false);
    // This path calls addView on parent, so parent must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHireInterviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131296692;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so a failure inside
      // RecyclerViewEmptyBinding.bind comes before contentLayout is checked.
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

      id = 2131297125;
      // This lookup uses 2131297125, whereas FragmentHireCandidateBinding uses 2131297113; a
      // layout built for one binding fails this check in the other.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout without a check, so any other root type throws a
      // ClassCastException.
      return new FragmentHireInterviewBinding((LinearLayout) rootView, binding_emptyState,
          contentLayout, refreshLayout, recyclerView);
    }
    // Reached only through a break, so id is the one whose lookup returned null, and its resource
    // name is shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
