/*
 * Binds the fragment_speakers layout. inflate builds the tree unattached, optionally adds it to
 * the parent, and passes the root to bind. bind resolves three children by id and wraps empty_view
 * in a LayoutPlanDetailEmptyBinding. A missing id stops the lookup and throws a
 * NullPointerException that names it.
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

public final class FragmentSpeakersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LayoutPlanDetailEmptyBinding emptyView;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final RecyclerView speakerList;

  public FragmentSpeakersBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutPlanDetailEmptyBinding emptyView, @NonNull LinearLayout layoutContent,
      @NonNull RecyclerView speakerList) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutContent = layoutContent;
    this.speakerList = speakerList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSpeakersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root afterwards keeps root as the layout's own root, which bind
    // casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_speakers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSpeakersBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutPlanDetailEmptyBinding binding_emptyView = LayoutPlanDetailEmptyBinding.bind(emptyView);

      // layoutContent is looked up under R.id.layout_top, so the layout must give that id to the
      // view held here.
      id = R.id.layout_top;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.speaker_list;
      RecyclerView speakerList = ViewBindings.findChildViewById(rootView, id);
      if (speakerList == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new FragmentSpeakersBinding((LinearLayout) rootView, binding_emptyView, layoutContent,
          speakerList);
    }
    // Example: when only speaker_list is absent, id holds R.id.speaker_list and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
