/*
 * Holds typed references to the activity_work_location_select layout, including two nested
 * bindings for included layouts. inflate builds the tree and passes its root to bind, which finds
 * each child by ID. For the two included roots, bind hands the found view to that layout's own
 * bind before constructing this binding. A missing view, here or inside an included layout, ends
 * in an exception instead of a binding.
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

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ActivityWorkLocationSelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Binding of an included layout rather than a plain view; it is built from the view found under
   * its ID, so that layout's own children are checked as well.
   */
  @NonNull
  public final RecyclerViewEmptyBinding emptyView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout topLayout;

  /**
   * Typed GeneralRoundRelativeLayout; the element under this ID must be that class or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final GeneralRoundRelativeLayout smartrefreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final SmallBoldTextView titleText;

  public ActivityWorkLocationSelectBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptyBinding emptyView, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout topLayout, @NonNull GeneralRoundRelativeLayout smartrefreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull SearchHeaderBinding searchHeader,
      @NonNull SmallBoldTextView titleText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.bottomLayout = bottomLayout;
    this.topLayout = topLayout;
    this.smartrefreshLayout = smartrefreshLayout;
    this.recyclerView = recyclerView;
    this.searchHeader = searchHeader;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWorkLocationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWorkLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects;
    // attaching happens afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_work_location_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWorkLocationSelectBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported below.
    int id;
    missingId: {
      id = 2131296692;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The included layout's bind runs its own ID lookups on this subtree and may throw for a
      // child missing there, before the remaining lookups here run.
      RecyclerViewEmptyBinding binding_emptyView = RecyclerViewEmptyBinding.bind(emptyView);

      // ll_empty holds the empty state the activity shows through bottomLayout, ll_content the list.
      id = 2131296777;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Same ID that DialogPlaybackSpeedBinding binds as leftLayout, so the two layouts share this
      // ID name.
      id = 2131296764;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131297051;
      GeneralRoundRelativeLayout smartrefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartrefreshLayout == null) {
        break missingId;
      }

      id = 2131297138;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297163;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Like the empty view, the search header view is turned into its own binding; the
      // constructor stores that binding, not the raw view.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = 2131297309;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ActivityWorkLocationSelectBinding((LinearLayout) rootView, binding_emptyView,
          bottomLayout, topLayout, smartrefreshLayout, recyclerView, binding_searchHeader,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
