/*
 * Binds a search header, giving typed fields for the search input, its icon and container, a hint
 * text, a title, a back button and a cancel text. bind resolves all seven children by ID in a
 * fixed order, stops at the first that is absent and throws an exception naming its resource. On
 * success every field is non-null, and getRoot returns the LinearLayout root.
 */
package com.cyvevo.talents.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.edittext.ClearEditText;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class SearchHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ClearEditText searchInput;

  @NonNull
  public final AppCompatImageView searchIcon;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final SmallBoldTextView titleView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final TextView cancelView;

  /**
   * Views are stored exactly as given, with no null checks, so callers building this directly
   * rather than through bind must supply all eight views.
   */
  public SearchHeaderBinding(@NonNull LinearLayout rootView, @NonNull ClearEditText searchInput,
      @NonNull AppCompatImageView searchIcon, @NonNull LinearLayout searchContainer,
      @NonNull TextView hintText, @NonNull SmallBoldTextView titleView,
      @NonNull ImageView backButton, @NonNull TextView cancelView) {
    this.rootView = rootView;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.searchContainer = searchContainer;
    this.hintText = hintText;
    this.titleView = titleView;
    this.backButton = backButton;
    this.cancelView = cancelView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup, so the message names the first missing view in this
    // order: et_search, search_icon, search_container, tv_search_text, titleView, iv_back,
    // tv_cancel. For example, if et_search and tv_cancel are both absent, only et_search is
    // reported.
    missingId: {
      id = R.id.et_search;
      ClearEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_icon;
      AppCompatImageView searchIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.tv_search_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.titleView;
      SmallBoldTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelView = ViewBindings.findChildViewById(rootView, id);
      if (cancelView == null) {
        break missingId;
      }

      // The cast assumes the bound view is a LinearLayout; binding a root of another type throws
      // ClassCastException.
      return new SearchHeaderBinding((LinearLayout) rootView, searchInput, searchIcon,
          searchContainer, hintText, titleView, backButton, cancelView);
    }
    // getResourceName turns the int ID left in id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
