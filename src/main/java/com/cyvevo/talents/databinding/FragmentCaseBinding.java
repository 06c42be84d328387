/*
 * Binds a layout with a RelativeLayout root and a single TextView child. inflate creates the tree
 * and hands its root to bind. bind returns the binding, or throws a NullPointerException naming
 * the child's id when that child is not found.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentCaseBinding implements ViewBinding {
  public final RelativeLayout root;
  public final TextView contentText;

  public FragmentCaseBinding(RelativeLayout root, TextView contentText) {
    this.root = root;
    this.contentText = contentText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the RelativeLayout root itself, which bind casts.
    View root = inflater.inflate(2131492980, parent, false);
    // A non-null parent is required on this path, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCaseBinding bind(@NonNull View rootView) {
    // The required child is looked up; if missing, it is reported by its id.
    int id;
    missingId: {
      id = 2131297310;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      // The cast is unchecked; a layout whose root is not a RelativeLayout fails with a
      // ClassCastException.
      return new FragmentCaseBinding((RelativeLayout) rootView, contentText);
    }
    // With only one lookup, id here is always 2131297310.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
