/*
 * Binds the views of activity_employee_detail to final fields through the same inflate-then-bind
 * flow. inflate produces the tree and hands it to bind, which searches the root for fifteen
 * required ids in a fixed order. bind throws on the first absent id, and only if all are present
 * does it pass them with the root to the constructor. The binding holds a TabLayout and a
 * ViewPager2 side by side, but nothing here connects them.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvevo.talents.R;
import com.google.android.material.tabs.TabLayout;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

/**
 * Views of activity_employee_detail under the names EmployeeDetailActivity reads.
 */
public final class ActivityEmployeeDetailBinding implements ViewBinding {
  /**
   * bind casts the root to RelativeLayout. No second field holds the same root.
   */
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Filled from img_back, while imageOne is filled from image_one, so the numbering in these names
   * does not follow the ids.
   */
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final RelativeLayout relativeOne;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final SmallBoldTextView boldTextOne;

  @NonNull
  public final ImageView imageFive;

  @NonNull
  public final LinearLayout linearOne;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final ImageView imageFour;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores references in the order bind passes them. textOne and textTwo are adjacent TextView
   * parameters, so swapping them would still compile.
   */
  public ActivityEmployeeDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageTwo, @NonNull GeneralRoundRelativeLayout roundLayout, @NonNull RelativeLayout relativeOne, @NonNull ImageView imageOne, @NonNull ImageView ivHead, @NonNull SmallBoldTextView boldTextOne, @NonNull ImageView imageFive, @NonNull LinearLayout linearOne, @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull LinearLayout linearTwo, @NonNull ImageView imageFour, @NonNull TextView textThree, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.imageTwo = imageTwo;
    this.roundLayout = roundLayout;
    this.relativeOne = relativeOne;
    this.imageOne = imageOne;
    this.ivHead = ivHead;
    this.boldTextOne = boldTextOne;
    this.imageFive = imageFive;
    this.linearOne = linearOne;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.linearTwo = linearTwo;
    this.imageFour = imageFour;
    this.textThree = textThree;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that attaching is done by addView below and bind receives the layout's own
    // root.
    View root = inflater.inflate(R.layout.activity_employee_detail, parent, false);
    // A true attachToParent with a null parent fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses the same labeled-block scheme: id is set before each search, and a null result breaks to
   * the throw with that id. The search order decides which id is reported when more than one is
   * missing, and img_back is checked first.
   */
  @NonNull
  public static ActivityEmployeeDetailBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.img_back;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.gpl_rl;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      // rl_header fills relativeOne, just as gpl_rl above fills roundLayout.
      id = R.id.rl_header;
      RelativeLayout relativeOne = ViewBindings.findChildViewById(rootView, id);
      if (relativeOne == null) {
        break missingId;
      }

      id = R.id.image_one;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.tv_name;
      // tv_name fills the SmallBoldTextView boldTextOne, while text_name further down fills
      // textTwo, so the two name ids land in differently named fields.
      SmallBoldTextView boldTextOne = ViewBindings.findChildViewById(rootView, id);
      if (boldTextOne == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView imageFive = ViewBindings.findChildViewById(rootView, id);
      if (imageFive == null) {
        break missingId;
      }

      id = R.id.linear_one;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      id = R.id.text_department;
      // text_department fills textOne.
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.ll_status;
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.image_four;
      ImageView imageFour = ViewBindings.findChildViewById(rootView, id);
      if (imageFour == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // viewPager is the last lookup, so if it alone is missing, the message names it after all
      // fourteen earlier views were found.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // This cast is where the root's type is checked. A root of another type throws
      // ClassCastException even though every id was found.
      return new ActivityEmployeeDetailBinding((RelativeLayout) rootView, imageTwo, roundLayout, relativeOne, imageOne, ivHead, boldTextOne, imageFive, linearOne, textOne, textTwo, linearTwo, imageFour, textThree, tabLayout, viewPager);
    }
    // Reached only through a break, with id holding the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
