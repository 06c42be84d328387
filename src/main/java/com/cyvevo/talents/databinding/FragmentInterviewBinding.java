/*
 * Binds the fragment_interview layout, whose LinearLayout root holds two RecyclerViews:
 * rvInterview and rvCancelLog. inflate builds the tree and calls bind, which checks both ids in
 * order and throws, naming the first one absent.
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

public final class FragmentInterviewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvInterview;

  @NonNull
  public final RecyclerView rvCancelLog;

  public FragmentInterviewBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvInterview, @NonNull RecyclerView rvCancelLog) {
    this.rootView = rootView;
    this.rvInterview = rvInterview;
    this.rvCancelLog = rvCancelLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent serves only for layout params. A true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_interview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInterviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The rvInterview field is bound from rv_interview, while rvCancelLog uses an id of the
      // same name. Only the first needs care when renaming ids.
      id = R.id.rv_interview;
      RecyclerView rvInterview = ViewBindings.findChildViewById(rootView, id);
      if (rvInterview == null) {
        break missingId;
      }

      // rvCancelLog is read from the recyclerView2 id. A layout change to that id must be matched
      // here, or bind reports recyclerView2 as missing.
      id = R.id.recyclerView2;
      RecyclerView rvCancelLog = ViewBindings.findChildViewById(rootView, id);
      if (rvCancelLog == null) {
        break missingId;
      }

      // Both lists are RecyclerView, so their order in this call decides which field gets which
      // list. The root cast requires a LinearLayout.
      return new FragmentInterviewBinding((LinearLayout) rootView, rvInterview, rvCancelLog);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
