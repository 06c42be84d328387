/*
 * Gives typed access to the views of the activity_talents_search_result layout. These are an
 * empty-state block, filter and sort layouts, a refresh layout, a result list, a search header and
 * a count text. inflate builds the tree and hands the root to bind. bind finds each child, wraps
 * the empty state and header in their own bindings, and reuses the root as contentLayout. The
 * result is passed to the constructor. When a required child is absent, no binding is built and
 * bind throws.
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

public final class ActivityTalentsSearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerViewEmptyBinding emptyState;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final TextView countText;

  public ActivityTalentsSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptyBinding emptyState, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout sortLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView resultList,
      @NonNull SearchHeaderBinding searchHeader, @NonNull TextView countText) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.refreshLayout = refreshLayout;
    this.contentLayout = contentLayout;
    this.resultList = resultList;
    this.searchHeader = searchHeader;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalentsSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalentsSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only applies the parent's layout params. Attaching
    // is done by the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_talents_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalentsSearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves this block before the return, so control reaches the throw with id set to the
    // child that was not found.
    missingId: {
      id = 2131296692;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The empty-state field holds the RecyclerViewEmptyBinding made from this view, not the view
      // itself.
      RecyclerViewEmptyBinding emptyState_binding = RecyclerViewEmptyBinding.bind(emptyState);

      id = 2131296764;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = 2131296868;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // contentLayout is the root cast to LinearLayout, not a looked-up child, so it is the same
      // object as rootView and cannot be missing.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = 2131297135;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131297163;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // SearchHeaderBinding.bind runs only after the null check above, so it always gets a found
      // header view.
      SearchHeaderBinding searchHeader = SearchHeaderBinding.bind(header);

      id = 2131297347;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The second cast of the root matches the contentLayout cast above, and both require a
      // LinearLayout root.
      return new ActivityTalentsSearchResultBinding((LinearLayout) rootView, emptyState_binding,
          filterLayout, sortLayout, refreshLayout, contentLayout, resultList, searchHeader,
          countText);
    }
    // The message names only the first missing child in lookup order; any later missing ones are
    // not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
