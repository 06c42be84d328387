/*
 * Binds a layout whose top view is a SwipeRevealLayout and collects its three icons, five
 * containers, progress bar, divider and eight text views into final fields. inflate builds the
 * view tree and passes it to bind. bind finds every child by id before it calls the constructor,
 * so a binding from bind never holds a partial set of views. If a lookup fails, bind throws an
 * exception that names the missing resource instead of returning. The root object is exposed
 * twice, once as rootView and once as swipeLayout.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.cyvevo.talents.R;

/**
 * Instances hold fixed references: the constructor sets every field once, and no method changes
 * them afterwards.
 */
public final class ItemCleverPlanBinding implements ViewBinding {
  @NonNull
  public final SwipeRevealLayout rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final LinearLayout thirdContainer;

  @NonNull
  public final LinearLayout fourthContainer;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * When bind builds the binding, this is the same object as rootView, because bind casts the root
   * instead of searching for it.
   */
  @NonNull
  public final SwipeRevealLayout swipeLayout;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final View divider;

  /**
   * Stores the given views as they are, without lookups or null checks; only bind confirms that
   * each view exists in the layout.
   */
  public ItemCleverPlanBinding(@NonNull SwipeRevealLayout rootView, @NonNull ImageView firstIcon,
      @NonNull ImageView secondIcon, @NonNull ImageView thirdIcon,
      @NonNull LinearLayout firstContainer, @NonNull RelativeLayout relativeContainer,
      @NonNull LinearLayout secondContainer, @NonNull LinearLayout thirdContainer,
      @NonNull LinearLayout fourthContainer, @NonNull ProgressBar progressBar,
      @NonNull SwipeRevealLayout swipeLayout, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView seventhText,
      @NonNull TextView eighthText, @NonNull View divider) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstContainer = firstContainer;
    this.relativeContainer = relativeContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.fourthContainer = fourthContainer;
    this.progressBar = progressBar;
    this.swipeLayout = swipeLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.divider = divider;
  }

  @Override
  @NonNull
  public SwipeRevealLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCleverPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params that suit
    // the parent's type, without adding the view to it yet.
    View root = inflater.inflate(R.layout.item_clever_plan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child throws after the view is already in parent.
    return bind(root);
  }

  /**
   * Looks up the children of an inflated tree in declaration order and returns a binding. It
   * throws NullPointerException at the first id it cannot find, and views after that one are never
   * searched.
   */
  @NonNull
  public static ItemCleverPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Each lookup stores its id first, so a break leaves the failing id behind for the message.
      // For example, if both earlier icons are found but thirdIcon is not, id still holds
      // thirdIcon's id when control reaches the message.
      id = 2131296625;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = 2131296665;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296680;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131296687;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = 2131296689;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = 2131296805;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = 2131296839;
      LinearLayout thirdContainer = ViewBindings.findChildViewById(rootView, id);
      if (thirdContainer == null) {
        break missingId;
      }

      id = 2131296841;
      LinearLayout fourthContainer = ViewBindings.findChildViewById(rootView, id);
      if (fourthContainer == null) {
        break missingId;
      }

      id = 2131297006;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself is the swipe layout, so it is cast and not looked up, since
      // findChildViewById searches only below the root. The cast throws ClassCastException for any
      // other root type. id keeps the progress bar's value here, but no break can happen before
      // the next assignment.
      SwipeRevealLayout swipeLayout = (SwipeRevealLayout) rootView;

      id = 2131297393;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297407;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297497;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131297498;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131297557;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131297349;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131297570;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131297571;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131297615;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded. The root is cast again to fill the
      // rootView parameter.
      return new ItemCleverPlanBinding((SwipeRevealLayout) rootView, firstIcon, secondIcon,
          thirdIcon, firstContainer, relativeContainer, secondContainer, thirdContainer,
          fourthContainer, progressBar, swipeLayout, firstText, secondText, thirdText, fourthText,
          fifthText, sixthText, seventhText, eighthText, divider);
    }
    // getResourceName turns the stored numeric id into its full resource name, so the message
    // reads as a name and not a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get a NullPointerException for any missing child, and only the message text tells
    // them which view failed.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
