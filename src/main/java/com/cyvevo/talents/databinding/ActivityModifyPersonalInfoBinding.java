/*
 * Binds the activity_modify_personal_info layout to typed fields: a LinearLayout root, a
 * LayoutTitleBinding for the title area, a RecyclerView, a GeneralRoundRelativeLayout, a TextView
 * and a SmallBoldTextView. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up the five children by id in a fixed order and stops at the first one it cannot
 * find. The title area is found as a plain View and wrapped through LayoutTitleBinding.bind before
 * the remaining lookups, and the final fields are each set exactly once by the constructor.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.databinding.LayoutTitleBinding;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ActivityModifyPersonalInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutTitleBinding titleLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final TextView textView;

  @NonNull
  public final SmallBoldTextView boldTextView;

  public ActivityModifyPersonalInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutTitleBinding titleLayout, @NonNull RecyclerView recyclerView,
      @NonNull GeneralRoundRelativeLayout roundLayout, @NonNull TextView textView,
      @NonNull SmallBoldTextView boldTextView) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.recyclerView = recyclerView;
    this.roundLayout = roundLayout;
    this.textView = textView;
    this.boldTextView = boldTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPersonalInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the returned view is the layout's root rather than parent, which the cast in
    // bind depends on.
    View root = inflater.inflate(R.layout.activity_modify_personal_info, parent, false);
    if (attachToParent) {
      // Attaching after inflation keeps the layout params inflate built from parent; this path
      // needs parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPersonalInfoBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.titleLayout;
      View titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }
      // Runs before the later lookups, so LayoutTitleBinding.bind has already processed the title
      // view even if a later child is missing.
      LayoutTitleBinding binding_titleLayout = LayoutTitleBinding.bind(titleLayout);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.roundLayout;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.boldTextView;
      SmallBoldTextView boldTextView = ViewBindings.findChildViewById(rootView, id);
      if (boldTextView == null) {
        break missingId;
      }

      // This cast holds only when the layout's root is a LinearLayout; otherwise bind throws a
      // ClassCastException.
      return new ActivityModifyPersonalInfoBinding((LinearLayout) rootView, binding_titleLayout,
          recyclerView, roundLayout, textView, boldTextView);
    }
    // Reached only through a break, so id names the lookup that failed; for example, a missing
    // roundLayout yields a message naming R.id.roundLayout, and textView and boldTextView are
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
