/*
 * Binds the fragment_mine layout, a RelativeLayout root with nine required children, to final
 * fields. Those children include a SmartRefreshLayout, a RecyclerView and custom circle and round
 * views. inflate builds the tree detached, optionally adds it to parent and always finishes
 * through bind. bind checks each child in a fixed, ascending id order and either returns a binding
 * whose fields are all set or throws, so a binding obtained from bind never holds a null view.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.cyvevo.talents.views.CircleImageView;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * The same view that bind received, cast to RelativeLayout; getRoot returns it.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeLayout1;

  @NonNull
  public final RelativeLayout relativeLayout2;

  @NonNull
  public final GeneralRoundRelativeLayout roundLayout;

  @NonNull
  public final SmallBoldTextView textView;

  public FragmentMineBinding(@NonNull RelativeLayout root, @NonNull CircleImageView avatarImage,
      @NonNull AppCompatImageView imageView, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relativeLayout1, @NonNull RelativeLayout relativeLayout2,
      @NonNull GeneralRoundRelativeLayout roundLayout, @NonNull SmallBoldTextView textView) {
    this.root = root;
    this.avatarImage = avatarImage;
    this.imageView = imageView;
    this.linearLayout = linearLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.relativeLayout1 = relativeLayout1;
    this.relativeLayout2 = relativeLayout2;
    this.roundLayout = roundLayout;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params. Attaching is done by hand
    // below, so root, not parent, is what reaches bind. parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each failed lookup breaks out of this block with id still set to that view's number, so the
    // code after the block runs only on failure. Lookups stop at the first missing view. For
    // example, if avatarImage is found but imageView is not, the message is built from 2131296616
    // and the remaining seven views are never checked.
    missingId: {
      id = 2131296608;
      // findChildViewById searches the children of rootView, so the root's own id never satisfies
      // a lookup. A match of the wrong type fails at this assignment with ClassCastException.
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131296616;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131296711;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = 2131296866;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131296868;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = 2131297052;
      RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout1 == null) {
        break missingId;
      }

      id = 2131297053;
      RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout2 == null) {
        break missingId;
      }

      id = 2131297056;
      GeneralRoundRelativeLayout roundLayout = ViewBindings.findChildViewById(rootView, id);
      if (roundLayout == null) {
        break missingId;
      }

      id = 2131297329;
      SmallBoldTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reaching this return means all nine lookups succeeded. The root cast throws
      // ClassCastException for any root that is not a RelativeLayout.
      return new FragmentMineBinding((RelativeLayout) rootView, avatarImage, imageView,
          linearLayout, recyclerView, refreshLayout, relativeLayout1, relativeLayout2, roundLayout,
          textView);
    }
    // getResourceName turns id into its package:type/entry name for the message. It throws
    // Resources.NotFoundException instead if the id is unknown to the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
