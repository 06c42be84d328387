/*
 * Binds a list layout whose LinearLayout root holds a header LinearLayout, a SmartRefreshLayout, a
 * RecyclerView and two TextViews. inflate builds the view tree and passes the root to bind. bind
 * looks up the five children in field order and returns the binding once all are found, or throws
 * naming the first missing one. No nested bindings are involved; every field is a direct view.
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

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentFormalEmployeeBinding implements ViewBinding {
  public final LinearLayout root;
  public final LinearLayout headerLayout;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public final TextView titleText;
  public final TextView countText;

  public FragmentFormalEmployeeBinding(LinearLayout root, LinearLayout headerLayout,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView titleText,
      TextView countText) {
    this.root = root;
    this.headerLayout = headerLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.countText = countText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentFormalEmployeeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false gives back the layout root itself rather than parent, the view bind needs
    // to cast.
    View root = inflater.inflate(2131492985, parent, false);
    // When attachToParent is true, a null parent fails here because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFormalEmployeeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // If the header and the RecyclerView are both absent, id stays 2131296777 and only the
      // header is reported, because lookups stop at the first null.
      id = 2131296777;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296874;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297120;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131297413;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297562;
      // countText is looked up under 2131297562, the same id that the other list bindings store in
      // their emptyText field.
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // All five children are non-null here; only the unchecked LinearLayout cast can still throw.
      return new FragmentFormalEmployeeBinding((LinearLayout) rootView, headerLayout, refreshLayout,
          recyclerView, titleText, countText);
    }
    // id keeps the value of the lookup that failed, and its resource name goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
