/*
 * Binds the fragment_internship_employee layout, a LinearLayout root holding a content container,
 * a SmartRefreshLayout, a RecyclerView and two title text views. inflate creates the tree and
 * passes it to bind. bind checks the five children in a fixed order and stops at the first absent
 * one. Several fields read from ids that differ from their field names.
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

public final class FragmentInternshipEmployeeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  /**
   * Stores the six views as passed. llContent and rootView are both LinearLayout, and tvTitle and
   * tvTitle2 are both TextView, so their positions must not be swapped.
   */
  public FragmentInternshipEmployeeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvTitle, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternshipEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params. Attaching is done below, and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_internship_employee, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternshipEmployeeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Unlike the hire layouts, there is no empty-state child here. llContent is the first
      // required view.
      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The refreshLayout field is read from srl_internship_employee, so renaming that id means
      // changing this lookup, not the field.
      id = R.id.srl_internship_employee;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Likewise, recyclerView is read from rv_internship_employee.
      id = R.id.rv_internship_employee;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The second title is checked last. It is reported only if every earlier child exists.
      id = R.id.tv_title2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Arguments follow the constructor order. The root must be a LinearLayout, or the cast
      // throws.
      return new FragmentInternshipEmployeeBinding((LinearLayout) rootView, llContent, refreshLayout,
          recyclerView, tvTitle, tvTitle2);
    }
    // id holds the lookup that failed, e.g. "com.cyvevo.talents:id/tv_title2" when only the
    // second title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
