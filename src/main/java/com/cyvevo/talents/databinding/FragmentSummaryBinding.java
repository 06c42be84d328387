/*
 * Binds the fragment_summary layout, whose root is a ScrollView. inflate builds the tree
 * unattached, optionally adds it to the parent, then calls bind. bind resolves empty_view (wrapped
 * in LayoutPlanDetailEmptyBinding), two LinearLayouts and a WebView in that order. It throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class FragmentSummaryBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final LayoutPlanDetailEmptyBinding emptyView;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * The WebView is only handed out here; loading its content is left to the caller.
   */
  @NonNull
  public final WebView summaryWebView;

  public FragmentSummaryBinding(@NonNull ScrollView rootView,
      @NonNull LayoutPlanDetailEmptyBinding emptyView, @NonNull LinearLayout layoutBottom,
      @NonNull LinearLayout layoutTop, @NonNull WebView summaryWebView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.layoutBottom = layoutBottom;
    this.layoutTop = layoutTop;
    this.summaryWebView = summaryWebView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_summary, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSummaryBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      id = R.id.empty_view;
      View emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      LayoutPlanDetailEmptyBinding binding_emptyView = LayoutPlanDetailEmptyBinding.bind(emptyView);

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.summary_web_view;
      WebView summaryWebView = ViewBindings.findChildViewById(rootView, id);
      if (summaryWebView == null) {
        break missingId;
      }

      // Unlike the LinearLayout-rooted bindings, the root is cast to ScrollView, so a view tree
      // with another root type fails with ClassCastException.
      return new FragmentSummaryBinding((ScrollView) rootView, binding_emptyView, layoutBottom,
          layoutTop, summaryWebView);
    }
    // Example: if empty_view and layout_bottom resolve but layout_top does not, id is
    // R.id.layout_top here and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
