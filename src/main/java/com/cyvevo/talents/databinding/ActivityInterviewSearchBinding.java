/*
 * Binds the views of the activity_interview_search layout, including two included sub-layouts
 * exposed as nested bindings. The inflate overloads inflate the layout and pass the tree to bind.
 * bind maps each field from a required id in a fixed order and either returns the complete binding
 * or throws a NullPointerException naming the first missing id. The field names do not follow the
 * ids one to one: several layout fields are bound from differently numbered ids, and layoutSeven
 * is the root view itself rather than a looked-up child.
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

import com.cyvevo.talents.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityInterviewSearchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageOne;

  @NonNull
  public final AppCompatImageView imageTwo;

  @NonNull
  public final AppCompatImageView imageThree;

  @NonNull
  public final RecyclerViewEmptyBinding emptyBinding;

  @NonNull
  public final LinearLayout layoutOne;

  @NonNull
  public final LinearLayout layoutTwo;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout layoutSeven;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SearchHeaderBinding searchHeaderBinding;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  public ActivityInterviewSearchBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo,
      @NonNull AppCompatImageView imageThree, @NonNull RecyclerViewEmptyBinding emptyBinding,
      @NonNull LinearLayout layoutOne, @NonNull LinearLayout layoutTwo,
      @NonNull LinearLayout layoutThree, @NonNull LinearLayout layoutFour,
      @NonNull LinearLayout layoutFive, @NonNull LinearLayout layoutSix,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout layoutSeven,
      @NonNull RecyclerView recyclerView, @NonNull SearchHeaderBinding searchHeaderBinding,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull TextView textFour) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.imageThree = imageThree;
    this.emptyBinding = emptyBinding;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.layoutFive = layoutFive;
    this.layoutSix = layoutSix;
    this.refreshLayout = refreshLayout;
    this.layoutSeven = layoutSeven;
    this.recyclerView = recyclerView;
    this.searchHeaderBinding = searchHeaderBinding;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterviewSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterviewSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false; parent only shapes the root's layout params, and attaching happens
    // below when requested.
    View root = inflater.inflate(R.layout.activity_interview_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterviewSearchBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id first, so a break leaves id holding the one that failed.
    missingId: {
      id = R.id.image_one;
      AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.image_two;
      AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.image_three;
      AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
      if (imageThree == null) {
        break missingId;
      }

      id = R.id.empty_binding;
      // Checked as a plain View before wrapping, so a missing include is reported by its
      // empty_binding id.
      View emptyBinding = ViewBindings.findChildViewById(rootView, id);
      if (emptyBinding == null) {
        break missingId;
      }
      // Exceptions from the nested bind propagate unchanged and skip the missing-id message below.
      RecyclerViewEmptyBinding binding_emptyBinding = RecyclerViewEmptyBinding.bind(emptyBinding);

      // The field numbering is shifted against the ids: layoutOne takes layout_search_one,
      // layoutTwo takes layout_one, layoutThree takes layout_two, and layoutFour to layoutSix take
      // layout_search_two to layout_search_four.
      id = R.id.layout_search_one;
      LinearLayout layoutOne = ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_one;
      LinearLayout layoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_two;
      LinearLayout layoutThree = ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_search_two;
      LinearLayout layoutFour = ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.layout_search_three;
      LinearLayout layoutFive = ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = R.id.layout_search_four;
      LinearLayout layoutSix = ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = R.id.refresh_layout_search;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Taken directly from the root with a cast, so it needs no null check and never sets id. If
      // the root is not a LinearLayout, this throws ClassCastException here, partway through the
      // lookups, instead of the missing-view error.
      LinearLayout layoutSeven = (LinearLayout) rootView;

      id = R.id.recycler_view_search;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_header_binding;
      View searchHeaderBinding = ViewBindings.findChildViewById(rootView, id);
      if (searchHeaderBinding == null) {
        break missingId;
      }
      // Wrapped right after its own null check, before the text lookups run.
      SearchHeaderBinding binding_searchHeaderBinding = SearchHeaderBinding.bind(searchHeaderBinding);

      id = R.id.text_search_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_search_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_search_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.text_search_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      // The root is cast again here and reaches the binding twice, as rootView and as layoutSeven.
      return new ActivityInterviewSearchBinding((LinearLayout) rootView, imageOne, imageTwo,
          imageThree, binding_emptyBinding, layoutOne, layoutTwo, layoutThree, layoutFour,
          layoutFive, layoutSix, refreshLayout, layoutSeven, recyclerView, binding_searchHeaderBinding,
          textOne, textTwo, textThree, textFour);
    }
    // With text_search_three absent, for example, id is still R.id.text_search_three, and the
    // message ends with that resource name. Earlier misses take precedence, because the lookups
    // stop at the first one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
