/*
 * Binds the fragment_meeting_info layout into nine references. These are a LinearLayout root, a
 * nested plan-detail empty-state binding, footer and content containers, a RecyclerView, two bold
 * titles, a separator-like text view and a status text. inflate creates the tree and hands it to
 * bind. bind walks the children in declaration order, wraps the empty view in its own binding as
 * soon as it is found, and throws for the first absent id.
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
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class FragmentMeetingInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as LayoutPlanDetailEmptyBinding, not RecyclerViewEmptyBinding as in the hire layouts.
   * The included empty view must match that binding.
   */
  @NonNull
  public final LayoutPlanDetailEmptyBinding emptyView;

  /**
   * The field keeps the id's spelling, llFotter, so code that refers to it must use that exact
   * name.
   */
  @NonNull
  public final LinearLayout llFotter;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Both titles are SmallBoldTextView, while tvsplity and statusText are plain TextView.
   */
  @NonNull
  public final SmallBoldTextView tvTitle;

  @NonNull
  public final SmallBoldTextView tvTitle2;

  @NonNull
  public final TextView tvsplity;

  /**
   * Read from the tv_status id, so the field name and the layout id differ.
   */
  @NonNull
  public final TextView statusText;

  public FragmentMeetingInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPlanDetailEmptyBinding emptyView, @NonNull LinearLayout llFotter,
      @NonNull LinearLayout llContent, @NonNull RecyclerView recyclerView,
      @NonNull SmallBoldTextView tvTitle, @NonNull SmallBoldTextView tvTitle2,
      @NonNull TextView tvsplity, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.llFotter = llFotter;
    this.llContent = llContent;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvsplity = tvsplity;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeetingInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false, and parent is used only for layout params. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_meeting_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeetingInfoBinding bind(@NonNull View rootView) {
    int id;
    // Any break below leaves id at the failed lookup and skips straight to the throw.
    missingId: {
      id = R.id.emptyView;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      // The nested bind runs before llFotter is checked. An exception from it stops bind before
      // the remaining lookups.
      LayoutPlanDetailEmptyBinding binding_emptyView = LayoutPlanDetailEmptyBinding.bind(emptyView);

      id = R.id.llFotter;
      LinearLayout llFotter = ViewBindings.findChildViewById(rootView, id);
      if (llFotter == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The list field recyclerView comes from rv_meeting_info.
      id = R.id.rv_meeting_info;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      SmallBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      SmallBoldTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.tvsplity;
      TextView tvsplity = ViewBindings.findChildViewById(rootView, id);
      if (tvsplity == null) {
        break missingId;
      }

      // This is the last lookup. If only tv_status is absent, seven children are found first and
      // the message names tv_status.
      id = R.id.tv_status;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Arguments are positional. llFotter and llContent are both LinearLayout, and tvTitle and
      // tvTitle2 are both SmallBoldTextView, so each pair can be swapped without a compile error.
      return new FragmentMeetingInfoBinding((LinearLayout) rootView, binding_emptyView, llFotter,
          llContent, recyclerView, tvTitle, tvTitle2, tvsplity, statusText);
    }
    // Produces the full resource name of the failed id for the exception message, for example
    // com.cyvevo.talents:id/llFotter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
