/*
 * Holds the views of a list layout whose root is a LinearLayout: a RecyclerView, a
 * SmartRefreshLayout and a TextView. inflate creates the tree from a layout resource and passes
 * the root to bind. bind resolves the children by id and returns the binding, or throws naming the
 * first child not found. Its RecyclerView and SmartRefreshLayout ids differ from those in
 * FragmentApprovalListBinding, while the TextView id is the same.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentCompletedLeaveBinding implements ViewBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;
  public final TextView emptyText;

  public FragmentCompletedLeaveBinding(LinearLayout root, RecyclerView recyclerView,
      SmartRefreshLayout refreshLayout, TextView emptyText) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCompletedLeaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, the view bind casts, rather than parent.
    View root = inflater.inflate(2131492982, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompletedLeaveBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // These two ids, 2131296873 and 2131296874, differ from the 2131296867 and 2131296868 used
      // by FragmentApprovalListBinding, so a layout built for that binding fails here on the
      // RecyclerView lookup.
      id = 2131296873;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296874;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297562;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The unchecked cast fails with a ClassCastException if the layout root is not a
      // LinearLayout.
      return new FragmentCompletedLeaveBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          emptyText);
    }
    // id holds the value from the failed lookup, which becomes the resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
