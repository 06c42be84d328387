/*
 * Binds the fragment_other_employee layout to final fields. Its LinearLayout root holds a
 * LinearLayout, a SmartRefreshLayout, a RecyclerView and two TextViews. inflate creates the tree
 * detached, optionally attaches it, then calls bind. bind checks the five children in ascending id
 * order and throws a NullPointerException naming the first one missing.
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

public final class FragmentOtherEmployeeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  public FragmentOtherEmployeeBinding(@NonNull LinearLayout root,
      @NonNull LinearLayout linearLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView textView1,
      @NonNull TextView textView2) {
    this.root = root;
    this.linearLayout = linearLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.textView1 = textView1;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentOtherEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only for layout params, and the manual addView below keeps root as the view
    // bound. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.fragment_other_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOtherEmployeeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A failed lookup breaks with id still set to that view's number. For example, if linearLayout
    // and refreshLayout are found but recyclerView is not, id is 2131297120 when the break runs,
    // and the two TextViews are never looked up.
    missingId: {
      id = 2131296777;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // 2131296874 and, below, 2131297562 are also the ids bound for refreshLayout and textView in
      // FragmentPendingLeaveBinding.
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

      id = 2131297413;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131297562;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // LinearLayout.
      return new FragmentOtherEmployeeBinding((LinearLayout) rootView, linearLayout, refreshLayout,
          recyclerView, textView1, textView2);
    }
    // Runs only after a break; getResourceName turns id into the package:type/entry name the
    // message reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
