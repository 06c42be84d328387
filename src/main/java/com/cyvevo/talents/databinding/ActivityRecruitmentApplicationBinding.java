/*
 * Binds sixteen required views of the recruitment application layout to typed fields. The inflate
 * overloads build the tree and hand it to bind, which finds each view by id and throws at the
 * first one absent. The title area is an included layout. bind first locates it as a plain view
 * and then wraps it with LayoutTitleBinding.bind, so the titleBinding field holds a nested
 * binding, not a view. The constructor only stores what bind found, and getRoot returns the
 * LinearLayout root.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.databinding.LayoutTitleBinding;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ActivityRecruitmentApplicationBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * This is a nested binding for the included title layout. Views inside that layout are reached
   * through it, not through this class.
   */
  public final LayoutTitleBinding titleBinding;

  public final LinearLayout listLayout;

  public final LinearLayout filterLayout;

  public final GeneralRoundRelativeLayout applyLayout;

  public final LinearLayout formLayout;

  public final GeneralRoundRelativeLayout uploadLayout;

  public final RecyclerView jobsRecycler;

  public final GeneralRoundRelativeLayout attachLayout;

  public final RecyclerView attachRecycler;

  public final TextView nameLabel;

  public final TextView phoneLabel;

  public final SmallBoldTextView titleText;

  public final TextView emailLabel;

  public final SmallBoldTextView submitText;

  public final SmallBoldTextView cancelText;

  public final SmallBoldTextView confirmText;

  /**
   * Arguments are stored unchecked. Several neighbours share a type: three LinearLayouts, three
   * rounded relative layouts, two RecyclerViews and four SmallBoldTextViews. A swapped argument
   * would therefore compile yet bind the wrong view.
   */
  public ActivityRecruitmentApplicationBinding(LinearLayout rootView,
      LayoutTitleBinding titleBinding, LinearLayout listLayout,
      LinearLayout filterLayout, GeneralRoundRelativeLayout applyLayout,
      LinearLayout formLayout, GeneralRoundRelativeLayout uploadLayout,
      RecyclerView jobsRecycler, GeneralRoundRelativeLayout attachLayout,
      RecyclerView attachRecycler, TextView nameLabel,
      TextView phoneLabel, SmallBoldTextView titleText,
      TextView emailLabel, SmallBoldTextView submitText,
      SmallBoldTextView cancelText, SmallBoldTextView confirmText) {
    this.rootView = rootView;
    this.titleBinding = titleBinding;
    this.listLayout = listLayout;
    this.filterLayout = filterLayout;
    this.applyLayout = applyLayout;
    this.formLayout = formLayout;
    this.uploadLayout = uploadLayout;
    this.jobsRecycler = jobsRecycler;
    this.attachLayout = attachLayout;
    this.attachRecycler = attachRecycler;
    this.nameLabel = nameLabel;
    this.phoneLabel = phoneLabel;
    this.titleText = titleText;
    this.emailLabel = emailLabel;
    this.submitText = submitText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
  }

  /**
   * This returns the LinearLayout root, typed so callers need no cast.
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root's layout attributes take effect only once it is added to a
   * parent later.
   */
  public static ActivityRecruitmentApplicationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityRecruitmentApplicationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters. Attaching is done by hand
    // below, so the value returned here is the inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_recruitment_application, parent, false);
    // parent must be non-null when attachToParent is true, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a populated binding or throws; it never returns null. The first absent id, in lookup
   * order, decides the message.
   */
  public static ActivityRecruitmentApplicationBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.title_binding;
      // The include is fetched as a plain View, since only its id is checked here. Its contents
      // are resolved by LayoutTitleBinding.bind.
      View titleBinding = ViewBindings.findChildViewById(rootView, id);
      if (titleBinding == null) {
        break missingId;
      }
      // This runs only after the null check, so the nested bind never receives null. If it throws,
      // the exception propagates and none of the later lookups run.
      LayoutTitleBinding binding_titleBinding = LayoutTitleBinding.bind(titleBinding);

      id = R.id.list_layout;
      LinearLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      id = R.id.filter_layout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.apply_layout;
      GeneralRoundRelativeLayout applyLayout = ViewBindings.findChildViewById(rootView, id);
      if (applyLayout == null) {
        break missingId;
      }

      id = R.id.form_layout;
      LinearLayout formLayout = ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      GeneralRoundRelativeLayout uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }

      id = R.id.jobs_recycler;
      RecyclerView jobsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (jobsRecycler == null) {
        break missingId;
      }

      id = R.id.attach_layout;
      GeneralRoundRelativeLayout attachLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachLayout == null) {
        break missingId;
      }

      id = R.id.attach_recycler;
      RecyclerView attachRecycler = ViewBindings.findChildViewById(rootView, id);
      if (attachRecycler == null) {
        break missingId;
      }

      id = R.id.name_label;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.phone_label;
      TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
      if (phoneLabel == null) {
        break missingId;
      }

      id = R.id.title_text;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.email_label;
      TextView emailLabel = ViewBindings.findChildViewById(rootView, id);
      if (emailLabel == null) {
        break missingId;
      }

      id = R.id.submit_text;
      SmallBoldTextView submitText = ViewBindings.findChildViewById(rootView, id);
      if (submitText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      SmallBoldTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      SmallBoldTextView confirmText = ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      // This line is reached only once all sixteen lookups succeed. Casting the root here means a
      // layout whose root is another class fails with a ClassCastException.
      return new ActivityRecruitmentApplicationBinding((LinearLayout) rootView, binding_titleBinding,
          listLayout, filterLayout, applyLayout, formLayout, uploadLayout, jobsRecycler,
          attachLayout, attachRecycler, nameLabel, phoneLabel, titleText, emailLabel, submitText,
          cancelText, confirmText);
    }
    // The numeric id is turned into its full resource name so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
