/*
 * Holds typed references to the views of one inflated layout whose root is a LinearLayout, so an
 * activity can reach its search, clear and filter icons, its filter, sort, price, area and tag
 * rows, its refresh layout, list and texts without repeated lookups. The inflate overloads build
 * the view tree from a fixed layout resource and pass it to bind. bind looks up every required
 * child by id in a fixed order and throws a NullPointerException naming the first one it cannot
 * find. Two children are wrapped in their own nested bindings, and every field is final and points
 * into that one tree.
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

public final class ActivityCandidatesSelectSearchResultActiviyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final AppCompatImageView filterIcon;

  @NonNull
  public final RecyclerViewEmptyBinding emptyView;

  @NonNull
  public final LinearLayout resultContainer;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final LinearLayout areaLayout;

  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * bind fills this with the root view itself, so it is the same object as rootView and not a
   * separate child.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView confirmText;

  /**
   * Stores the given references without checking them; the non-null guarantee comes from bind,
   * which only calls this after every lookup succeeded.
   */
  public ActivityCandidatesSelectSearchResultActiviyBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView searchIcon, @NonNull AppCompatImageView clearIcon,
      @NonNull AppCompatImageView filterIcon, @NonNull RecyclerViewEmptyBinding emptyView,
      @NonNull LinearLayout resultContainer, @NonNull LinearLayout filterLayout,
      @NonNull LinearLayout sortLayout, @NonNull LinearLayout priceLayout,
      @NonNull LinearLayout areaLayout, @NonNull LinearLayout tagLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView recyclerView, @NonNull SearchHeaderBinding searchHeader,
      @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView emptyText,
      @NonNull TextView confirmText) {
    this.rootView = rootView;
    this.searchIcon = searchIcon;
    this.clearIcon = clearIcon;
    this.filterIcon = filterIcon;
    this.emptyView = emptyView;
    this.resultContainer = resultContainer;
    this.filterLayout = filterLayout;
    this.sortLayout = sortLayout;
    this.priceLayout = priceLayout;
    this.areaLayout = areaLayout;
    this.tagLayout = tagLayout;
    this.refreshLayout = refreshLayout;
    this.listContainer = listContainer;
    this.recyclerView = recyclerView;
    this.searchHeader = searchHeader;
    this.titleText = titleText;
    this.countText = countText;
    this.emptyText = emptyText;
    this.confirmText = confirmText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static ActivityCandidatesSelectSearchResultActiviyBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and adding to parent happens here only when
   * requested. parent is still passed to the inflater so the root's layout params are generated
   * for that container. When attachToParent is true, parent must not be null, because addView is
   * called on it.
   */
  @NonNull
  public static ActivityCandidatesSelectSearchResultActiviyBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131492895, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing view makes bind throw right after inflation, so the error surfaces at inflate time
    // rather than on first use of a field.
    return bind(root);
  }

  /**
   * Resolves each required child under rootView in the order written; the first lookup that
   * returns null breaks out of the labelled block and skips the constructor call. For example, if
   * the search and clear icons are found but the filter icon is not, id still holds the filter
   * icon's id when control reaches the throw. rootView must be a LinearLayout, or the casts fail
   * with ClassCastException.
   */
  @NonNull
  public static ActivityCandidatesSelectSearchResultActiviyBinding bind(@NonNull View rootView) {
    // id holds the first required view that was not found, for the error below
    int id;
    missingId: {
      id = 2131296599;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = 2131296611;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = 2131296614;
      AppCompatImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = 2131296692;
      // Looked up as a plain View and then wrapped by the nested binding class, which gives access
      // to that included layout's own children.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      RecyclerViewEmptyBinding binding_emptyView = RecyclerViewEmptyBinding.bind(emptyView);

      id = 2131296714;
      LinearLayout resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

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

      id = 2131296734;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = 2131296814;
      LinearLayout areaLayout = ViewBindings.findChildViewById(rootView, id);
      if (areaLayout == null) {
        break missingId;
      }

      id = 2131296741;
      LinearLayout tagLayout = ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = 2131296868;
      // findChildViewById is generic, so the cast to the declared type happens on assignment; a
      // view with this id but another class throws ClassCastException instead of taking the
      // missing-view path.
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // No lookup is done here: the root is reused, so this entry can never be the one reported as
      // missing.
      LinearLayout listContainer = (LinearLayout) rootView;

      id = 2131297113;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297163;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = 2131297296;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297305;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = 2131297330;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = 2131297335;
      TextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      return new ActivityCandidatesSelectSearchResultActiviyBinding((LinearLayout) rootView, searchIcon,
          clearIcon, filterIcon, binding_emptyView, resultContainer, filterLayout, sortLayout,
          priceLayout, areaLayout, tagLayout, refreshLayout, listContainer, recyclerView,
          binding_searchHeader, titleText, countText, emptyText, confirmText);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the message
    // identifies which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
