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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

/**
 * Typed, non-null handles to every view with an id in activity_employee_detail. An instance is
 * only ever built by bind after all lookups succeed.
 */
public final class ActivityEmployeeDetailBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final GeneralRoundRelativeLayout gplRl;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AppCompatImageView imgRight;

  @NonNull
  public final ImageView imgRight1;

  @NonNull
  public final ImageView imgRight2;

  @NonNull
  public final ImageView imgRight3;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutPhone;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlLayoutSmall;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView textDepartment;

  @NonNull
  public final TextView textName;

  @NonNull
  public final SmallBoldTextView tvName;

  @NonNull
  public final SmallBoldTextView tvTopTitle;

  @NonNull
  public final TextView tvUsername;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Stores the references as passed, with no lookup or check.
   */
  public ActivityEmployeeDetailBinding(@NonNull LinearLayout rootView,
      @NonNull GeneralRoundRelativeLayout gplRl, @NonNull ImageView imgBack,
      @NonNull AppCompatImageView imgRight, @NonNull ImageView imgRight1,
      @NonNull ImageView imgRight2, @NonNull ImageView imgRight3,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutPhone,
      @NonNull LinearLayout main, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlLayoutSmall, @NonNull TabLayout tabLayout,
      @NonNull TextView textDepartment, @NonNull TextView textName,
      @NonNull SmallBoldTextView tvName, @NonNull SmallBoldTextView tvTopTitle,
      @NonNull TextView tvUsername, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.gplRl = gplRl;
    this.imgBack = imgBack;
    this.imgRight = imgRight;
    this.imgRight1 = imgRight1;
    this.imgRight2 = imgRight2;
    this.imgRight3 = imgRight3;
    this.layoutBottom = layoutBottom;
    this.layoutPhone = layoutPhone;
    this.main = main;
    this.rlHeader = rlHeader;
    this.rlLayoutSmall = rlLayoutSmall;
    this.tabLayout = tabLayout;
    this.textDepartment = textDepartment;
    this.textName = textName;
    this.tvName = tvName;
    this.tvTopTitle = tvTopTitle;
    this.tvUsername = tvUsername;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so the caller must attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, or parent.addView throws NullPointerException.
   */
  @NonNull
  public static ActivityEmployeeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root. The parent still supplies
    // layout params. The root is attached below before bind, so it stays attached if bind throws.
    View root = inflater.inflate(R.layout.activity_employee_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView, in order. The first one missing ends the search
   * and is reported by name in a NullPointerException.
   */
  @NonNull
  public static ActivityEmployeeDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.gpl_rl;
      GeneralRoundRelativeLayout gplRl = ViewBindings.findChildViewById(rootView, id);
      if (gplRl == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.img_right;
      AppCompatImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.img_right1;
      ImageView imgRight1 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight1 == null) {
        break missingId;
      }

      id = R.id.img_right2;
      ImageView imgRight2 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight2 == null) {
        break missingId;
      }

      id = R.id.img_right3;
      ImageView imgRight3 = ViewBindings.findChildViewById(rootView, id);
      if (imgRight3 == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayout layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      // The root's own id is main, which findChildViewById cannot match, so the root is cast
      // instead. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.rl_header;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rl_layout_small;
      RelativeLayout rlLayoutSmall = ViewBindings.findChildViewById(rootView, id);
      if (rlLayoutSmall == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.text_department;
      TextView textDepartment = ViewBindings.findChildViewById(rootView, id);
      if (textDepartment == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      SmallBoldTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_top_title;
      SmallBoldTextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      id = R.id.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView appears twice, as the binding root and as main.
      return new ActivityEmployeeDetailBinding((LinearLayout) rootView, gplRl, imgBack, imgRight,
          imgRight1, imgRight2, imgRight3, layoutBottom, layoutPhone, main, rlHeader,
          rlLayoutSmall, tabLayout, textDepartment, textName, tvName, tvTopTitle, tvUsername,
          viewPager);
    }
    // id still holds the failed lookup. It is resolved to its "package:id/name" form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
