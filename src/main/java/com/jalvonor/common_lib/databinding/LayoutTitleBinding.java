/*
 * bind looks up each child of the title bar by id and wraps them, with the root, in an immutable
 * binding; if any child is missing it throws and names that id.
 */
package com.jalvonor.common_lib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalvonor.common_lib.R;

/** View binding of layout_title, the title bar (back, title, right action) BaseActivity uses. */
public final class LayoutTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout linearRight;

  @NonNull
  public final View mLines;

  @NonNull
  public final RelativeLayout roundLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView tvRight;

  private LayoutTitleBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout backButton,
      @NonNull ImageView ivBack, @NonNull LinearLayout linearRight, @NonNull View mLines,
      @NonNull RelativeLayout roundLayout, @NonNull TextView titleText, @NonNull TextView tvRight) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.ivBack = ivBack;
    this.linearRight = linearRight;
    this.mLines = mLines;
    this.roundLayout = roundLayout;
    this.titleText = titleText;
    this.tvRight = tvRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. A break out of this labeled block therefore
    // leaves id holding the view that was not found, and the code after the block turns that id
    // into a resource name for the exception.
    missingId: {
      // Field names differ from layout ids: backButton is mLinearBack, roundLayout is rl_back and
      // titleText is tv_title.
      id = R.id.mLinearBack;
      LinearLayout backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.linear_right;
      LinearLayout linearRight = ViewBindings.findChildViewById(rootView, id);
      if (linearRight == null) {
        break missingId;
      }

      id = R.id.mLines;
      View mLines = ViewBindings.findChildViewById(rootView, id);
      if (mLines == null) {
        break missingId;
      }

      id = R.id.rl_back;
      RelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvRight;
      TextView tvRight = ViewBindings.findChildViewById(rootView, id);
      if (tvRight == null) {
        break missingId;
      }

      // The cast needs the root to be a RelativeLayout; any other root throws ClassCastException
      // here, after all the children were found.
      return new LayoutTitleBinding((RelativeLayout) rootView, backButton, ivBack, linearRight,
          mLines, roundLayout, titleText, tvRight);
    }
    // Reached only through a break; a successful lookup returns inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
