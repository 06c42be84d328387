/*
 * Binds the activity_offers layout, a LinearLayout root, to a frame container, a list layout, a
 * body layout, a tab layout and a nested binding for an included search header. The inflate
 * overloads inflate the layout and pass it to bind. bind resolves each child in order, wraps the
 * search header view in its own binding, and throws naming the first ID that has no view.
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

public final class ActivityOffersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout layoutList;

  /**
   * This field is filled from R.id.relative_header, not from an ID named after the field.
   */
  @NonNull
  public final RelativeLayout relativeBody;

  /**
   * This holds a SearchHeaderBinding rather than a view, so the header's children are reached
   * through this object's fields.
   */
  @NonNull
  public final SearchHeaderBinding searchHeader;

  @NonNull
  public final CommonTabLayout tabLayout;

  public ActivityOffersBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull LinearLayout layoutList,
      @NonNull RelativeLayout relativeBody, @NonNull SearchHeaderBinding searchHeader,
      @NonNull CommonTabLayout tabLayout) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.layoutList = layoutList;
    this.relativeBody = relativeBody;
    this.searchHeader = searchHeader;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOffersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_offers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOffersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.layout_list;
      LinearLayout layoutList = ViewBindings.findChildViewById(rootView, id);
      if (layoutList == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeBody = ViewBindings.findChildViewById(rootView, id);
      if (relativeBody == null) {
        break missingId;
      }

      id = R.id.search_header;
      // The header is fetched as a plain View, because its own binding, not this class, decides
      // which types its children need.
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // Wrapping happens before tab_layout is checked, so a failure thrown inside
      // SearchHeaderBinding.bind surfaces before any later missing ID is reported.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The nested binding object, not the raw header view, is what the constructor receives.
      return new ActivityOffersBinding((LinearLayout) rootView, frameContainer, layoutList,
          relativeBody, binding_searchHeader, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
