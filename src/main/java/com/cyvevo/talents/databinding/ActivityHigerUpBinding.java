/*
 * Gives typed access to the views of one inflated layout with a LinearLayout root, two of whose
 * children are wrapped in nested bindings. inflate passes the new root to bind, which checks
 * eleven children in a fixed order. Along the way it converts the empty-state and search-header
 * views into RecyclerViewEmptyBinding and SearchHeaderBinding, and it calls the constructor only
 * when all children are present. A missing child ends bind with a NullPointerException carrying
 * that child's resource name.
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

import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityHigerUpBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View background;

  /**
   * A nested binding built in bind from the empty-state view, not the view itself.
   */
  @NonNull
  public final RecyclerViewEmptyBinding emptyState;

  @NonNull
  public final LinearLayout llFormOne;

  @NonNull
  public final LinearLayout llFormTwo;

  @NonNull
  public final LinearLayout llFormThree;

  @NonNull
  public final GeneralRoundRelativeLayout rlList;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  /**
   * statusLayout and statusRefresh are both SmartRefreshLayout but come from different ids, and
   * both must be present for bind to succeed.
   */
  @NonNull
  public final SmartRefreshLayout statusLayout;

  @NonNull
  public final SmartRefreshLayout statusRefresh;

  @NonNull
  public final SmallBoldTextView tvTime;

  public ActivityHigerUpBinding(@NonNull LinearLayout rootView, @NonNull View background,
      @NonNull RecyclerViewEmptyBinding emptyState, @NonNull LinearLayout llFormOne,
      @NonNull LinearLayout llFormTwo, @NonNull LinearLayout llFormThree,
      @NonNull GeneralRoundRelativeLayout rlList, @NonNull RecyclerView rvList,
      @NonNull SearchHeaderBinding searchHeader, @NonNull SmartRefreshLayout statusLayout,
      @NonNull SmartRefreshLayout statusRefresh, @NonNull SmallBoldTextView tvTime) {
    this.rootView = rootView;
    this.background = background;
    this.emptyState = emptyState;
    this.llFormOne = llFormOne;
    this.llFormTwo = llFormTwo;
    this.llFormThree = llFormThree;
    this.rlList = rlList;
    this.rvList = rvList;
    this.searchHeader = searchHeader;
    this.statusLayout = statusLayout;
    this.statusRefresh = statusRefresh;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHigerUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHigerUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root that bind needs; parent,
    // if given, only supplies layout params here.
    View root = inflater.inflate(2131492904, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHigerUpBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Any break leaves id at the failed lookup's id. For example, if background and the
    // empty-state view are found but llFormOne is not, the message names llFormOne's resource.
    missingId: {
      id = 2131296476;
      View background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131296692;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // Converted before llFormOne is looked up, so this conversion runs even when a later lookup
      // then fails.
      RecyclerViewEmptyBinding binding_emptyState = RecyclerViewEmptyBinding.bind(emptyState);

      id = 2131296764;
      LinearLayout llFormOne = ViewBindings.findChildViewById(rootView, id);
      if (llFormOne == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout llFormTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFormTwo == null) {
        break missingId;
      }

      id = 2131296785;
      LinearLayout llFormThree = ViewBindings.findChildViewById(rootView, id);
      if (llFormThree == null) {
        break missingId;
      }

      id = 2131297051;
      GeneralRoundRelativeLayout rlList = ViewBindings.findChildViewById(rootView, id);
      if (rlList == null) {
        break missingId;
      }

      id = 2131297124;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = 2131297163;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = 2131297205;
      SmartRefreshLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = 2131297206;
      SmartRefreshLayout statusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (statusRefresh == null) {
        break missingId;
      }

      id = 2131297309;
      SmallBoldTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Runs only after all eleven lookups succeed. statusLayout and statusRefresh share a type,
      // so swapping them here would compile but bind the wrong views.
      return new ActivityHigerUpBinding((LinearLayout) rootView, background, binding_emptyState,
          llFormOne, llFormTwo, llFormThree, rlList, rvList, binding_searchHeader, statusLayout,
          statusRefresh, tvTime);
    }
    // The resource name of the failing id, not the raw number, goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
