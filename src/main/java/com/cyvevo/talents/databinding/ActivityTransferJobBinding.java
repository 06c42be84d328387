/*
 * Holds typed references to the views of the activity_transfer_job layout, so screen code can
 * reach them without repeated lookups. Both inflate overloads build the view tree from
 * R.layout.activity_transfer_job and hand its root to bind. bind searches that root for each
 * required child ID and only then calls the constructor. A binding made through bind or inflate
 * therefore exists only when every child was found with the expected class; otherwise bind throws
 * before any object is created. Each call makes a new binding whose final fields never change
 * afterwards.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.IosSwitchView;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

/**
 * Implements ViewBinding through the LinearLayout root; every other field is a view found inside
 * that root's subtree.
 */
public final class ActivityTransferJobBinding implements ViewBinding {
  /**
   * The same view object bind received, cast to LinearLayout, so the layout's top element must be
   * a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout middleLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The layout element under this ID must be an IosSwitchView or a subclass, or the assignment in
   * bind throws ClassCastException.
   */
  @NonNull
  public final IosSwitchView switchView;

  @NonNull
  public final SmallBoldTextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final SmallBoldTextView firstLabel;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final SmallBoldTextView valueText;

  @NonNull
  public final SmallBoldTextView thirdLabel;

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

  /**
   * tvTag0 through tvTag3 are four plain TextViews, looked up one after another in bind under
   * consecutive IDs.
   */
  @NonNull
  public final TextView tvTag0;

  @NonNull
  public final TextView tvTag1;

  @NonNull
  public final TextView tvTag2;

  @NonNull
  public final TextView tvTag3;

  @NonNull
  public final TextView twelfthText;

  /**
   * Found under the same ID that DialogPlaybackSpeedBinding binds as titleText; resource IDs are
   * unique per name, so both layouts use one ID name for these views.
   */
  @NonNull
  public final SmallBoldTextView footerText;

  /**
   * Stores each view as given, with no checks; bind is the path that makes sure none is null and
   * all come from one tree.
   */
  public ActivityTransferJobBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView backIcon, @NonNull ImageView imageView3,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull LinearLayout contentLayout, @NonNull CardView cardView,
      @NonNull GeneralRoundRelativeLayout roundLayout, @NonNull LinearLayout topContainer,
      @NonNull RelativeLayout topLayout, @NonNull RelativeLayout middleLayout,
      @NonNull RelativeLayout bottomLayout, @NonNull RecyclerView recyclerView,
      @NonNull IosSwitchView switchView, @NonNull SmallBoldTextView titleText,
      @NonNull TextView subtitleText, @NonNull SmallBoldTextView firstLabel,
      @NonNull TextView infoText, @NonNull SmallBoldTextView valueText,
      @NonNull SmallBoldTextView thirdLabel, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText, @NonNull TextView tvTag0,
      @NonNull TextView tvTag1, @NonNull TextView tvTag2, @NonNull TextView tvTag3,
      @NonNull TextView twelfthText, @NonNull SmallBoldTextView footerText) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.imageView3 = imageView3;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.contentLayout = contentLayout;
    this.cardView = cardView;
    this.roundLayout = roundLayout;
    this.topContainer = topContainer;
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.recyclerView = recyclerView;
    this.switchView = switchView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstLabel = firstLabel;
    this.infoText = infoText;
    this.valueText = valueText;
    this.thirdLabel = thirdLabel;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.tvTag0 = tvTag0;
    this.tvTag1 = tvTag1;
    this.tvTag2 = tvTag2;
    this.tvTag3 = tvTag3;
    this.twelfthText = twelfthText;
    this.footerText = footerText;
  }

  /**
   * Returns the stored root typed as LinearLayout, narrowing ViewBinding's View return type so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so LayoutInflater cannot create layout params from the root element's layout
   * attributes; the root has none until it is added to a container.
   */
  @NonNull
  public static ActivityTransferJobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent so the root gets layout params suited to that parent, then attaches it
   * only if asked; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static ActivityTransferJobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent, and that root is the search root bind needs.
    View root = inflater.inflate(R.layout.activity_transfer_job, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  /**
   * Takes a view already inflated from the matching layout; findChildViewById searches rootView's
   * whole subtree, so children may sit at any depth.
   */
  @NonNull
  public static ActivityTransferJobBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported below.
    int id;
    // id is set before each lookup and left unchanged on break, so after the block it holds
    // exactly the ID that failed. Example: if every view through titleText exists but subtitleText
    // does not, id ends as 2131297397 and the message names that resource.
    missingId: {
      id = 2131296622;
      AppCompatImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = 2131296651;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = 2131296672;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = 2131296673;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = 2131296693;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // cardView is checked before roundLayout although its ID is larger, so when both are absent
      // the error reports cardView.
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

      id = 2131296832;
      LinearLayout topContainer = ViewBindings.findChildViewById(rootView, id);
      if (topContainer == null) {
        break missingId;
      }

      id = 2131297088;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = 2131297089;
      RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, id);
      if (middleLayout == null) {
        break missingId;
      }

      id = 2131297094;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = 2131297122;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297227;
      // findChildViewById returns an unchecked generic type, so a view of another class under this
      // ID throws ClassCastException here instead of reaching the missing-ID report.
      IosSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = 2131297300;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297397;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131297448;
      SmallBoldTextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = 2131297450;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = 2131297452;
      SmallBoldTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131297489;
      SmallBoldTextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = 2131297490;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297491;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297492;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131297493;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131297494;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131297495;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131297547;
      TextView tvTag0 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag0 == null) {
        break missingId;
      }

      id = 2131297548;
      TextView tvTag1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag1 == null) {
        break missingId;
      }

      id = 2131297549;
      TextView tvTag2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag2 == null) {
        break missingId;
      }

      id = 2131297550;
      TextView tvTag3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTag3 == null) {
        break missingId;
      }

      id = 2131297559;
      TextView twelfthText = ViewBindings.findChildViewById(rootView, id);
      if (twelfthText == null) {
        break missingId;
      }

      id = 2131297560;
      SmallBoldTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a LinearLayout, even when
      // every child was found.
      return new ActivityTransferJobBinding((LinearLayout) rootView, backIcon, imageView3,
          secondIcon, thirdIcon, contentLayout, cardView, roundLayout, topContainer, topLayout,
          middleLayout, bottomLayout, recyclerView, switchView, titleText, subtitleText,
          firstLabel, infoText, valueText, thirdLabel, firstText, secondText, thirdText,
          fourthText, fifthText, sixthText, tvTag0, tvTag1, tvTag2, tvTag3,
          twelfthText, footerText);
    }
    // getResourceName returns the package:type/entry form, turning the failed integer into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind receive it without any
    // throws clause.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
