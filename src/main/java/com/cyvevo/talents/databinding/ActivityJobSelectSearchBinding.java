/*
 * Binds the root LinearLayout of one inflated layout to twenty-one typed fields, nineteen of them
 * found by id. inflate creates the tree and calls bind, which looks up each required view in a
 * fixed order. Two of the found views are roots of included layouts; each is handed at once to the
 * included layout's own bind. The first missing view ends the search, and bind throws
 * NullPointerException naming that id. listContainer needs no lookup because it is the root
 * itself.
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

/**
 * Holds the root and required children of this layout. emptyView and searchBar are kept as
 * bindings of included layouts rather than plain views. Every field is non-null once built.
 */
public final class ActivityJobSelectSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivEmploymentType;

  @NonNull
  public final AppCompatImageView ivCategory;

  @NonNull
  public final AppCompatImageView ivRecruitType;

  @NonNull
  public final AppCompatImageView ivStatus;

  /**
   * Its own child views are reached through this binding, for example emptyView.getRoot() for the
   * included root.
   */
  @NonNull
  public final RecyclerViewEmptyBinding emptyView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llEmploymentType;

  @NonNull
  public final LinearLayout flEmpty;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final LinearLayout llCategory;

  @NonNull
  public final LinearLayout llRecruitType;

  @NonNull
  public final LinearLayout llStatus;

  /**
   * SmartRefreshLayout from the scwang refresh library. bind only finds it and sets no listeners
   * on it.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  /**
   * Holds the same object as rootView, not a separate child, so changes through either field
   * affect one view.
   */
  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final RecyclerView rvJob;

  @NonNull
  public final SearchHeaderBinding searchBar;

  @NonNull
  public final TextView tvEmploymentType;

  @NonNull
  public final TextView tvCategory;

  @NonNull
  public final TextView tvResultCount;

  @NonNull
  public final TextView tvRecruitType;

  @NonNull
  public final TextView tvStatus;

  /**
   * Stores every argument as given without checking it; bind is the path that guarantees each is
   * non-null.
   */
  public ActivityJobSelectSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivEmploymentType, @NonNull AppCompatImageView ivCategory,
      @NonNull AppCompatImageView ivRecruitType, @NonNull AppCompatImageView ivStatus,
      @NonNull RecyclerViewEmptyBinding emptyView, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llEmploymentType, @NonNull LinearLayout flEmpty,
      @NonNull LinearLayout llRoot, @NonNull LinearLayout llCategory,
      @NonNull LinearLayout llRecruitType, @NonNull LinearLayout llStatus,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull LinearLayout listContainer,
      @NonNull RecyclerView rvJob, @NonNull SearchHeaderBinding searchBar,
      @NonNull TextView tvEmploymentType, @NonNull TextView tvCategory, @NonNull TextView tvResultCount,
      @NonNull TextView tvRecruitType, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.ivEmploymentType = ivEmploymentType;
    this.ivCategory = ivCategory;
    this.ivRecruitType = ivRecruitType;
    this.ivStatus = ivStatus;
    this.emptyView = emptyView;
    this.llContent = llContent;
    this.llEmploymentType = llEmploymentType;
    this.flEmpty = flEmpty;
    this.llRoot = llRoot;
    this.llCategory = llCategory;
    this.llRecruitType = llRecruitType;
    this.llStatus = llStatus;
    this.smartRefresh = smartRefresh;
    this.listContainer = listContainer;
    this.rvJob = rvJob;
    this.searchBar = searchBar;
    this.tvEmploymentType = tvEmploymentType;
    this.tvCategory = tvCategory;
    this.tvResultCount = tvResultCount;
    this.tvRecruitType = tvRecruitType;
    this.tvStatus = tvStatus;
  }

  /**
   * Returns the LinearLayout type directly, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobSelectSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobSelectSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attaching so that attaching is decided by the flag below. A non-null parent
    // still shapes the root's layout params.
    View root = inflater.inflate(2131492913, parent, false);
    // With attachToParent true, parent must be non-null, or addView fails. The root is attached
    // before bind, so a failed lookup leaves it in place.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJobSelectSearchBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss in this order. For example, if both ivStatus and rvJob are
      // absent, the error names only ivStatus's id.
      id = 2131296633;
      AppCompatImageView ivEmploymentType = ViewBindings.findChildViewById(rootView, id);
      if (ivEmploymentType == null) {
        break missingId;
      }

      id = 2131296649;
      AppCompatImageView ivCategory = ViewBindings.findChildViewById(rootView, id);
      if (ivCategory == null) {
        break missingId;
      }

      id = 2131296667;
      AppCompatImageView ivRecruitType = ViewBindings.findChildViewById(rootView, id);
      if (ivRecruitType == null) {
        break missingId;
      }

      id = 2131296674;
      AppCompatImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = 2131296692;
      // Held as a plain View because this is the root of an included layout;
      // RecyclerViewEmptyBinding.bind takes it from here.
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // Built straight away, before the later lookups. Any exception from that bind propagates
      // from this line, and if a later view is missing this binding is dropped.
      RecyclerViewEmptyBinding binding_emptyView = RecyclerViewEmptyBinding.bind(emptyView);

      id = 2131296764;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = 2131296776;
      LinearLayout llEmploymentType = ViewBindings.findChildViewById(rootView, id);
      if (llEmploymentType == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout flEmpty = ViewBindings.findChildViewById(rootView, id);
      if (flEmpty == null) {
        break missingId;
      }

      id = 2131296728;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = 2131296789;
      LinearLayout llCategory = ViewBindings.findChildViewById(rootView, id);
      if (llCategory == null) {
        break missingId;
      }

      id = 2131296815;
      LinearLayout llRecruitType = ViewBindings.findChildViewById(rootView, id);
      if (llRecruitType == null) {
        break missingId;
      }

      id = 2131296826;
      LinearLayout llStatus = ViewBindings.findChildViewById(rootView, id);
      if (llStatus == null) {
        break missingId;
      }

      id = 2131296868;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // No lookup happens here: the root is cast and reused, so this step never takes the
      // missing-view path. A root that is not a LinearLayout throws ClassCastException here,
      // before rvJob and the views after it are checked.
      LinearLayout listContainer = (LinearLayout) rootView;

      id = 2131297126;
      RecyclerView rvJob = ViewBindings.findChildViewById(rootView, id);
      if (rvJob == null) {
        break missingId;
      }

      id = 2131297163;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Same pattern as emptyView: the search header's binding is built as soon as its root is
      // found, and it goes into the searchBar field.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchBar);

      id = 2131297412;
      TextView tvEmploymentType = ViewBindings.findChildViewById(rootView, id);
      if (tvEmploymentType == null) {
        break missingId;
      }

      id = 2131297449;
      TextView tvCategory = ViewBindings.findChildViewById(rootView, id);
      if (tvCategory == null) {
        break missingId;
      }

      id = 2131297455;
      TextView tvResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvResultCount == null) {
        break missingId;
      }

      id = 2131297510;
      TextView tvRecruitType = ViewBindings.findChildViewById(rootView, id);
      if (tvRecruitType == null) {
        break missingId;
      }

      id = 2131297542;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout again, so rootView and listContainer end up as the same
      // object.
      return new ActivityJobSelectSearchBinding((LinearLayout) rootView, ivEmploymentType, ivCategory,
          ivRecruitType, ivStatus, binding_emptyView, llContent, llEmploymentType, flEmpty,
          llRoot, llCategory, llRecruitType, llStatus, smartRefresh, listContainer,
          rvJob, binding_searchHeader, tvEmploymentType, tvCategory, tvResultCount, tvRecruitType, tvStatus);
    }
    // Only reached through a break, so id names the first failed lookup. getResourceName throws
    // Resources.NotFoundException if that id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
