/*
 * Wraps a list layout whose root is a LinearLayout, exposing a RecyclerView, a SmartRefreshLayout
 * and a TextView. inflate turns the layout resource into views and passes the root to bind. bind
 * finds the three children by id and returns the binding, or throws naming the first one that is
 * absent. The child ids it resolves are the same as in FragmentApprovalListBinding; only the
 * inflated layout resource differs.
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

public final class FragmentCopyGiveMeBinding implements ViewBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerView;
  public final SmartRefreshLayout refreshLayout;
  public final TextView emptyText;

  public FragmentCopyGiveMeBinding(LinearLayout root, RecyclerView recyclerView,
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
  public static FragmentCopyGiveMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root rather than parent, which matters
    // because bind casts it.
    View root = inflater.inflate(2131492983, parent, false);
    // A null parent combined with attachToParent true fails here, because addView is called on
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCopyGiveMeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131296867;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when the RecyclerView was found; a missing SmartRefreshLayout leaves id at
      // 2131296868 for the message.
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

      // The cast of rootView is unchecked, so a non-LinearLayout root throws a ClassCastException.
      return new FragmentCopyGiveMeBinding((LinearLayout) rootView, recyclerView, refreshLayout,
          emptyText);
    }
    // The exception carries the resource name of the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
