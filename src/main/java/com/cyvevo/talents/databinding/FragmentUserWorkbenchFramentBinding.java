/*
 * Binds the fragment_user_workbench_frament layout: a LinearLayout with header, middle and footer
 * sections, a title, three value texts and a highlight text. inflate builds the tree unattached,
 * optionally adds it to the parent, and calls bind. bind resolves eight children by id in field
 * order and throws a NullPointerException naming the first id that is absent. Several fields take
 * ids whose names differ from the field's own, so the mapping in bind, not the field name, tells
 * which view each field holds.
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
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class FragmentUserWorkbenchFramentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from R.id.layout_footer.
   */
  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutMiddle;

  /**
   * Filled from R.id.layout_header.
   */
  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Filled from R.id.header_text. Like highlightText it is typed SmallBoldTextView, so a layout
   * that declares a plain TextView under that id makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final SmallBoldTextView titleText;

  @NonNull
  public final TextView firstValueText;

  @NonNull
  public final TextView secondValueText;

  @NonNull
  public final TextView thirdValueText;

  @NonNull
  public final SmallBoldTextView highlightText;

  public FragmentUserWorkbenchFramentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutBottom, @NonNull LinearLayout layoutMiddle,
      @NonNull LinearLayout layoutTop, @NonNull SmallBoldTextView titleText,
      @NonNull TextView firstValueText, @NonNull TextView secondValueText,
      @NonNull TextView thirdValueText, @NonNull SmallBoldTextView highlightText) {
    this.rootView = rootView;
    this.layoutBottom = layoutBottom;
    this.layoutMiddle = layoutMiddle;
    this.layoutTop = layoutTop;
    this.titleText = titleText;
    this.firstValueText = firstValueText;
    this.secondValueText = secondValueText;
    this.thirdValueText = thirdValueText;
    this.highlightText = highlightText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserWorkbenchFramentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView keeps root as the layout's
    // LinearLayout; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_user_workbench_frament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserWorkbenchFramentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // The order of lookups decides which id a failure reports: if both layout_footer and
      // layout_middle are absent, only layout_footer is named.
      id = R.id.layout_footer;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_middle;
      LinearLayout layoutMiddle = ViewBindings.findChildViewById(rootView, id);
      if (layoutMiddle == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.header_text;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.first_value_text;
      TextView firstValueText = ViewBindings.findChildViewById(rootView, id);
      if (firstValueText == null) {
        break missingId;
      }

      id = R.id.second_value_text;
      TextView secondValueText = ViewBindings.findChildViewById(rootView, id);
      if (secondValueText == null) {
        break missingId;
      }

      id = R.id.third_value_text;
      TextView thirdValueText = ViewBindings.findChildViewById(rootView, id);
      if (thirdValueText == null) {
        break missingId;
      }

      id = R.id.highlight_text;
      SmallBoldTextView highlightText = ViewBindings.findChildViewById(rootView, id);
      if (highlightText == null) {
        break missingId;
      }

      // Constructor arguments follow the field order, and the cast requires a LinearLayout root.
      return new FragmentUserWorkbenchFramentBinding((LinearLayout) rootView, layoutBottom,
          layoutMiddle, layoutTop, titleText, firstValueText, secondValueText, thirdValueText,
          highlightText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
