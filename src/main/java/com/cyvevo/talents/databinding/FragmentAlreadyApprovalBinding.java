/*
 * Wraps the views of one inflated layout whose root is a LinearLayout, exposing a RecyclerView, a
 * SmartRefreshLayout and a TextView as final fields. inflate builds the tree from a layout
 * resource and passes its root to bind. bind finds each child by id and either returns a filled
 * binding or throws, naming the first child it could not find. Callers place the tree through
 * getRoot and then use the fields directly.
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

public final class FragmentAlreadyApprovalBinding implements ViewBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;
  public final TextView emptyText;

  public FragmentAlreadyApprovalBinding(LinearLayout root, RecyclerView recyclerView,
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
  public static FragmentAlreadyApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so the call returns the layout's own root rather than
    // parent, which bind needs because it casts that view; a non-null parent still supplies the
    // layout params.
    View root = inflater.inflate(2131492977, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlreadyApprovalBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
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

      // The root is cast without a check, so a layout whose root is not a LinearLayout fails here
      // with a ClassCastException instead of the missing-view error.
      return new FragmentAlreadyApprovalBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          emptyText);
    }
    // Reached only through a break, so id still holds the value of the failed lookup; if only the
    // TextView is absent, id is 2131297562 and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
