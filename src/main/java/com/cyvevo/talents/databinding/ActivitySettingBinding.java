/*
 * Gives typed access to the views of the activity_setting layout, whose root is a RelativeLayout.
 * The other views are header and body layouts, eight RelativeLayout rows, version and footer
 * texts, and a bold title. inflate builds the tree and always ends in bind. bind finds the
 * thirteen children under the root in a fixed order and passes them with the root to the
 * constructor. A binding is produced only when every child exists; the first absent one stops the
 * lookups and bind throws with its resource name. No child here is wrapped in a nested binding.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

/**
 * Every field is final and set once in the constructor, so a binding keeps pointing at the views
 * it was built with.
 */
public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final RelativeLayout accountItem;

  @NonNull
  public final RelativeLayout privacyItem;

  @NonNull
  public final RelativeLayout cacheItem;

  @NonNull
  public final RelativeLayout noticeItem;

  @NonNull
  public final RelativeLayout aboutItem;

  @NonNull
  public final RelativeLayout feedbackItem;

  @NonNull
  public final RelativeLayout updateItem;

  @NonNull
  public final RelativeLayout logoutItem;

  @NonNull
  public final TextView versionText;

  @NonNull
  public final SmallBoldTextView titleText;

  @NonNull
  public final TextView footerText;

  public ActivitySettingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull LinearLayout bodyLayout,
      @NonNull RelativeLayout accountItem, @NonNull RelativeLayout privacyItem,
      @NonNull RelativeLayout cacheItem, @NonNull RelativeLayout noticeItem,
      @NonNull RelativeLayout aboutItem, @NonNull RelativeLayout feedbackItem,
      @NonNull RelativeLayout updateItem, @NonNull RelativeLayout logoutItem,
      @NonNull TextView versionText, @NonNull SmallBoldTextView titleText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.bodyLayout = bodyLayout;
    this.accountItem = accountItem;
    this.privacyItem = privacyItem;
    this.cacheItem = cacheItem;
    this.noticeItem = noticeItem;
    this.aboutItem = aboutItem;
    this.feedbackItem = feedbackItem;
    this.updateItem = updateItem;
    this.logoutItem = logoutItem;
    this.versionText = versionText;
    this.titleText = titleText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the root comes back standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can create matching layout params. The view is
    // added on the next lines, which dereference parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw with
    // id left at that child's ID.
    missingId: {
      id = 2131296711;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296712;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = 2131297046;
      RelativeLayout accountItem = ViewBindings.findChildViewById(rootView, id);
      if (accountItem == null) {
        break missingId;
      }

      id = 2131297047;
      RelativeLayout privacyItem = ViewBindings.findChildViewById(rootView, id);
      if (privacyItem == null) {
        break missingId;
      }

      id = 2131297050;
      RelativeLayout cacheItem = ViewBindings.findChildViewById(rootView, id);
      if (cacheItem == null) {
        break missingId;
      }

      id = 2131297058;
      RelativeLayout noticeItem = ViewBindings.findChildViewById(rootView, id);
      if (noticeItem == null) {
        break missingId;
      }

      id = 2131297059;
      RelativeLayout aboutItem = ViewBindings.findChildViewById(rootView, id);
      if (aboutItem == null) {
        break missingId;
      }

      id = 2131297062;
      RelativeLayout feedbackItem = ViewBindings.findChildViewById(rootView, id);
      if (feedbackItem == null) {
        break missingId;
      }

      id = 2131297069;
      RelativeLayout updateItem = ViewBindings.findChildViewById(rootView, id);
      if (updateItem == null) {
        break missingId;
      }

      // Lookups run in the written order and stop at the first miss. For example, if both
      // logoutItem and footerText are absent, only logoutItem's ID is reported.
      id = 2131297072;
      RelativeLayout logoutItem = ViewBindings.findChildViewById(rootView, id);
      if (logoutItem == null) {
        break missingId;
      }

      id = 2131297301;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = 2131297331;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297353;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Unlike the sibling bindings, this one casts the root to RelativeLayout; a different top
      // view type throws ClassCastException.
      return new ActivitySettingBinding((RelativeLayout) rootView, headerLayout, bodyLayout,
          accountItem, privacyItem, cacheItem, noticeItem, aboutItem, feedbackItem, updateItem,
          logoutItem, versionText, titleText, footerText);
    }
    // The numeric ID is turned into its full resource name so the message points to the layout
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
