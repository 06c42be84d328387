/*
 * Gives typed access to the views of the activity_select_job layout. These are an empty-state
 * block, a card, a rounded container, content and footer layouts, a refresh layout, a job list, a
 * search header and a bold title. inflate builds the tree and passes it to bind. bind finds each
 * child, wraps the empty state and header in their own bindings, and builds the instance.
 * listLayout is not a separate child: bind sets it to the root itself. If any required child is
 * missing, no instance is made and bind throws.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivitySelectJobBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerViewEmptyBinding emptyState;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final RecyclerView jobList;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final SmallBoldTextView titleText;

  public ActivitySelectJobBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerViewEmptyBinding emptyState, @NonNull CardView cardView,
      @NonNull GeneralRoundRelativeLayout roundLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout footerLayout, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout listLayout, @NonNull RecyclerView jobList,
      @NonNull SearchHeaderBinding searchHeader, @NonNull SmallBoldTextView titleText) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.cardView = cardView;
    this.roundLayout = roundLayout;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.refreshLayout = refreshLayout;
    this.listLayout = listLayout;
    this.jobList = jobList;
    this.searchHeader = searchHeader;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectJobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches; the caller must place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so the inflater only borrows the parent's
    // layout params. The addView that follows does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_select_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectJobBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Breaking out of this block jumps past the return to the throw, and id then names the failed
    // lookup.
    missingId: {
      id = 2131296692;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // RecyclerViewEmptyBinding.bind receives the found view, and the field keeps the resulting
      // binding.
      RecyclerViewEmptyBinding emptyState_binding = RecyclerViewEmptyBinding.bind(emptyState);

      id = 2131296755;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296716;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = 2131296764;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131296868;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // listLayout is the root view cast to LinearLayout, so listLayout and rootView refer to the
      // same object and need no missing-ID check.
      LinearLayout listLayout = (LinearLayout) rootView;

      id = 2131297126;
      RecyclerView jobList = ViewBindings.findChildViewById(rootView, id);
      if (jobList == null) {
        break missingId;
      }

      id = 2131297163;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header lookup must succeed before SearchHeaderBinding.bind runs; a null header breaks
      // out first, so bind never sees null here.
      SearchHeaderBinding searchHeader = SearchHeaderBinding.bind(header);

      id = 2131297300;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; a root that is not a LinearLayout would
      // already have failed at the listLayout cast above.
      return new ActivitySelectJobBinding((LinearLayout) rootView, emptyState_binding, cardView,
          roundLayout, contentLayout, footerLayout, refreshLayout, listLayout, jobList,
          searchHeader, titleText);
    }
    // The reported name comes from the last value of id, that is, the first child in lookup order
    // that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
