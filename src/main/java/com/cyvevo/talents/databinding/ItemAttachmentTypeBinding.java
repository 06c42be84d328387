/*
 * Binds the item_attachment_type layout: an icon, a content LinearLayout and a label text under a
 * LinearLayout root. inflate builds the tree unattached, optionally adds it to the parent, and
 * calls bind. bind resolves the three children in that order and throws a NullPointerException
 * naming the first missing id.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;

public final class ItemAttachmentTypeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as ImageView, so the view under icon_image must be an ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LinearLayout layoutContent;

  @NonNull
  public final TextView labelText;

  public ItemAttachmentTypeBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout layoutContent, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.layoutContent = layoutContent;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAttachmentTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand keeps root as the layout's own view; with attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.item_attachment_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAttachmentTypeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id left in `id`.
    int id;
    missingId: {
      // icon_image is checked first, so a layout lacking both it and label_text reports
      // icon_image.
      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root type throws ClassCastException.
      return new ItemAttachmentTypeBinding((LinearLayout) rootView, iconImage, layoutContent,
          labelText);
    }
    // Example: a layout without label_text passes two lookups and fails here, naming label_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
