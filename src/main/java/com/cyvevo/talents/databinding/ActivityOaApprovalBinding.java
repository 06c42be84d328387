/*
 * Binds the activity_oa_approval layout, a LinearLayout root, to fields for a back image, a
 * header, a tab strip, a bold title and a frame container. inflate creates the layout and hands it
 * to bind. bind looks up the five children in order and builds the object, or throws naming the
 * first ID it could not find.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.tab.CommonTabLayout;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class ActivityOaApprovalBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final AppCompatImageView imageBack;

  @NonNull
  public final RelativeLayout relativeHeader;

  /**
   * The field type is the app's own CommonTabLayout, so the view tagged tab_layout in the layout
   * must be that class for the lookup's cast to succeed.
   */
  @NonNull
  public final CommonTabLayout tabLayout;

  @NonNull
  public final SmallBoldTextView boldTitle;

  public ActivityOaApprovalBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull AppCompatImageView imageBack,
      @NonNull RelativeLayout relativeHeader, @NonNull CommonTabLayout tabLayout,
      @NonNull SmallBoldTextView boldTitle) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageBack = imageBack;
    this.relativeHeader = relativeHeader;
    this.tabLayout = tabLayout;
    this.boldTitle = boldTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOaApprovalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOaApprovalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView so that a false
    // attachToParent leaves the view detached.
    View root = inflater.inflate(R.layout.activity_oa_approval, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOaApprovalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any failed lookup skips the constructor and falls through to the exception,
    // with id left on the failing entry.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.image_back;
      AppCompatImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.relative_header;
      RelativeLayout relativeHeader = ViewBindings.findChildViewById(rootView, id);
      if (relativeHeader == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.bold_title;
      SmallBoldTextView boldTitle = ViewBindings.findChildViewById(rootView, id);
      if (boldTitle == null) {
        break missingId;
      }

      // Each reference has passed its null check by this point, and the root must be a
      // LinearLayout for this cast to work.
      return new ActivityOaApprovalBinding((LinearLayout) rootView, frameContainer, imageBack,
          relativeHeader, tabLayout, boldTitle);
    }
    // The resource name identifies which of the five IDs was missing, for example tab_layout if
    // the tab strip is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
