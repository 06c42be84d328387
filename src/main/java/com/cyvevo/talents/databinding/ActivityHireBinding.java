/*
 * Gives typed access to the views of one inflated layout with a LinearLayout root, all held
 * directly with no nested bindings. inflate inflates the layout and passes its root to bind. bind
 * looks up ten children in a fixed order and builds the instance only if every one is found;
 * otherwise it throws a NullPointerException with the missing child's resource name.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class ActivityHireBinding implements ViewBinding {
  /**
   * getRoot returns this field; it is the view passed to bind, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout llFormOne;

  /**
   * Declared, passed and looked up before llFormTwo. The constructor takes both by position with
   * the same type, so their order must stay aligned across the fields, bind and the constructor
   * call.
   */
  @NonNull
  public final LinearLayout llFormThree;

  @NonNull
  public final LinearLayout llFormTwo;

  @NonNull
  public final LinearLayout llHeader;

  @NonNull
  public final LinearLayout llMyHrSearch;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SmallBoldTextView tvTitle;

  @NonNull
  public final ViewPager viewPager;

  public ActivityHireBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack,
      @NonNull ImageView ivSearch, @NonNull LinearLayout llFormOne,
      @NonNull LinearLayout llFormThree, @NonNull LinearLayout llFormTwo,
      @NonNull LinearLayout llHeader, @NonNull LinearLayout llMyHrSearch,
      @NonNull TabLayout tabLayout, @NonNull SmallBoldTextView tvTitle,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivSearch = ivSearch;
    this.llFormOne = llFormOne;
    this.llFormThree = llFormThree;
    this.llFormTwo = llFormTwo;
    this.llHeader = llHeader;
    this.llMyHrSearch = llMyHrSearch;
    this.tabLayout = tabLayout;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent;
    // attaching is done below by hand.
    View root = inflater.inflate(2131492905, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHireBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break exits with id set to the lookup that failed. For example, if ivBack and ivSearch are
    // found but llFormOne is not, the thrown message names llFormOne's resource.
    missingId: {
      id = 2131296622;
      // findChildViewById returns null when no view with this id is found, which sends control to
      // the throw below.
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = 2131296670;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = 2131296758;
      LinearLayout llFormOne = ViewBindings.findChildViewById(rootView, id);
      if (llFormOne == null) {
        break missingId;
      }

      id = 2131296781;
      LinearLayout llFormThree = ViewBindings.findChildViewById(rootView, id);
      if (llFormThree == null) {
        break missingId;
      }

      id = 2131296786;
      LinearLayout llFormTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFormTwo == null) {
        break missingId;
      }

      id = 2131296799;
      LinearLayout llHeader = ViewBindings.findChildViewById(rootView, id);
      if (llHeader == null) {
        break missingId;
      }

      id = 2131296808;
      LinearLayout llMyHrSearch = ViewBindings.findChildViewById(rootView, id);
      if (llMyHrSearch == null) {
        break missingId;
      }

      id = 2131297230;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297466;
      SmallBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = 2131297605;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all ten lookups have succeeded; the arguments follow the constructor's
      // parameter order.
      return new ActivityHireBinding((LinearLayout) rootView, ivBack, ivSearch, llFormOne,
          llFormThree, llFormTwo, llHeader, llMyHrSearch, tabLayout, tvTitle, viewPager);
    }
    // getResourceName gives the readable name of the failing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
