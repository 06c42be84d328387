/*
 * Binds activity_employee_directory: a LinearLayout root, a FrameLayout content container, two
 * plain layouts, a CommonTabLayout, and an included header wrapped in its own SearchHeaderBinding.
 * inflate always ends in bind, which checks the five ids in order and throws on the first one that
 * is missing. Only when all five are found does the constructor store them.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.tab.CommonTabLayout;

public final class ActivityEmployeeDirectoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RelativeLayout relativeLayout;

  /**
   * A nested binding rather than a view, built in bind from the view found under search_root. The
   * header's own views are reached through it.
   */
  @NonNull
  public final SearchHeaderBinding searchRoot;

  @NonNull
  public final CommonTabLayout tabLayout;

  public ActivityEmployeeDirectoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull LinearLayout ll,
      @NonNull RelativeLayout relativeLayout, @NonNull SearchHeaderBinding searchRoot,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.ll = ll;
    this.relativeLayout = relativeLayout;
    this.searchRoot = searchRoot;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here. Attaching, if requested, is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_employee_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs five lookups in this order: contentContainer, ll, relativeLayout, search_root,
   * tab_layout. The first null breaks to the throw with that id.
   */
  @NonNull
  public static ActivityEmployeeDirectoryBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.contentContainer;
      FrameLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = ViewBindings.findChildViewById(rootView, id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.search_root;
      // Found as a plain View because it is handed to SearchHeaderBinding.bind rather than stored
      // directly. The null check comes first, so that bind is never given null.
      View searchRoot = ViewBindings.findChildViewById(rootView, id);
      if (searchRoot == null) {
        break missingId;
      }
      // The nested bind runs before tab_layout is looked up.
      SearchHeaderBinding binding_searchRoot = SearchHeaderBinding.bind(searchRoot);

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so a root of another type throws ClassCastException here.
      return new ActivityEmployeeDirectoryBinding((LinearLayout) rootView, contentContainer, ll,
          relativeLayout, binding_searchRoot, tabLayout);
    }
    // The message carries the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
