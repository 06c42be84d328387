/*
 * Binds the item_plan_detail_text_record layout, which holds five text views under a LinearLayout
 * root. inflate builds the tree, optionally adds it to parent, and calls bind. bind finds
 * contentText, remarkText, timeText, titleText and the tv_head view below the root in that order,
 * stopping at the first missing id and throwing a NullPointerException that names it. The views
 * are kept in final fields for the binding's lifetime.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class ItemPlanDetailTextRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * Backed by the view with resource id tv_head, and the field name is its camel-case form. Search
   * the layout for tv_head, not tvHead.
   */
  @NonNull
  public final TextView tvHead;

  public ItemPlanDetailTextRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contentText, @NonNull TextView remarkText, @NonNull TextView timeText,
      @NonNull TextView titleText, @NonNull TextView tvHead) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.remarkText = remarkText;
    this.timeText = timeText;
    this.titleText = titleText;
    this.tvHead = tvHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPlanDetailTextRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root that bind expects. parent only
    // supplies layout params, unless attachToParent adds the view afterwards.
    View root = inflater.inflate(R.layout.item_plan_detail_text_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPlanDetailTextRecordBinding bind(@NonNull View rootView) {
    // On a missing view, id names it in the exception below.
    int id;
    missingId: {
      id = R.id.contentText;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.remarkText;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = ViewBindings.findChildViewById(rootView, id);
      if (tvHead == null) {
        break missingId;
      }

      return new ItemPlanDetailTextRecordBinding((LinearLayout) rootView, contentText, remarkText,
          timeText, titleText, tvHead);
    }
    // id still holds the failing lookup, because each step assigns id before searching.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
