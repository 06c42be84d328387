/*
 * Holds typed references to the views of the activity_create_interview layout, so callers reach
 * them through fields instead of repeated id lookups. Callers can inflate the layout through
 * either inflate method, both of which end in bind, or pass an already inflated tree straight to
 * bind. bind looks up each required id under the root in a fixed order. It stops at the first id
 * it cannot find and throws with that id's resource name, and it calls the constructor only when
 * every lookup succeeds. Every field is final and set once, so one instance keeps pointing at the
 * same view tree.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

/**
 * Every field is non-null after bind, because bind calls the constructor only once each lookup has
 * returned a view. rootView and main are both set from the same root object.
 */
public final class ActivityCreateInterviewBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot. bind casts the root it is given to
   * CoordinatorLayout, so a layout whose top view has another type fails with a
   * ClassCastException.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Filled from the id backView and typed only as View, so a caller needs a cast to use any
   * subclass methods.
   */
  @NonNull
  public final View placeholderView;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final EditText contentInput;

  /**
   * Filled from img_fifth, while imageOne below is filled from img_back, so these field names do
   * not follow their ids.
   */
  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final ImageView imgSixth;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final LinearLayout linearTwo;

  @NonNull
  public final LinearLayout linearThree;

  @NonNull
  public final LinearLayout linearFour;

  @NonNull
  public final LinearLayout linearOne;

  /**
   * Same object as rootView: bind assigns both from the root view passed in, so a change made
   * through either field affects the same view.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final SmallBoldTextView textEleven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final SmallBoldTextView boldTextThree;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final SmallBoldTextView tvWenjuanTab;

  public ActivityCreateInterviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View placeholderView,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull EditText titleInput,
      @NonNull EditText contentInput, @NonNull ImageView imageTwo, @NonNull ImageView imgSixth,
      @NonNull ImageView imageOne, @NonNull LinearLayout linearTwo,
      @NonNull LinearLayout linearThree, @NonNull LinearLayout linearFour,
      @NonNull LinearLayout linearOne, @NonNull CoordinatorLayout main,
      @NonNull GeneralRoundRelativeLayout roundLayout, @NonNull RelativeLayout relativeLayout,
      @NonNull Toolbar toolbar, @NonNull TextView textTwo, @NonNull TextView textFive,
      @NonNull TextView textFour, @NonNull SmallBoldTextView textEleven,
      @NonNull TextView textEight, @NonNull TextView textTen, @NonNull TextView textThree,
      @NonNull TextView textOne, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull TextView tvSubmit, @NonNull SmallBoldTextView boldTextThree, @NonNull TextView textNine,
      @NonNull SmallBoldTextView tvWenjuanTab) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.placeholderView = placeholderView;
    this.collapsing = collapsing;
    this.titleInput = titleInput;
    this.contentInput = contentInput;
    this.imageTwo = imageTwo;
    this.imgSixth = imgSixth;
    this.imageOne = imageOne;
    this.linearTwo = linearTwo;
    this.linearThree = linearThree;
    this.linearFour = linearFour;
    this.linearOne = linearOne;
    this.main = main;
    this.roundLayout = roundLayout;
    this.relativeLayout = relativeLayout;
    this.toolbar = toolbar;
    this.textTwo = textTwo;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textEleven = textEleven;
    this.textEight = textEight;
    this.textTen = textTen;
    this.textThree = textThree;
    this.textOne = textOne;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.tvSubmit = tvSubmit;
    this.boldTextThree = boldTextThree;
    this.textNine = textNine;
    this.tvWenjuanTab = tvWenjuanTab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // The return type narrows ViewBinding's View to CoordinatorLayout, so callers get the root's
    // own type without a cast.
    return rootView;
  }

  @NonNull
  public static ActivityCreateInterviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attach, so the root gets
    // no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateInterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so LayoutInflater returns the layout's own root rather than the
    // parent. The parent, if any, is used only for layout params, and attaching is left to the
    // next step.
    View root = inflater.inflate(R.layout.activity_create_interview, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly and a null parent throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Each lookup writes its id into id before searching. On a miss, break missingId jumps past the
   * return to the throw, with id still naming the absent view. Views are checked in source order,
   * so if app_bar and toolbar are both missing, only app_bar is reported.
   */
  @NonNull
  public static ActivityCreateInterviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Labeled block that gives every failed lookup a single exit. Control cannot fall off its end
    // because the block finishes with a return.
    missingId: {
      id = R.id.app_bar;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. Its result is assigned straight to the declared type, so a view found with
      // another type throws ClassCastException instead of being reported as missing.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backView;
      View placeholderView = ViewBindings.findChildViewById(rootView, id);
      if (placeholderView == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText contentInput = ViewBindings.findChildViewById(rootView, id);
      if (contentInput == null) {
        break missingId;
      }

      id = R.id.img_fifth;
      // img_fifth fills imageTwo and, two lookups later, img_back fills imageOne. Match fields by
      // id, not by name, when changing the layout.
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = R.id.img_sixth;
      ImageView imgSixth = ViewBindings.findChildViewById(rootView, id);
      if (imgSixth == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = R.id.layout_interviewer;
      // The four LinearLayout fields map as follows: layout_interviewer to linearTwo,
      // layout_job_number to linearThree, layout_finish to linearFour and linearLayout to
      // linearOne.
      LinearLayout linearTwo = ViewBindings.findChildViewById(rootView, id);
      if (linearTwo == null) {
        break missingId;
      }

      id = R.id.layout_job_number;
      LinearLayout linearThree = ViewBindings.findChildViewById(rootView, id);
      if (linearThree == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayout linearFour = ViewBindings.findChildViewById(rootView, id);
      if (linearFour == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearOne = ViewBindings.findChildViewById(rootView, id);
      if (linearOne == null) {
        break missingId;
      }

      // main is not looked up. It is the root itself cast to CoordinatorLayout, so this cast, not
      // a missing id, is what fails if the layout's root has another type.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      // The field roundLayout is read from the id rl_.
      id = R.id.rl_;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.rl_qiehuan;
      // The id rl_qiehuan fills the field relativeLayout.
      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_create;
      // Most text ids map to fields that do not share their names. For example, tv_create fills
      // textTwo, tv_position_top fills textOne, and tv_label_1 fills the SmallBoldTextView
      // textEleven.
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tv_interviewer;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.tv_job_number;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      SmallBoldTextView textEleven = ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.tv_position_top;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv_qiehuan;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      // Among the fields typed TextView, tvSubmit is the only one named after its id.
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // tv_title fills the SmallBoldTextView field boldTextThree.
      SmallBoldTextView boldTextThree = ViewBindings.findChildViewById(rootView, id);
      if (boldTextThree == null) {
        break missingId;
      }

      id = R.id.tv_wenjuan;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.tv_wenjuan_tab;
      SmallBoldTextView tvWenjuanTab = ViewBindings.findChildViewById(rootView, id);
      if (tvWenjuanTab == null) {
        break missingId;
      }

      // Reached only after all lookups succeed. The argument order must match the constructor's
      // parameter list: many neighbouring parameters share a type, so a swap would still compile
      // and bind views to the wrong fields.
      return new ActivityCreateInterviewBinding((CoordinatorLayout) rootView, appBar, placeholderView,
          collapsing, titleInput, contentInput, imageTwo, imgSixth, imageOne, linearTwo,
          linearThree, linearFour, linearOne, main, roundLayout, relativeLayout, toolbar, textTwo,
          textFive, textFour, textEleven, textEight, textTen, textThree, textOne,
          textSix, textSeven, tvSubmit, boldTextThree, textNine, tvWenjuanTab);
    }
    // Turns the last id tried into its full resource name for the message. The unchecked
    // NullPointerException means callers need not declare it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
