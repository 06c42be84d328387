/*
 * Gives typed access to the views of one inflated layout whose root is a RelativeLayout. inflate
 * inflates the layout and passes its root to bind. bind looks up nineteen children in a fixed
 * order and builds the instance only if all are found; otherwise it throws a NullPointerException
 * with the missing child's resource name. rl1 is not looked up at all: it is taken from the root
 * itself, so when built by bind, rootView and rl1 are the same object. No other state is kept.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class ActivityHrBinding implements ViewBinding {
  /**
   * Returned by getRoot and also passed as rl1, so changes made through either field affect the
   * same view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView ivOne;

  @NonNull
  public final ImageView ivTwo;

  @NonNull
  public final ImageView ivThree;

  @NonNull
  public final ImageView ivFour;

  @NonNull
  public final ImageView ivFive;

  @NonNull
  public final ImageView ivSix;

  @NonNull
  public final LinearLayout llFormOne;

  @NonNull
  public final LinearLayout llFormTwo;

  @NonNull
  public final LinearLayout llFormThree;

  /**
   * When built by bind, this is the same object as rootView, taken from the cast root rather than
   * from a lookup.
   */
  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl5;

  /**
   * The five tvName fields share a type and are set by position, so the order in bind's
   * constructor call decides which view each field holds.
   */
  @NonNull
  public final SmallBoldTextView tvNameOne;

  @NonNull
  public final SmallBoldTextView tvNameTwo;

  @NonNull
  public final SmallBoldTextView tvNameThree;

  @NonNull
  public final SmallBoldTextView tvNameFour;

  @NonNull
  public final SmallBoldTextView tvNameFive;

  /**
   * Typed as plain View, so the lookup accepts a view of any class under this id.
   */
  @NonNull
  public final View viewTitle;

  /**
   * Stores the arguments as given. Many share a type, so a swapped argument still compiles but
   * binds the wrong view.
   */
  public ActivityHrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivOne,
      @NonNull ImageView ivTwo, @NonNull ImageView ivThree, @NonNull ImageView ivFour,
      @NonNull ImageView ivFive, @NonNull ImageView ivSix, @NonNull LinearLayout llFormOne,
      @NonNull LinearLayout llFormTwo, @NonNull LinearLayout llFormThree,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2, @NonNull RelativeLayout rl3,
      @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl5, @NonNull SmallBoldTextView tvNameOne,
      @NonNull SmallBoldTextView tvNameTwo, @NonNull SmallBoldTextView tvNameThree,
      @NonNull SmallBoldTextView tvNameFour, @NonNull SmallBoldTextView tvNameFive,
      @NonNull View viewTitle) {
    this.rootView = rootView;
    this.ivOne = ivOne;
    this.ivTwo = ivTwo;
    this.ivThree = ivThree;
    this.ivFour = ivFour;
    this.ivFive = ivFive;
    this.ivSix = ivSix;
    this.llFormOne = llFormOne;
    this.llFormTwo = llFormTwo;
    this.llFormThree = llFormThree;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl5 = rl5;
    this.tvNameOne = tvNameOne;
    this.tvNameTwo = tvNameTwo;
    this.tvNameThree = tvNameThree;
    this.tvNameFour = tvNameFour;
    this.tvNameFive = tvNameFive;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root instead of parent, which bind needs;
    // parent, when given, still supplies layout params.
    View root = inflater.inflate(2131492906, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHrBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A break leaves id at the lookup that failed. For example, if the six ImageViews are found
    // but llFormOne is not, id keeps llFormOne's id and the exception names that resource.
    missingId: {
      id = 2131296620;
      // findChildViewById yields null when no view with this id is found, and each null check
      // below works the same way.
      ImageView ivOne = ViewBindings.findChildViewById(rootView, id);
      if (ivOne == null) {
        break missingId;
      }

      id = 2131296622;
      ImageView ivTwo = ViewBindings.findChildViewById(rootView, id);
      if (ivTwo == null) {
        break missingId;
      }

      id = 2131296625;
      ImageView ivThree = ViewBindings.findChildViewById(rootView, id);
      if (ivThree == null) {
        break missingId;
      }

      id = 2131296639;
      ImageView ivFour = ViewBindings.findChildViewById(rootView, id);
      if (ivFour == null) {
        break missingId;
      }

      id = 2131296646;
      ImageView ivFive = ViewBindings.findChildViewById(rootView, id);
      if (ivFive == null) {
        break missingId;
      }

      id = 2131296656;
      ImageView ivSix = ViewBindings.findChildViewById(rootView, id);
      if (ivSix == null) {
        break missingId;
      }

      id = 2131296762;
      LinearLayout llFormOne = ViewBindings.findChildViewById(rootView, id);
      if (llFormOne == null) {
        break missingId;
      }

      id = 2131296791;
      LinearLayout llFormTwo = ViewBindings.findChildViewById(rootView, id);
      if (llFormTwo == null) {
        break missingId;
      }

      id = 2131296800;
      LinearLayout llFormThree = ViewBindings.findChildViewById(rootView, id);
      if (llFormThree == null) {
        break missingId;
      }

      // The root view itself also serves as rl1.
      RelativeLayout rl1 = (RelativeLayout) rootView;

      // No null check precedes this point for rl1, since the root given to bind cannot be absent;
      // rl2 is the first RelativeLayout actually searched for.
      id = 2131297073;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = 2131297079;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = 2131297081;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = 2131297083;
      RelativeLayout rl5 = ViewBindings.findChildViewById(rootView, id);
      if (rl5 == null) {
        break missingId;
      }

      id = 2131297356;
      SmallBoldTextView tvNameOne = ViewBindings.findChildViewById(rootView, id);
      if (tvNameOne == null) {
        break missingId;
      }

      id = 2131297425;
      SmallBoldTextView tvNameTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvNameTwo == null) {
        break missingId;
      }

      id = 2131297439;
      SmallBoldTextView tvNameThree = ViewBindings.findChildViewById(rootView, id);
      if (tvNameThree == null) {
        break missingId;
      }

      id = 2131297466;
      SmallBoldTextView tvNameFour = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFour == null) {
        break missingId;
      }

      id = 2131297481;
      SmallBoldTextView tvNameFive = ViewBindings.findChildViewById(rootView, id);
      if (tvNameFive == null) {
        break missingId;
      }

      id = 2131297603;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeed. rootView is passed twice, once as the root
      // and once through rl1, so both fields refer to one view.
      return new ActivityHrBinding((RelativeLayout) rootView, ivOne, ivTwo, ivThree, ivFour, ivFive,
          ivSix, llFormOne, llFormTwo, llFormThree, rl1, rl2, rl3, rl4, rl5, tvNameOne, tvNameTwo,
          tvNameThree, tvNameFour, tvNameFive, viewTitle);
    }
    // getResourceName converts the failing id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
