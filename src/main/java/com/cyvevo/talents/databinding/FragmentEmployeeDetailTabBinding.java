/*
 * Binds a layout that has a LinearLayout root with one RecyclerView child. inflate builds the tree
 * and hands the root to bind. bind returns the binding when the RecyclerView is found, and
 * otherwise throws a NullPointerException naming its id.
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

public final class FragmentEmployeeDetailTabBinding implements ViewBinding {
  public final LinearLayout root;
  public final RecyclerView recyclerView;

  public FragmentEmployeeDetailTabBinding(LinearLayout root, RecyclerView recyclerView) {
    this.root = root;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentEmployeeDetailTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the LinearLayout root, which bind casts, instead of
    // parent.
    View root = inflater.inflate(2131492984, parent, false);
    // parent must be non-null on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmployeeDetailTabBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its id.
    int id;
    missingId: {
      id = 2131297117;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast is unchecked, so a layout whose root is not a LinearLayout fails with a
      // ClassCastException.
      return new FragmentEmployeeDetailTabBinding((LinearLayout) rootView, recyclerView);
    }
    // With a single lookup, id here is always 2131297117, the RecyclerView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
