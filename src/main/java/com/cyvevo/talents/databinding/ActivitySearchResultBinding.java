/*
 * Gives typed access to the views of the activity_search_result layout. The views are an
 * empty-state block, the filter, sort, tag and result containers, two recycler lists, a search
 * header, and title and count texts. inflate creates the tree and always finishes in bind, which
 * finds each child under the root and passes all of them to the constructor. Two children are
 * wrapped in their own bindings, empty state and search header, so callers reach their inner views
 * through those objects. If any lookup fails, no binding is built and bind throws.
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

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerViewEmptyBinding emptyState;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  public ActivitySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptyBinding emptyState, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout sortLayout, @NonNull LinearLayout tagLayout,
      @NonNull LinearLayout resultLayout, @NonNull RecyclerView resultList,
      @NonNull RecyclerView recommendList, @NonNull SearchHeaderBinding searchHeader,
      @NonNull TextView titleText, @NonNull TextView countText) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.tagLayout = tagLayout;
    this.resultLayout = resultLayout;
    this.resultList = resultList;
    this.recommendList = recommendList;
    this.searchHeader = searchHeader;
    this.titleText = titleText;
    this.countText = countText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attaching, so the root comes back detached, without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given the parent only for layout params; it is told not to attach, and the
    // optional addView below does that. This means a null parent with attachToParent true fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break out of this labeled block skips the return and lands on the throw below, with id
    // still holding the ID of the child that was not found.
    missingId: {
      id = 2131296692;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The field stores the RecyclerViewEmptyBinding made from the found view, not the view
      // itself.
      RecyclerViewEmptyBinding emptyState_binding = RecyclerViewEmptyBinding.bind(emptyState);

      id = 2131296758;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131296764;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131296833;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = 2131297113;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131297135;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = 2131297163;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      SearchHeaderBinding searchHeader = SearchHeaderBinding.bind(header);

      // Lookups stop at the first failure, so the order here decides what is reported. For
      // example, if both titleText and countText are absent, only titleText's ID ends up in the
      // message.
      id = 2131297372;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297556;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Casting the root requires the layout's top view to be a LinearLayout, or this throws
      // ClassCastException.
      return new ActivitySearchResultBinding((LinearLayout) rootView, emptyState_binding,
          filterLayout, sortLayout, tagLayout, resultLayout, resultList, recommendList,
          searchHeader, titleText, countText);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
