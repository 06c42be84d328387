/*
 * Holds typed references to the fragment_all_employee layout's views. The three-argument inflate
 * builds the tree against an optional parent and passes the root to bind. bind finds each child by
 * ID and constructs the binding only if every lookup succeeds; otherwise it throws with the
 * missing ID's resource name.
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

import com.cyvevo.talents.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentAllEmployeeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  /**
   * SmartRefreshLayout comes from the imported refresh library; the element under its ID must be
   * that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  public FragmentAllEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView countText,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.countText = countText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The only overload here, so callers always pass parent and attachToParent; true requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentAllEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllEmployeeBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported below.
    int id;
    missingId: {
      // Same ID that ActivityWorkLocationSelectBinding binds as bottomLayout, so both layouts use
      // this ID name.
      id = 2131296777;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296874;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297120;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // countText is checked before emptyText although its ID is larger, so if both are missing
      // the error names countText.
      id = 2131297562;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297413;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout fails with ClassCastException if the layout's top element
      // is another type.
      return new FragmentAllEmployeeBinding((LinearLayout) rootView, headerLayout, refreshLayout,
          recyclerView, countText, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
