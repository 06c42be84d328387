/*
 * Binds the fragment_text_record layout. inflate builds the tree unattached, optionally adds it to
 * the parent, and hands the root to bind. bind finds empty_view and wraps it in
 * LayoutPlanDetailEmptyBinding, then finds the content LinearLayout and the RecyclerView. It
 * throws a NullPointerException that names the first id not found.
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

public final class FragmentTextRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutPlanDetailEmptyBinding emptyView;

  @NonNull
  public final LinearLayout layoutContent;

  /**
   * Filled from R.id.text_record_list, not R.id.record_list as in FragmentRecordBinding.
   */
  @NonNull
  public final RecyclerView recordList;

  public FragmentTextRecordBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPlanDetailEmptyBinding emptyView, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView recordList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutContent = layoutContent;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Adding the root by hand, rather than inflating attached, keeps root as the layout's own
    // LinearLayout instead of the parent.
    View root = inflater.inflate(R.layout.fragment_text_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextRecordBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutPlanDetailEmptyBinding binding_emptyView = LayoutPlanDetailEmptyBinding.bind(emptyView);

      // The layout_top id feeds layoutContent, the same pairing FragmentSpeakersBinding uses.
      id = R.id.layout_top;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.text_record_list;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentTextRecordBinding((LinearLayout) rootView, binding_emptyView,
          layoutContent, recordList);
    }
    // Nothing else leaves the labeled block without returning, so this throw runs only for a
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
