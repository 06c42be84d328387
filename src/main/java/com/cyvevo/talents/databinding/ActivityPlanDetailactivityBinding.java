/*
 * Gives the plan detail layout's views typed, non-null fields, filled in one pass. The inflate
 * overloads build the view tree and pass it to bind. bind can also be called directly on a tree
 * that already exists. bind looks up thirty-five views by id in a fixed order and throws at the
 * first one that is absent. Otherwise it hands all of them, together with the root, to the
 * constructor, which only stores them. The root must be a LinearLayout, because bind casts it to
 * that type and getRoot returns it as that type.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyvevo.talents.R;
import com.cyvevo.talents.views.CustomTimeSeekBar;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

/**
 * Every field is final and set once. When an instance comes from bind, none of them is null.
 */
public final class ActivityPlanDetailactivityBinding implements ViewBinding {
  /**
   * bind fills this by casting the root it was given, so a layout whose top element is some other
   * class fails with a ClassCastException.
   */
  public final LinearLayout rootView;

  public final ImageView backImage;

  /**
   * This is the only icon typed as AppCompatImageView. The view carrying action_image must be of
   * that class, or the typed assignment in bind throws a ClassCastException.
   */
  public final AppCompatImageView actionImage;

  public final ImageView firstIcon;

  public final ImageView secondIcon;

  public final ImageView thirdIcon;

  public final ImageView fourthIcon;

  public final ImageView fifthIcon;

  public final ImageView sixthIcon;

  public final ImageView seventhIcon;

  public final RelativeLayout headerLayout;

  public final RelativeLayout contentLayout;

  public final LinearLayout sectionOne;

  public final LinearLayout sectionTwo;

  public final LinearLayout sectionThree;

  public final LinearLayout sectionFour;

  public final LinearLayout sectionFive;

  public final LinearLayout sectionSix;

  public final LinearLayout sectionSeven;

  public final RelativeLayout footerLayout;

  /**
   * The view with time_seek_bar must be a CustomTimeSeekBar or a subclass, or bind fails at the
   * assignment.
   */
  public final CustomTimeSeekBar timeSeekBar;

  public final FrameLayout containerLayout;

  public final TabLayout tabLayout;

  /**
   * bind fills this from R.id.plan_title_text, not from an id named after the field. A rename in
   * the layout must use that id.
   */
  public final SmallBoldTextView titleText;

  public final TextView statusText;

  public final TextView dateText;

  public final TextView timeText;

  public final SmallBoldTextView nameText;

  public final TextView countText;

  public final ViewPager2 viewPager;

  /**
   * This is declared as a plain View, so any view class carrying the divider id satisfies bind.
   */
  public final View divider;

  public final LinearLayout llRecordInfoContainer;

  public final TextView tvRecordInfoLeft;

  public final TextView tvRecordInfoRight;

  public final View viewRecordInfoDivider;

  /**
   * This comes from R.id.tv_upload_status_label, whose name differs from the field's.
   */
  public final TextView uploadStatusLabel;

  /**
   * The arguments are stored without checks. Only bind guarantees they are non-null, so a direct
   * caller takes on that duty.
   */
  public ActivityPlanDetailactivityBinding(LinearLayout rootView,
      ImageView backImage, AppCompatImageView actionImage,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon,
      ImageView fourthIcon, ImageView fifthIcon, ImageView sixthIcon,
      ImageView seventhIcon, RelativeLayout headerLayout,
      RelativeLayout contentLayout, LinearLayout sectionOne,
      LinearLayout sectionTwo, LinearLayout sectionThree,
      LinearLayout sectionFour, LinearLayout sectionFive,
      LinearLayout sectionSix, LinearLayout sectionSeven,
      RelativeLayout footerLayout, CustomTimeSeekBar timeSeekBar,
      FrameLayout containerLayout, TabLayout tabLayout,
      SmallBoldTextView titleText, TextView statusText, TextView dateText,
      TextView timeText, SmallBoldTextView nameText, TextView countText,
      ViewPager2 viewPager, View divider, LinearLayout llRecordInfoContainer,
      TextView tvRecordInfoLeft, TextView tvRecordInfoRight, View viewRecordInfoDivider,
      TextView uploadStatusLabel) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.actionImage = actionImage;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.sectionSix = sectionSix;
    this.sectionSeven = sectionSeven;
    this.footerLayout = footerLayout;
    this.timeSeekBar = timeSeekBar;
    this.containerLayout = containerLayout;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.timeText = timeText;
    this.nameText = nameText;
    this.countText = countText;
    this.viewPager = viewPager;
    this.divider = divider;
    this.llRecordInfoContainer = llRecordInfoContainer;
    this.tvRecordInfoLeft = tvRecordInfoLeft;
    this.tvRecordInfoRight = tvRecordInfoRight;
    this.viewRecordInfoDivider = viewRecordInfoDivider;
    this.uploadStatusLabel = uploadStatusLabel;
  }

  /**
   * This narrows the ViewBinding return type, so callers get the LinearLayout root without a cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build layout parameters from. The root's layout
   * attributes therefore take effect only once the view is added to a parent later.
   */
  public static ActivityPlanDetailactivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityPlanDetailactivityBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters for the root, but attach is
    // kept false. The attaching form of inflate returns the parent, whereas bind needs the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_plan_detailactivity, parent, false);
    // parent must be non-null whenever attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing, the exception comes after root has
    // already been added to parent.
    return bind(root);
  }

  /**
   * Returns a fully populated binding or throws; it never returns null. rootView must come from
   * this layout, or from one with the same ids and a LinearLayout root.
   */
  public static ActivityPlanDetailactivityBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup. When a break fires, the variable therefore still
    // holds the id whose lookup failed, and all failures share the single exit below the block.
    missingId: {
      id = R.id.back_image;
      // findChildViewById searches beneath rootView and yields null when no view has the id. A
      // view that has the id but the wrong class fails the typed assignment instead.
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.action_image;
      AppCompatImageView actionImage = ViewBindings.findChildViewById(rootView, id);
      if (actionImage == null) {
        break missingId;
      }

      // Lookups stop at the first null. If both first_icon and divider were absent, the message
      // would name only first_icon.
      id = R.id.first_icon;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      ImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      id = R.id.sixth_icon;
      ImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.seventh_icon;
      ImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The seven section lookups all yield LinearLayout. Their order here and in the constructor
      // call must stay aligned, or sections are bound to the wrong fields.
      id = R.id.section_one;
      LinearLayout sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.section_two;
      LinearLayout sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.section_three;
      LinearLayout sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.section_four;
      LinearLayout sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.section_five;
      LinearLayout sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = R.id.section_six;
      LinearLayout sectionSix = ViewBindings.findChildViewById(rootView, id);
      if (sectionSix == null) {
        break missingId;
      }

      id = R.id.section_seven;
      LinearLayout sectionSeven = ViewBindings.findChildViewById(rootView, id);
      if (sectionSeven == null) {
        break missingId;
      }

      id = R.id.footer_layout;
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.time_seek_bar;
      CustomTimeSeekBar timeSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (timeSeekBar == null) {
        break missingId;
      }

      id = R.id.container_layout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.plan_title_text;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.name_text;
      SmallBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The declared type is View, so this check only tests that the divider id is present.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ll_record_info_container;
      LinearLayout llRecordInfoContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRecordInfoContainer == null) {
        break missingId;
      }

      id = R.id.tv_record_info_left;
      TextView tvRecordInfoLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoLeft == null) {
        break missingId;
      }

      id = R.id.tv_record_info_right;
      TextView tvRecordInfoRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordInfoRight == null) {
        break missingId;
      }

      id = R.id.view_record_info_divider;
      View viewRecordInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewRecordInfoDivider == null) {
        break missingId;
      }

      id = R.id.tv_upload_status_label;
      TextView uploadStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (uploadStatusLabel == null) {
        break missingId;
      }

      // This line is reached only after all thirty-five lookups succeed. Neighbours share types
      // (seven ImageView icons, seven LinearLayout sections), so a swapped argument would still
      // compile but put a view in the wrong field.
      return new ActivityPlanDetailactivityBinding((LinearLayout) rootView, backImage, actionImage,
          firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, sixthIcon, seventhIcon,
          headerLayout, contentLayout, sectionOne, sectionTwo, sectionThree, sectionFour,
          sectionFive, sectionSix, sectionSeven, footerLayout, timeSeekBar, containerLayout,
          tabLayout, titleText, statusText, dateText, timeText, nameText, countText, viewPager,
          divider, llRecordInfoContainer, tvRecordInfoLeft, tvRecordInfoRight,
          viewRecordInfoDivider, uploadStatusLabel);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry, so
    // the message identifies the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, so a caller catching that type also catches a
    // layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
