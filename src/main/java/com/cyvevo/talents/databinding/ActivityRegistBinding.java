/*
 * Inflates the registration layout and keeps direct references to its nine required child views,
 * so callers need no repeated lookups. Both inflate overloads end in bind, which finds each view
 * by id and fails at once when one is missing; the constructor only stores the results. getRoot
 * hands back the RelativeLayout root for setContentView or attaching.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.edittext.CleanPhoneNoEditText;

/**
 * Binding for R.layout.activity_regist; field names are the ones RegistActivity reads: b agree box,
 * c password, d account, e back, g eye toggle, j submit, l agreement text, n register link, o send code.
 */
public final class ActivityRegistBinding implements ViewBinding {
  /**
   * Root of the inflated layout; bind casts the given view to RelativeLayout, so a root of another
   * type throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CheckBox b;

  @NonNull
  public final CleanPhoneNoEditText c;

  @NonNull
  public final CleanPhoneNoEditText d;

  @NonNull
  public final View e;

  @NonNull
  public final ImageView g;

  @NonNull
  public final View j;

  @NonNull
  public final TextView l;

  @NonNull
  public final View n;

  @NonNull
  public final TextView o;

  public ActivityRegistBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox b,
      @NonNull CleanPhoneNoEditText c, @NonNull CleanPhoneNoEditText d, @NonNull View e,
      @NonNull ImageView g, @NonNull View j, @NonNull TextView l, @NonNull View n,
      @NonNull TextView o) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
    this.e = e;
    this.g = g;
    this.j = j;
    this.l = l;
    this.n = n;
    this.o = o;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no container to produce layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that parent only supplies layout params; attaching, when asked
    // for, is done through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_regist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegistBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup break to one error path; id is set before each
    // lookup so that afterwards it names the view that was missing.
    missingId: {
      id = R.id.cb_regist_agree;
      // findChildViewById searches the descendants of rootView; lookups run in field order, so
      // only the first missing view is reported.
      CheckBox b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.edit_regist_password;
      CleanPhoneNoEditText c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.edit_regist_account;
      CleanPhoneNoEditText d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      id = R.id.iv_regist_back;
      View e = ViewBindings.findChildViewById(rootView, id);
      if (e == null) {
        break missingId;
      }

      id = R.id.iv_regist_eye;
      ImageView g = ViewBindings.findChildViewById(rootView, id);
      if (g == null) {
        break missingId;
      }

      id = R.id.rl_regist_submit;
      View j = ViewBindings.findChildViewById(rootView, id);
      if (j == null) {
        break missingId;
      }

      id = R.id.tv_regist_agreement;
      TextView l = ViewBindings.findChildViewById(rootView, id);
      if (l == null) {
        break missingId;
      }

      id = R.id.tv_regist_link;
      View n = ViewBindings.findChildViewById(rootView, id);
      if (n == null) {
        break missingId;
      }

      id = R.id.tv_regist_send_code;
      TextView o = ViewBindings.findChildViewById(rootView, id);
      if (o == null) {
        break missingId;
      }

      // Reached only when all nine views were found.
      return new ActivityRegistBinding((RelativeLayout) rootView, b, c, d, e, g, j, l, n, o);
    }
    // Turns the id into its full resource name, such as com.cyvevo.talents:id/tv_regist_link, for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
