/*
 * Binds a layout whose LinearLayout root holds a content frame, two icons, four LinearLayouts, a
 * search container, an included search header, a CommonTabLayout and two TextViews. inflate
 * creates the view tree from a layout resource and hands its root to bind. bind looks up every
 * child by id in a fixed order and either returns a fully populated binding or throws, naming the
 * first child it could not find. The included header is not kept as a plain view: bind wraps it in
 * a SearchHeaderBinding, so its inner views are reached through searchHeader.
 */
package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.views.tab.CommonTabLayout;

public final class FragmentApprovalCenterBinding implements ViewBinding {
  public final LinearLayout root;
  public final FrameLayout contentFrameLayout;
  public final AppCompatImageView leftIcon;
  public final AppCompatImageView rightIcon;
  public final LinearLayout tabOne;
  public final LinearLayout tabTwo;
  public final LinearLayout tabThree;
  public final LinearLayout tabFour;
  public final RelativeLayout searchContainer;
  /**
   * A nested binding built in bind from the child found under the header's id, so code reaches the
   * header's own views through this object rather than through a View field.
   */
  public final SearchHeaderBinding searchHeader;
  public final CommonTabLayout tabLayout;
  public final TextView titleText;
  public final TextView countText;

  public FragmentApprovalCenterBinding(LinearLayout root, FrameLayout contentFrameLayout,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout tabOne,
      LinearLayout tabTwo, LinearLayout tabThree, LinearLayout tabFour,
      RelativeLayout searchContainer, SearchHeaderBinding searchHeader, CommonTabLayout tabLayout,
      TextView titleText, TextView countText) {
    this.root = root;
    this.contentFrameLayout = contentFrameLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.tabFour = tabFour;
    this.searchContainer = searchContainer;
    this.searchHeader = searchHeader;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.countText = countText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentApprovalCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root itself, which bind casts; passing
    // true would return parent instead, and the cast in bind would then apply to the wrong view.
    View root = inflater.inflate(2131492978, parent, false);
    if (attachToParent) {
      // parent is dereferenced here, so a call with attachToParent true and a null parent fails
      // with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentApprovalCenterBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order and stop at the first null. If both leftIcon and tabLayout are
    // absent, id is left at 2131296606, so only leftIcon is reported and tabLayout is never
    // checked.
    missingId: {
      id = 2131296532;
      FrameLayout contentFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFrameLayout == null) {
        break missingId;
      }

      id = 2131296606;
      AppCompatImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = 2131296607;
      AppCompatImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = 2131296764;
      LinearLayout tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = 2131296729;
      LinearLayout tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = 2131296730;
      LinearLayout tabThree = ViewBindings.findChildViewById(rootView, id);
      if (tabThree == null) {
        break missingId;
      }

      id = 2131296741;
      LinearLayout tabFour = ViewBindings.findChildViewById(rootView, id);
      if (tabFour == null) {
        break missingId;
      }

      id = 2131297068;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = 2131297163;
      View searchHeader = ViewBindings.findChildViewById(rootView, id);
      if (searchHeader == null) {
        break missingId;
      }
      // The header's inner views are resolved by SearchHeaderBinding.bind at this point, so any
      // failure it raises surfaces before tabLayout and the two TextViews are looked up.
      SearchHeaderBinding binding_searchHeader = SearchHeaderBinding.bind(searchHeader);

      id = 2131297228;
      CommonTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297318;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297319;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // Every argument has been checked for null by now; only the unchecked cast of rootView to
      // LinearLayout can still fail.
      return new FragmentApprovalCenterBinding((LinearLayout) rootView, contentFrameLayout, leftIcon,
          rightIcon, tabOne, tabTwo, tabThree, tabFour, searchContainer, binding_searchHeader,
          tabLayout, titleText, countText);
    }
    // getResourceName turns the id of the failed lookup into its resource name for the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
