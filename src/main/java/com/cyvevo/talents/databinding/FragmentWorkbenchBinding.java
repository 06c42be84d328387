/*
 * Binds the fragment_workbench layout. inflate builds the tree unattached, optionally adds it to
 * the parent, and passes the root to bind. bind resolves a header LinearLayout, the work
 * RecyclerView and a SmallBoldTextView, keeping them in final fields. It throws a
 * NullPointerException naming the first id not found.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class FragmentWorkbenchBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RecyclerView workList;

  @NonNull
  public final SmallBoldTextView titleText;

  public FragmentWorkbenchBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layoutTop, @NonNull RecyclerView workList,
      @NonNull SmallBoldTextView titleText) {
    this.rootView = rootView;
    this.layoutTop = layoutTop;
    this.workList = workList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWorkbenchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root afterwards, rather than inflating attached, keeps root as the layout's own
    // view for the LinearLayout cast in bind.
    View root = inflater.inflate(R.layout.fragment_workbench, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWorkbenchBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // layoutTop is read from R.id.layout_header, as in FragmentUserWorkbenchFramentBinding.
      id = R.id.layout_header;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.work_list;
      RecyclerView workList = ViewBindings.findChildViewById(rootView, id);
      if (workList == null) {
        break missingId;
      }

      // titleText is filled from R.id.highlight_text, the id FragmentUserWorkbenchFramentBinding
      // uses for its highlightText; the view there must be a SmallBoldTextView, or the assignment
      // throws ClassCastException.
      id = R.id.highlight_text;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new FragmentWorkbenchBinding((LinearLayout) rootView, layoutTop, workList, titleText);
    }
    // Example: with layout_header and work_list found but highlight_text absent, the message names
    // highlight_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
