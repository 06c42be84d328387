/*
 * Gives typed access to the views of one inflated layout whose root is a LinearLayout. inflate
 * inflates the layout and hands the new root to bind, and bind can also be called with a view
 * inflated elsewhere. bind looks up each required child in a fixed order and wraps the search
 * header view in its own SearchHeaderBinding. It calls the constructor only once every child is
 * found; otherwise it throws a NullPointerException naming the missing child. The fields are final
 * and set once, so they keep the views found at bind time.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityFlowDeptUserSelectBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind fills it by casting the passed view, so a root of another type fails
   * with a ClassCastException after the lookups succeed.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScroll;

  @NonNull
  public final LinearLayout llFormOne;

  @NonNull
  public final LinearLayout llFormTwo;

  @NonNull
  public final LinearLayout llFormThree;

  @NonNull
  public final LinearLayout llFormFour;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final GeneralRoundRelativeLayout rlCheck;

  @NonNull
  public final GeneralRoundRelativeLayout rlEmp;

  @NonNull
  public final RecyclerView rvDept;

  @NonNull
  public final RecyclerView selectedList;

  /**
   * Holds a nested binding built in bind from the view under the search header id, not that view
   * itself.
   */
  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final SmallBoldTextView tvPeriod;

  @NonNull
  public final SmallBoldTextView tvTime;

  /**
   * Stores the views as given, with no lookups or checks; bind calls it only after every lookup
   * has succeeded.
   */
  public ActivityFlowDeptUserSelectBinding(@NonNull LinearLayout rootView,
      @NonNull HorizontalScrollView horizontalScroll, @NonNull LinearLayout llFormOne,
      @NonNull LinearLayout llFormTwo, @NonNull LinearLayout llFormThree,
      @NonNull LinearLayout llFormFour, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull GeneralRoundRelativeLayout rlCheck, @NonNull GeneralRoundRelativeLayout rlEmp,
      @NonNull RecyclerView rvDept, @NonNull RecyclerView selectedList,
      @NonNull SearchHeaderBinding searchHeader, @NonNull SmallBoldTextView tvPeriod,
      @NonNull SmallBoldTextView tvTime) {
    this.rootView = rootView;
    this.horizontalScroll = horizontalScroll;
    this.llFormOne = llFormOne;
    this.llFormTwo = llFormTwo;
    this.llFormThree = llFormThree;
    this.llFormFour = llFormFour;
    this.refreshLayout = refreshLayout;
    this.rlCheck = rlCheck;
    this.rlEmp = rlEmp;
    this.rvDept = rvDept;
    this.selectedList = selectedList;
    this.searchHeader = searchHeader;
    this.tvPeriod = tvPeriod;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlowDeptUserSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlowDeptUserSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater returning the layout's own root, which bind needs; passing
    // true would make it return parent instead. A non-null parent is still used to build the
    // root's layout params.
    View root = inflater.inflate(2131492903, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlowDeptUserSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // break missingId leaves this block with id still holding the failed lookup's id. For example,
    // if the first four lookups succeed and llFormFour is absent, the block exits with id set to
    // llFormFour's id and the constructor is skipped.
    missingId: {
      id = 2131296563;
      // findChildViewById returns null when no view with this id is found, and that is the only
      // failure tested here.
      HorizontalScrollView horizontalScroll = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScroll == null) {
        break missingId;
      }

      id = 2131296768;
      LinearLayout llFormOne = ViewBindings.findChildViewById(rootView, id);
      if (llFormOne == null) {
        break missingId;
      }

      id = 2131296802;
      LinearLayout llFormTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFormTwo == null) {
        break missingId;
      }

      id = 2131296803;
      LinearLayout llFormThree = ViewBindings.findChildViewById(rootView, id);
      if (llFormThree == null) {
        break missingId;
      }

      id = 2131296843;
      LinearLayout llFormFour = ViewBindings.findChildViewById(rootView, id);
      if (llFormFour == null) {
        break missingId;
      }

      id = 2131296868;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297076;
      GeneralRoundRelativeLayout rlCheck = ViewBindings.findChildViewById(rootView, id);
      if (rlCheck == null) {
        break missingId;
      }

      id = 2131297086;
      GeneralRoundRelativeLayout rlEmp = ViewBindings.findChildViewById(rootView, id);
      if (rlEmp == null) {
        break missingId;
      }

      id = 2131297119;
      RecyclerView rvDept = ViewBindings.findChildViewById(rootView, id);
      if (rvDept == null) {
        break missingId;
      }

      id = 2131297137;
      RecyclerView selectedList = ViewBindings.findChildViewById(rootView, id);
      if (selectedList == null) {
        break missingId;
      }

      id = 2131297163;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Converted right after its null check, so the constructor receives the nested binding
      // rather than the raw header view.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = 2131297383;
      SmallBoldTextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = 2131297526;
      SmallBoldTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The arguments must follow the
      // constructor's parameter order, since several share the type LinearLayout or RecyclerView.
      return new ActivityFlowDeptUserSelectBinding((LinearLayout) rootView, horizontalScroll,
          llFormOne, llFormTwo, llFormThree, llFormFour, refreshLayout, rlCheck, rlEmp, rvDept,
          selectedList, binding_searchHeader, tvPeriod, tvTime);
    }
    // getResourceName turns the failing id into its full package:type/entry name, so the message
    // tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
