/*
 * Binds a layout whose root is a ScrollView holding an included empty-state view, two
 * LinearLayouts and a RecyclerView. inflate builds the tree and passes the root to bind. bind
 * finds each child by id in order and wraps the included empty-state view in its own
 * LayoutPlanDetailEmptyBinding. It then either returns the binding or throws, naming the first
 * absent child.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentChaptersBinding implements ViewBinding {
  public final ScrollView root;
  /**
   * A nested binding wrapping the included empty-state view, so code reaches that view's inner
   * children through this field.
   */
  public final LayoutPlanDetailEmptyBinding emptyState;
  public final LinearLayout contentLayout;
  public final LinearLayout footerLayout;
  public final RecyclerView recyclerView;

  public FragmentChaptersBinding(ScrollView root, LayoutPlanDetailEmptyBinding emptyState,
      LinearLayout contentLayout, LinearLayout footerLayout, RecyclerView recyclerView) {
    this.root = root;
    this.emptyState = emptyState;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static FragmentChaptersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the ScrollView root instead of parent, which bind
    // needs for its cast.
    View root = inflater.inflate(2131492981, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChaptersBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = 2131296692;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The included view is wrapped before the next lookup, so any error raised by
      // LayoutPlanDetailEmptyBinding.bind comes before contentLayout is checked.
      LayoutPlanDetailEmptyBinding binding_emptyState = LayoutPlanDetailEmptyBinding.bind(emptyState);

      id = 2131296764;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = 2131296777;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131297115;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView is cast to ScrollView without a check, so any other root type fails here with a
      // ClassCastException.
      return new FragmentChaptersBinding((ScrollView) rootView, binding_emptyState, contentLayout,
          footerLayout, recyclerView);
    }
    // If emptyState and recyclerView are both missing, the break fires first with id 2131296692,
    // so only the empty-state view is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
