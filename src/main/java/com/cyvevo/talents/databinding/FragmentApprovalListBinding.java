/*
 * Holds the views of a list layout whose root is a LinearLayout: a RecyclerView, a
 * SmartRefreshLayout and a TextView. inflate creates the view tree and passes its root to bind,
 * which resolves the three children by id. It then either returns the binding or throws, naming
 * the first absent child. The three ids it looks up match those used by
 * FragmentAlreadyApprovalBinding and FragmentCopyGiveMeBinding, so the same child ids are resolved
 * under different layout resources.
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

public final class FragmentApprovalListBinding implements ViewBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;
  public final TextView emptyText;

  public FragmentApprovalListBinding(LinearLayout root, RecyclerView recyclerView,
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
  public static FragmentApprovalListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects, rather than
    // parent.
    View root = inflater.inflate(2131492979, parent, false);
    // This branch needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If the RecyclerView is missing, the break happens with id still at 2131296867, and that is
      // the id named in the exception.
      id = 2131296867;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296868;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297562;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // An unchecked cast, so a layout whose root is not a LinearLayout throws a
      // ClassCastException here.
      return new FragmentApprovalListBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          emptyText);
    }
    // The id left by the last assignment before the break identifies the missing child in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
