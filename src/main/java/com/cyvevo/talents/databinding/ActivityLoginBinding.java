/*
 * Binds the root RelativeLayout of one inflated layout to fifteen typed children, among them a
 * CheckBox, two CleanPhoneNoEditText inputs and three SmallBoldTextView labels. inflate creates
 * the tree and passes its root to bind, which looks up each child by id in a fixed order and hands
 * them all to the constructor. The first child it cannot find stops the search, and bind throws
 * NullPointerException carrying that id's resource name. No view state such as text or checked
 * status is read or set here.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.views.edittext.CleanPhoneNoEditText;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox rememberCheckBox;

  /**
   * phoneInput and phoneInputSecond share one type, so swapping their ids would still pass the
   * cast in bind and go undetected.
   */
  @NonNull
  public final CleanPhoneNoEditText phoneInput;

  @NonNull
  public final CleanPhoneNoEditText phoneInputSecond;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final RelativeLayout buttonLayout;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final SmallBoldTextView boldTextOne;

  @NonNull
  public final SmallBoldTextView boldTextTwo;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final SmallBoldTextView boldTextThree;

  /**
   * Stores each argument unchecked; only bind guarantees that none is null.
   */
  public ActivityLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox rememberCheckBox, @NonNull CleanPhoneNoEditText phoneInput,
      @NonNull CleanPhoneNoEditText phoneInputSecond, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull ImageView logoImage,
      @NonNull LinearLayout containerOne, @NonNull LinearLayout containerTwo,
      @NonNull GeneralRoundRelativeLayout roundLayout, @NonNull RelativeLayout buttonLayout,
      @NonNull TextView textOne, @NonNull SmallBoldTextView boldTextOne,
      @NonNull SmallBoldTextView boldTextTwo, @NonNull TextView textTwo,
      @NonNull SmallBoldTextView boldTextThree) {
    this.rootView = rootView;
    this.rememberCheckBox = rememberCheckBox;
    this.phoneInput = phoneInput;
    this.phoneInputSecond = phoneInputSecond;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.logoImage = logoImage;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.roundLayout = roundLayout;
    this.buttonLayout = buttonLayout;
    this.textOne = textOne;
    this.boldTextOne = boldTextOne;
    this.boldTextTwo = boldTextTwo;
    this.textTwo = textTwo;
    this.boldTextThree = boldTextThree;
  }

  /**
   * Narrows the return type to RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the root is added only by the explicit addView
    // below. A given parent still supplies the root's layout params.
    View root = inflater.inflate(2131492915, parent, false);
    // A true flag with a null parent fails at addView. Attaching happens before bind, so a failed
    // lookup leaves the root in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // On a missing child the block is left with its id, which names it in the error below.
    int id;
    missingId: {
      // Lookups stop at the first miss in this order. For example, with both iconTwo and
      // buttonLayout absent, the error names iconTwo's id.
      id = 2131296407;
      CheckBox rememberCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (rememberCheckBox == null) {
        break missingId;
      }

      id = 2131296493;
      CleanPhoneNoEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = 2131296495;
      CleanPhoneNoEditText phoneInputSecond = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputSecond == null) {
        break missingId;
      }

      id = 2131296602;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131296610;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131296658;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = 2131296740;
      LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = 2131296745;
      LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = 2131297057;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = 2131297084;
      RelativeLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = 2131297293;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = 2131297325;
      SmallBoldTextView boldTextOne = ViewBindings.findChildViewById(rootView, id);
      if (boldTextOne == null) {
        break missingId;
      }

      // boldTextTwo is looked up before textTwo, so lookup order here differs from field order.
      // When both are missing, the error names boldTextTwo's id.
      id = 2131297511;
      SmallBoldTextView boldTextTwo = ViewBindings.findChildViewById(rootView, id);
      if (boldTextTwo == null) {
        break missingId;
      }

      id = 2131297341;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = 2131297559;
      SmallBoldTextView boldTextThree = ViewBindings.findChildViewById(rootView, id);
      if (boldTextThree == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. A root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ActivityLoginBinding((RelativeLayout) rootView, rememberCheckBox, phoneInput,
          phoneInputSecond, iconOne, iconTwo, logoImage, containerOne, containerTwo, roundLayout,
          buttonLayout, textOne, boldTextOne, boldTextTwo, textTwo, boldTextThree);
    }
    // Only reached through a break, so id holds the failed lookup's id. getResourceName throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
