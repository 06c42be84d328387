/*
 * Binds the four views of activity_feed_back under a LinearLayout root: a text field, a rounded
 * container, a label and a submit text. inflate creates the tree and hands it to bind. bind looks
 * up et_content, rl_, tv_label_1 and tv_submit in that order and throws on the first one missing.
 * The constructor only stores what bind found.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

public final class ActivityFeedBackBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etContent;

  /**
   * Filled from id rl_, the same id the create-interview binding maps to roundLayout. Each binding
   * looks it up in its own tree.
   */
  @NonNull
  public final GeneralRoundRelativeLayout rl;

  @NonNull
  public final SmallBoldTextView tvLabel1;

  @NonNull
  public final TextView tvSubmit;

  public ActivityFeedBackBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent,
      @NonNull GeneralRoundRelativeLayout rl, @NonNull SmallBoldTextView tvLabel1,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.rl = rl;
    this.tvLabel1 = tvLabel1;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. Attaching, if asked, happens on the next line
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_feed_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * On a miss, break leaves the block with id still naming that view, so the message reports the
   * first of the four that is absent.
   */
  @NonNull
  public static ActivityFeedBackBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.rl_;
      GeneralRoundRelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      SmallBoldTextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all four views were found. The cast makes a root of another type fail
      // with ClassCastException.
      return new ActivityFeedBackBinding((LinearLayout) rootView, etContent, rl, tvLabel1,
          tvSubmit);
    }
    // Builds the message from the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
