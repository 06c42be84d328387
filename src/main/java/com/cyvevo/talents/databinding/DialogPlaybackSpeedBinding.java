/*
 * Holds typed references to a dialog layout's views under a RelativeLayout root. The only factory
 * is bind, which takes an already inflated root and finds each child by ID in a fixed order. It
 * constructs the binding once all are present, and a missing child makes it throw instead. Fields
 * are final, so a binding never changes after bind returns.
 */
package com.cyvevo.talents.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class DialogPlaybackSpeedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView closeText;

  @NonNull
  public final SmallBoldTextView subtitleText;

  @NonNull
  public final SmallBoldTextView titleText;

  @NonNull
  public final TextView speedText;

  /**
   * Stores the views without checks; bind is what makes sure each one is non-null.
   */
  public DialogPlaybackSpeedBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView icon, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull TextView closeText,
      @NonNull SmallBoldTextView subtitleText, @NonNull SmallBoldTextView titleText,
      @NonNull TextView speedText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.icon = icon;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.closeText = closeText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.speedText = speedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Callers inflate the layout themselves and pass its top view; it must be a RelativeLayout, or
   * the final cast throws ClassCastException.
   */
  @NonNull
  public static DialogPlaybackSpeedBinding bind(@NonNull View rootView) {
    // Looks up every required child; the first missing one leaves the block and is reported below.
    int id;
    // id keeps the last ID tried. Example: if frameLayout and icon exist but leftLayout does not,
    // id ends as 2131296764 and the error names that resource.
    missingId: {
      id = 2131296535;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = 2131296628;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131296764;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = 2131296824;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = 2131297401;
      TextView closeText = ViewBindings.findChildViewById(rootView, id);
      if (closeText == null) {
        break missingId;
      }

      id = 2131297531;
      SmallBoldTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Same ID that ActivityTransferJobBinding binds as footerText; resource IDs are unique per
      // name, so both layouts use one ID name here.
      id = 2131297560;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297565;
      TextView speedText = ViewBindings.findChildViewById(rootView, id);
      if (speedText == null) {
        break missingId;
      }

      return new DialogPlaybackSpeedBinding((RelativeLayout) rootView, frameLayout, icon,
          leftLayout, rightLayout, closeText, subtitleText, titleText, speedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
