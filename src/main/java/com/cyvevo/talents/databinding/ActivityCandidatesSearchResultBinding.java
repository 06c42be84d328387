/*
 * Wraps one inflated layout, rooted at a LinearLayout, with references to its child views and with
 * two nested bindings, RecyclerViewEmptyBinding and SearchHeaderBinding, for sub-layouts inside
 * it. Both inflate methods end in bind. bind looks children up in a fixed order, wraps each of the
 * two sub-layout views in its own binding as soon as that view is found, and throws at the first
 * absent id.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityCandidatesSearchResultBinding implements ViewBinding {
  /**
   * The same LinearLayout as rootContent; bind passes the one root view into both fields.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView filterButton;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatImageView stageArrow;

  /**
   * Holds a nested binding rather than the view found under its id.
   */
  @NonNull
  public final RecyclerViewEmptyBinding emptyView;

  @NonNull
  public final LinearLayout resultLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout popupAnchor;

  @NonNull
  public final SmartRefreshLayout mRefreshLayout;

  @NonNull
  public final LinearLayout rootContent;

  @NonNull
  public final RecyclerView resultList;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView keywordText;

  @NonNull
  public final TextView sourceText;

  @NonNull
  public final TextView sortText;

  public ActivityCandidatesSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView filterButton, @NonNull AppCompatImageView clearButton,
      @NonNull AppCompatImageView stageArrow, @NonNull RecyclerViewEmptyBinding emptyView,
      @NonNull LinearLayout resultLayout, @NonNull LinearLayout contentLayout,
      @NonNull LinearLayout tagLayout, @NonNull LinearLayout sortLayout,
      @NonNull LinearLayout filterLayout, @NonNull LinearLayout popupAnchor,
      @NonNull SmartRefreshLayout mRefreshLayout, @NonNull LinearLayout rootContent,
      @NonNull RecyclerView resultList, @NonNull SearchHeaderBinding searchHeader,
      @NonNull TextView countText, @NonNull TextView keywordText, @NonNull TextView sourceText,
      @NonNull TextView sortText) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.clearButton = clearButton;
    this.stageArrow = stageArrow;
    this.emptyView = emptyView;
    this.resultLayout = resultLayout;
    this.contentLayout = contentLayout;
    this.tagLayout = tagLayout;
    this.sortLayout = sortLayout;
    this.filterLayout = filterLayout;
    this.popupAnchor = popupAnchor;
    this.mRefreshLayout = mRefreshLayout;
    this.rootContent = rootContent;
    this.resultList = resultList;
    this.searchHeader = searchHeader;
    this.countText = countText;
    this.keywordText = keywordText;
    this.sourceText = sourceText;
    this.sortText = sortText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCandidatesSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, leaving placement of the returned root to the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCandidatesSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below, so attachToParent set to true requires a non-null parent
    // or addView throws NullPointerException.
    View root = inflater.inflate(2131492894, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCandidatesSearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // Lookups run in this order, so with several views absent only the first one in this sequence
    // is named.
    missingId: {
      id = 2131296599;
      AppCompatImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = 2131296611;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = 2131296614;
      AppCompatImageView stageArrow = ViewBindings.findChildViewById(rootView, id);
      if (stageArrow == null) {
        break missingId;
      }

      id = 2131296692;
      // Looked up as a plain View because what this binding keeps is the nested binding built from
      // it on the next line.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind leaves this method directly and skips the
      // missing-id report below, which only ever names ids looked up in this method.
      RecyclerViewEmptyBinding binding_includeEmpty = RecyclerViewEmptyBinding.bind(emptyView);

      id = 2131296714;
      LinearLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = 2131296764;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131296734;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = 2131296814;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = 2131296741;
      LinearLayout popupAnchor = ViewBindings.findChildViewById(rootView, id);
      if (popupAnchor == null) {
        break missingId;
      }

      id = 2131296868;
      SmartRefreshLayout mRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mRefreshLayout == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById searches only
      // below the view it is given and would not match the root itself; a root that is not a
      // LinearLayout throws ClassCastException here.
      LinearLayout rootContent = (LinearLayout) rootView;

      id = 2131297113;
      RecyclerView resultList = ViewBindings.findChildViewById(rootView, id);
      if (resultList == null) {
        break missingId;
      }

      id = 2131297163;
      // As with emptyView, a failure inside the header layout is reported by
      // SearchHeaderBinding.bind with that layout's own missing id.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Bound right after its null check, so a failure inside the header stops bind before the
      // remaining four text views are searched.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = 2131297296;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297305;
      TextView keywordText = ViewBindings.findChildViewById(rootView, id);
      if (keywordText == null) {
        break missingId;
      }

      id = 2131297330;
      TextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = 2131297335;
      TextView sortText = ViewBindings.findChildViewById(rootView, id);
      if (sortText == null) {
        break missingId;
      }

      // rootContent fills both the rootView and rootContent parameters, and the two nested
      // bindings stand in for the raw sub-layout views.
      return new ActivityCandidatesSearchResultBinding(rootContent, filterButton, clearButton,
          stageArrow, binding_includeEmpty, resultLayout, contentLayout, tagLayout, sortLayout,
          filterLayout, popupAnchor, mRefreshLayout, rootContent, resultList, binding_searchHeader,
          countText, keywordText, sourceText, sortText);
    }
    // Because each break exits before id is reassigned, id holds the first absent view of this
    // layout; getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
