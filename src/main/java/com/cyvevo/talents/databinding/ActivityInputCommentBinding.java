/*
 * Holds typed references to the views of the activity_input_comment layout so callers can reach
 * them without repeated lookups. Callers either inflate the layout through one of the two inflate
 * methods, which pass the new view tree to bind, or hand an already inflated tree straight to
 * bind. bind looks up each required view by its resource id in a fixed order. It either builds the
 * binding from all of them or throws, naming the first id it could not find. Every field is final
 * and set once in the constructor, so a binding reflects the view tree as it was at bind time.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.edittext.InterviewUrlEditText;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ActivityInputCommentBinding implements ViewBinding {
  /**
   * The same object getRoot returns. bind casts the passed root to LinearLayout only after every
   * lookup succeeds, so a layout whose root has another type fails at that cast with a
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final InterviewUrlEditText urlEditText;

  @NonNull
  public final EditText editText;

  @NonNull
  public final AppCompatImageView imageFirst;

  @NonNull
  public final AppCompatImageView imageSecond;

  @NonNull
  public final AppCompatImageView imageThird;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final SmallBoldTextView titleText;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textSeven;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final SmallBoldTextView boldTextLast;

  /**
   * Stores the views as given and checks none of them; bind is the path that ensures each argument
   * was actually found.
   */
  public ActivityInputCommentBinding(@NonNull LinearLayout rootView,
      @NonNull InterviewUrlEditText urlEditText, @NonNull EditText editText,
      @NonNull AppCompatImageView imageFirst, @NonNull AppCompatImageView imageSecond,
      @NonNull AppCompatImageView imageThird, @NonNull LinearLayout layoutFirst,
      @NonNull LinearLayout layoutSecond, @NonNull GeneralRoundRelativeLayout roundLayout,
      @NonNull SmallBoldTextView titleText, @NonNull TextView textOne, @NonNull TextView textTwo,
      @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull TextView textSeven, @NonNull TextView textEight,
      @NonNull SmallBoldTextView boldTextLast) {
    this.rootView = rootView;
    this.urlEditText = urlEditText;
    this.editText = editText;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.imageThird = imageThird;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.roundLayout = roundLayout;
    this.titleText = titleText;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.textFour = textFour;
    this.textFive = textFive;
    this.textSix = textSix;
    this.textSeven = textSeven;
    this.textEight = textEight;
    this.boldTextLast = boldTextLast;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInputCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must add getRoot() to a hierarchy or set it as content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInputCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. Passing parent still
    // lets the inflater build layout params for the root that suit that parent, and attaching is
    // done by addView below instead.
    View root = inflater.inflate(R.layout.activity_input_comment, parent, false);
    // Attaching happens before bind runs, so if a required view is missing, the exception is
    // thrown after the root has already been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInputCommentBinding bind(@NonNull View rootView) {
    // Set before every lookup so that, when the labeled block is left early, it still holds the id
    // that failed and the message below can name it.
    int id;
    // Any failed lookup breaks out of this block. Only a run in which every view is found reaches
    // the return inside it, so falling out of the block always means a required view is absent.
    missingId: {
      id = R.id.url_edit_text;
      // Searches rootView's tree for the id. A null result means the layout has no view with that
      // id, and it ends the lookups at once.
      InterviewUrlEditText urlEditText = ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.image_first;
      AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = R.id.image_second;
      AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = R.id.image_third;
      AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = R.id.layout_first;
      LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = R.id.layout_second;
      LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = R.id.round_layout;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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

      id = R.id.text_four;
      TextView textFour = ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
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

      id = R.id.text_eight;
      TextView textEight = ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = R.id.bold_text_last;
      SmallBoldTextView boldTextLast = ViewBindings.findChildViewById(rootView, id);
      if (boldTextLast == null) {
        break missingId;
      }

      return new ActivityInputCommentBinding((LinearLayout) rootView, urlEditText, editText,
          imageFirst, imageSecond, imageThird, layoutFirst, layoutSecond, roundLayout, titleText,
          textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight,
          boldTextLast);
    }
    // Turns the failing numeric id into its full resource name, for example one ending in
    // id/edit_text when the edit_text lookup failed. Lookups stop at the first miss, so with both
    // image_first and text_one absent, only image_first is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning, so no binding with a null field is ever handed out, in line
    // with the @NonNull marks on every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
