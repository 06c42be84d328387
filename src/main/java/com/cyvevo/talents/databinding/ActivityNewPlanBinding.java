/*
 * Binds the activity_new_plan layout, whose root is a LinearLayout, to one object that holds a
 * final, typed reference for each of twenty-seven child views. Callers then reach each view
 * directly instead of searching for it again. Both inflate overloads lead to bind. bind looks up
 * every child by resource ID in a fixed order and calls the constructor only after all of them are
 * found. If any child is absent, the whole binding fails with an exception that names that ID.
 * After construction the object holds only these references, and getRoot returns the root so it
 * can be shown or added to a container.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

/**
 * Implementing ViewBinding lets generic code get the root through getRoot without knowing which
 * layout this class covers.
 */
public final class ActivityNewPlanBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, rather than a child found by lookup, so
   * it is the object to hand to setContentView or a parent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SmallBoldTextView boldLabelStart;

  @NonNull
  public final SmallBoldTextView boldLabelEnd;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final AppCompatImageView imageArrow;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final LinearLayout layoutMiddle;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final RelativeLayout relativeFirst;

  /**
   * This field is filled from R.id.layout_group, not from an ID that matches its own name, so look
   * for layout_group when tracing it in the layout.
   */
  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final RelativeLayout relativeSecond;

  @NonNull
  public final RelativeLayout relativeThird;

  @NonNull
  public final RelativeLayout relativeFourth;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final SmallBoldTextView boldTextHeader;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final SmallBoldTextView boldTextFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final SmallBoldTextView boldTextEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final TextView textTen;

  /**
   * This field is filled from R.id.bold_title, so renaming or removing bold_title in the layout
   * breaks bind for this field.
   */
  @NonNull
  public final SmallBoldTextView boldTextEleven;

  /**
   * Because the field is typed only as View, any view class that carries R.id.divider satisfies
   * the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * The constructor stores the arguments as given and checks nothing. The NonNull marks are lint
   * hints only, so a caller that builds the object directly must supply real views, as bind does.
   */
  public ActivityNewPlanBinding(@NonNull LinearLayout rootView,
      @NonNull SmallBoldTextView boldLabelStart, @NonNull SmallBoldTextView boldLabelEnd,
      @NonNull ImageView imageIcon, @NonNull AppCompatImageView imageArrow,
      @NonNull ImageView imageBadge, @NonNull LinearLayout layoutTop,
      @NonNull LinearLayout layoutMiddle, @NonNull LinearLayout layoutBottom,
      @NonNull RelativeLayout relativeFirst, @NonNull LinearLayout layoutSecond,
      @NonNull RelativeLayout relativeSecond, @NonNull RelativeLayout relativeThird,
      @NonNull RelativeLayout relativeFourth, @NonNull ScrollView scrollContent,
      @NonNull SmallBoldTextView boldTextHeader, @NonNull TextView textOne,
      @NonNull TextView textTwo, @NonNull TextView textThree, @NonNull SmallBoldTextView boldTextFour,
      @NonNull TextView textFive, @NonNull TextView textSix, @NonNull TextView textSeven,
      @NonNull SmallBoldTextView boldTextEight, @NonNull TextView textNine, @NonNull TextView textTen,
      @NonNull SmallBoldTextView boldTextEleven, @NonNull View divider) {
    this.rootView = rootView;
    this.boldLabelStart = boldLabelStart;
    this.boldLabelEnd = boldLabelEnd;
    this.imageIcon = imageIcon;
    this.imageArrow = imageArrow;
    this.imageBadge = imageBadge;
    this.layoutTop = layoutTop;
    this.layoutMiddle = layoutMiddle;
    this.layoutBottom = layoutBottom;
    this.relativeFirst = relativeFirst;
    this.layoutSecond = layoutSecond;
    this.relativeSecond = relativeSecond;
    this.relativeThird = relativeThird;
    this.relativeFourth = relativeFourth;
    this.scrollContent = scrollContent;
    this.boldTextHeader = boldTextHeader;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.boldTextFour = boldTextFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.boldTextEight = boldTextEight;
    this.textNine = textNine;
    this.textTen = textTen;
    this.boldTextEleven = boldTextEleven;
    this.divider = divider;
  }

  /**
   * The return type is narrowed from View to LinearLayout, which matches the cast bind applies to
   * the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * This overload inflates with no parent and no attachment, so the root gets no container layout
   * params; it suits an activity's setContentView.
   */
  @NonNull
  public static ActivityNewPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent while leaving
    // the attachment to the explicit addView below.
    View root = inflater.inflate(R.layout.activity_new_plan, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches only under root, so attaching it first does not change which views are found.
    return bind(root);
  }

  /**
   * bind accepts a view that is already inflated. That view must be a LinearLayout, or the cast
   * before the constructor call throws ClassCastException.
   */
  @NonNull
  public static ActivityNewPlanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id lives outside the labeled block, so after a break it still holds the ID of the first
    // lookup that returned null. For example, if image_icon is absent, both label lookups succeed,
    // id becomes R.id.image_icon, and the break carries that value to the message below.
    missingId: {
      id = R.id.bold_label_start;
      // findChildViewById returns a generic type inferred from this assignment. A view that has
      // this ID but another class therefore fails here with ClassCastException rather than
      // yielding null.
      SmallBoldTextView boldLabelStart = ViewBindings.findChildViewById(rootView, id);
      if (boldLabelStart == null) {
        break missingId;
      }

      id = R.id.bold_label_end;
      SmallBoldTextView boldLabelEnd = ViewBindings.findChildViewById(rootView, id);
      if (boldLabelEnd == null) {
        break missingId;
      }

      id = R.id.image_icon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.image_arrow;
      AppCompatImageView imageArrow = ViewBindings.findChildViewById(rootView, id);
      if (imageArrow == null) {
        break missingId;
      }

      id = R.id.image_badge;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.relative_first;
      RelativeLayout relativeFirst = ViewBindings.findChildViewById(rootView, id);
      if (relativeFirst == null) {
        break missingId;
      }

      // The layout_group lookup fills the layoutSecond field.
      id = R.id.layout_group;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.relative_second;
      RelativeLayout relativeSecond = ViewBindings.findChildViewById(rootView, id);
      if (relativeSecond == null) {
        break missingId;
      }

      id = R.id.relative_third;
      RelativeLayout relativeThird = ViewBindings.findChildViewById(rootView, id);
      if (relativeThird == null) {
        break missingId;
      }

      id = R.id.relative_fourth;
      RelativeLayout relativeFourth = ViewBindings.findChildViewById(rootView, id);
      if (relativeFourth == null) {
        break missingId;
      }

      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.bold_text_header;
      SmallBoldTextView boldTextHeader = ViewBindings.findChildViewById(rootView, id);
      if (boldTextHeader == null) {
        break missingId;
      }

      id = R.id.text_one;
      TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_two;
      TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.bold_text_four;
      SmallBoldTextView boldTextFour = ViewBindings.findChildViewById(rootView, id);
      if (boldTextFour == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_seven;
      TextView textSeven = ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = R.id.bold_text_eight;
      SmallBoldTextView boldTextEight = ViewBindings.findChildViewById(rootView, id);
      if (boldTextEight == null) {
        break missingId;
      }

      id = R.id.text_nine;
      TextView textNine = ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = R.id.text_ten;
      TextView textTen = ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      // The bold_title lookup fills boldTextEleven.
      id = R.id.bold_title;
      SmallBoldTextView boldTextEleven = ViewBindings.findChildViewById(rootView, id);
      if (boldTextEleven == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Only reached when all twenty-seven lookups returned a view.
      return new ActivityNewPlanBinding((LinearLayout) rootView, boldLabelStart, boldLabelEnd,
          imageIcon, imageArrow, imageBadge, layoutTop, layoutMiddle, layoutBottom, relativeFirst,
          layoutSecond, relativeSecond, relativeThird, relativeFourth, scrollContent,
          boldTextHeader, textOne, textTwo, textThree, boldTextFour, textFive, textSix, textSeven,
          boldTextEight, textNine, textTen, boldTextEleven, divider);
    }
    // getResourceName gives the full package:type/entry form, so the message names the layout
    // entry instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Lookups stop at the first null, so only one missing view is reported even when several are
    // absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
