/*
 * Gives typed access to an empty-list placeholder: a RelativeLayout root holding an image and a
 * message text. bind finds the image, then the text, by ID and throws with the resource name of
 * the first one missing. On success, rootView and emptyContainer refer to the same root view.
 */
package com.cyvevo.talents.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class RecyclerViewEmptyBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout emptyContainer;

  @NonNull
  public final AppCompatImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * The image precedes the container in this signature, unlike the field order, so callers passing
   * views directly must match this order.
   */
  public RecyclerViewEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView emptyImage, @NonNull RelativeLayout emptyContainer,
      @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerViewEmptyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.empty_image;
      AppCompatImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      // No lookup happens for the container; it is the bound root cast to RelativeLayout, and a
      // root of any other type throws ClassCastException.
      RelativeLayout emptyContainer = (RelativeLayout) rootView;

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerViewEmptyBinding((RelativeLayout) rootView, emptyImage, emptyContainer,
          emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
