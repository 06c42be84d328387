/*
 * Holds typed references to the root RelativeLayout and twenty-four child views of one inflated
 * layout, so callers reach them without repeating id lookups. Both inflate methods build the view
 * tree and hand its root to bind. bind finds each required child by id in a fixed order and passes
 * them all to the constructor. Every field is final and set exactly once. When a child is absent,
 * bind throws NullPointerException naming the first absent id in lookup order.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ActivityJobDetailBinding implements ViewBinding {
  /**
   * The view that was passed to bind, cast to RelativeLayout. getRoot hands out this same
   * reference.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView imageOne;

  @NonNull
  public final ImageView imageTwo;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final CardView cardView;

  /**
   * Typed as the third-party GeneralRoundRelativeLayout, so bind requires the view under its id to
   * be that class or a subclass.
   */
  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final LinearLayout containerFour;

  @NonNull
  public final LinearLayout containerFive;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView rvHrs;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final SmallBoldTextView titleText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView tvJobDescription;

  @NonNull
  public final SmallBoldTextView boldTextOne;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView tvTagEducation;

  @NonNull
  public final TextView tvTagEmployment;

  @NonNull
  public final TextView tvTagExp;

  @NonNull
  public final TextView tvTagJobType;

  @NonNull
  public final SmallBoldTextView boldTextTwo;

  public ActivityJobDetailBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageOne,
      @NonNull ImageView imageTwo, @NonNull LinearLayout containerOne,
      @NonNull LinearLayout containerTwo, @NonNull CardView cardView,
      @NonNull GeneralRoundRelativeLayout roundLayout, @NonNull LinearLayout containerThree,
      @NonNull LinearLayout containerFour, @NonNull LinearLayout containerFive,
      @NonNull RelativeLayout headerLayout, @NonNull RecyclerView rvHrs,
      @NonNull ScrollView scrollView, @NonNull SmallBoldTextView titleText,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView tvJobDescription,
      @NonNull SmallBoldTextView boldTextOne, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView tvTagEducation, @NonNull TextView tvTagEmployment, @NonNull TextView tvTagExp,
      @NonNull TextView tvTagJobType, @NonNull SmallBoldTextView boldTextTwo) {
    this.rootView = rootView;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.cardView = cardView;
    this.roundLayout = roundLayout;
    this.containerThree = containerThree;
    this.containerFour = containerFour;
    this.containerFive = containerFive;
    this.headerLayout = headerLayout;
    this.rvHrs = rvHrs;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.tvJobDescription = tvJobDescription;
    this.boldTextOne = boldTextOne;
    this.textFour = textFour;
    this.textFive = textFive;
    this.tvTagEducation = tvTagEducation;
    this.tvTagEmployment = tvTagEmployment;
    this.tvTagExp = tvTagExp;
    this.tvTagJobType = tvTagJobType;
    this.boldTextTwo = boldTextTwo;
  }

  /**
   * Narrows the ViewBinding return type to RelativeLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater builds no layout params for the root from a container, and
   * the root stays detached.
   */
  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when attachToParent is true. Passing parent
    // still lets the inflater give the root layout params suited to parent's type; the attach is
    // then done by hand below.
    View root = inflater.inflate(2131492912, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly.
    // The root is added before bind runs, so it stays attached even if a lookup then fails.
    if (attachToParent) {
      parent.addView(root);
    }
    // All lookups happen in bind; inflate only creates the tree and optionally attaches it.
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetailBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first miss. For example, if both imageTwo
      // and rvHrs are absent, only imageTwo's id is reported.
      id = 2131296622;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view of another class under this id throws ClassCastException here instead
      // of taking the missing-view path.
      ImageView imageOne = ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = 2131296625;
      ImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = 2131296690;
      LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = 2131296693;
      LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = 2131296755;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = 2131296716;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = 2131296764;
      LinearLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = 2131296831;
      LinearLayout containerFour = ViewBindings.findChildViewById(rootView, id);
      if (containerFour == null) {
        break missingId;
      }

      id = 2131296837;
      LinearLayout containerFive = ViewBindings.findChildViewById(rootView, id);
      if (containerFive == null) {
        break missingId;
      }

      id = 2131297091;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131297122;
      RecyclerView rvHrs = ViewBindings.findChildViewById(rootView, id);
      if (rvHrs == null) {
        break missingId;
      }

      id = 2131297153;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131297300;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297397;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297450;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297451;
      TextView tvJobDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDescription == null) {
        break missingId;
      }

      id = 2131297452;
      SmallBoldTextView boldTextOne = ViewBindings.findChildViewById(rootView, id);
      if (boldTextOne == null) {
        break missingId;
      }

      id = 2131297453;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = 2131297454;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = 2131297551;
      TextView tvTagEducation = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEducation == null) {
        break missingId;
      }

      id = 2131297552;
      TextView tvTagEmployment = ViewBindings.findChildViewById(rootView, id);
      if (tvTagEmployment == null) {
        break missingId;
      }

      id = 2131297553;
      TextView tvTagExp = ViewBindings.findChildViewById(rootView, id);
      if (tvTagExp == null) {
        break missingId;
      }

      id = 2131297554;
      TextView tvTagJobType = ViewBindings.findChildViewById(rootView, id);
      if (tvTagJobType == null) {
        break missingId;
      }

      id = 2131297560;
      SmallBoldTextView boldTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (boldTextTwo == null) {
        break missingId;
      }

      // Reached only after all twenty-four lookups succeed. The cast assumes the root is a
      // RelativeLayout; a root of any other type throws ClassCastException here, after every
      // lookup has passed.
      return new ActivityJobDetailBinding((RelativeLayout) rootView, imageOne, imageTwo,
          containerOne, containerTwo, cardView, roundLayout, containerThree, containerFour,
          containerFive, headerLayout, rvHrs, scrollView, titleText, textOne, textTwo,
          tvJobDescription, boldTextOne, textFour, textFive, tvTagEducation, tvTagEmployment, tvTagExp, tvTagJobType,
          boldTextTwo);
    }
    // Runs only when the block was left by a break, so id holds the id of the failed lookup.
    // getResourceName turns that number into a readable resource name, and itself throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that resource name, so a crash log shows which
    // view the layout lacks rather than a bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
