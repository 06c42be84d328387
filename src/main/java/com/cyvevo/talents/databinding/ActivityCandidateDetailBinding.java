package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvevo.talents.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.just.agentweb.AgentWebView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

/**
 * Binding for the candidate detail layout. Every child field is required, and a binding only
 * exists once all of them were found.
 */
public final class ActivityCandidateDetailBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot and cast to LinearLayout in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final GeneralRoundRelativeLayout actionLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final LinearLayout eighthLayout;

  @NonNull
  public final LinearLayout ninthLayout;

  @NonNull
  public final LinearLayout tenthLayout;

  @NonNull
  public final LinearLayout eleventhLayout;

  @NonNull
  public final LinearLayout twelfthLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final AgentWebView webview;

  @NonNull
  public final LinearLayout thirteenthLayout;

  @NonNull
  public final RelativeLayout bottomBar;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SmallBoldTextView firstTitle;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final SmallBoldTextView secondTitle;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final SmallBoldTextView thirdTitle;

  @NonNull
  public final SmallBoldTextView fourthTitle;

  /**
   * The dividers are typed as plain View, so any view class placed under those ids binds without a
   * cast failure.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ViewPager2 detailVp;

  /**
   * Arguments are positional and many share a type: thirteen LinearLayouts, ten TextViews, four
   * SmallBoldTextViews, three Views. Swapping two of the same type still compiles and silently
   * binds the wrong view, so the order must match the fields.
   */
  public ActivityCandidateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appbar, @NonNull AppCompatImageView firstImage,
      @NonNull AppCompatImageView secondImage, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull GeneralRoundRelativeLayout actionLayout,
      @NonNull LinearLayout thirdLayout, @NonNull LinearLayout fourthLayout,
      @NonNull LinearLayout fifthLayout, @NonNull LinearLayout sixthLayout,
      @NonNull LinearLayout seventhLayout, @NonNull LinearLayout eighthLayout,
      @NonNull LinearLayout ninthLayout, @NonNull LinearLayout tenthLayout,
      @NonNull LinearLayout eleventhLayout, @NonNull LinearLayout twelfthLayout,
      @NonNull RecyclerView recordList, @NonNull AgentWebView webview,
      @NonNull LinearLayout thirteenthLayout, @NonNull RelativeLayout bottomBar,
      @NonNull NestedScrollView scrollview, @NonNull TabLayout tabs, @NonNull Toolbar toolbar,
      @NonNull SmallBoldTextView firstTitle, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull SmallBoldTextView secondTitle,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull TextView seventhText, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull TextView tenthText,
      @NonNull SmallBoldTextView thirdTitle, @NonNull SmallBoldTextView fourthTitle,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull ViewPager2 detailVp) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.actionLayout = actionLayout;
    this.thirdLayout = thirdLayout;
    this.fourthLayout = fourthLayout;
    this.fifthLayout = fifthLayout;
    this.sixthLayout = sixthLayout;
    this.seventhLayout = seventhLayout;
    this.eighthLayout = eighthLayout;
    this.ninthLayout = ninthLayout;
    this.tenthLayout = tenthLayout;
    this.eleventhLayout = eleventhLayout;
    this.twelfthLayout = twelfthLayout;
    this.recordList = recordList;
    this.webview = webview;
    this.thirteenthLayout = thirteenthLayout;
    this.bottomBar = bottomBar;
    this.scrollview = scrollview;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.firstTitle = firstTitle;
    this.firstText = firstText;
    this.secondText = secondText;
    this.secondTitle = secondTitle;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tenthText = tenthText;
    this.thirdTitle = thirdTitle;
    this.fourthTitle = fourthTitle;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.detailVp = detailVp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object every call, and it is the view whose descendants the other fields
    // point into.
    return rootView;
  }

  @NonNull
  public static ActivityCandidateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCandidateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand below, so the inflater returns the root view rather than
    // the parent.
    View root = inflater.inflate(2131492893, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCandidateDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    missingId: {
      // Lookups run strictly in this order and stop at the first view not found. With several
      // views missing, only the earliest here is reported, and fixing it can surface the next one.
      id = 2131296359;
      // findChildViewById is generic, so the result is cast to the declared type on assignment. A
      // view of another class under this id throws ClassCastException rather than reaching the
      // missing-view path.
      AppBarLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = 2131296602;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = 2131296650;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = 2131296755;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = 2131296718;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131296761;
      GeneralRoundRelativeLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = 2131296725;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = 2131296770;
      LinearLayout fourthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fourthLayout == null) {
        break missingId;
      }

      id = 2131296775;
      LinearLayout fifthLayout = ViewBindings.findChildViewById(rootView, id);
      if (fifthLayout == null) {
        break missingId;
      }

      id = 2131296731;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = 2131296788;
      LinearLayout seventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (seventhLayout == null) {
        break missingId;
      }

      id = 2131296792;
      LinearLayout eighthLayout = ViewBindings.findChildViewById(rootView, id);
      if (eighthLayout == null) {
        break missingId;
      }

      id = 2131296735;
      LinearLayout ninthLayout = ViewBindings.findChildViewById(rootView, id);
      if (ninthLayout == null) {
        break missingId;
      }

      id = 2131296804;
      LinearLayout tenthLayout = ViewBindings.findChildViewById(rootView, id);
      if (tenthLayout == null) {
        break missingId;
      }

      id = 2131296828;
      LinearLayout eleventhLayout = ViewBindings.findChildViewById(rootView, id);
      if (eleventhLayout == null) {
        break missingId;
      }

      id = 2131296838;
      LinearLayout twelfthLayout = ViewBindings.findChildViewById(rootView, id);
      if (twelfthLayout == null) {
        break missingId;
      }

      id = 2131296866;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = 2131296872;
      AgentWebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = 2131297068;
      LinearLayout thirteenthLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirteenthLayout == null) {
        break missingId;
      }

      id = 2131297070;
      RelativeLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      // Unlike its neighbours, this id comes from a resource constant, but it is checked the same
      // way. A view under it that is not a NestedScrollView fails with ClassCastException.
      id = R.id.scrollView;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = 2131297228;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = 2131297273;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297304;
      SmallBoldTextView firstTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstTitle == null) {
        break missingId;
      }

      id = 2131297373;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297376;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297309;
      SmallBoldTextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      id = 2131297402;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131297403;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = 2131297404;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = 2131297405;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = 2131297409;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = 2131297317;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131297433;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      id = 2131297496;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      id = 2131297544;
      SmallBoldTextView thirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (thirdTitle == null) {
        break missingId;
      }

      id = 2131297349;
      SmallBoldTextView fourthTitle = ViewBindings.findChildViewById(rootView, id);
      if (fourthTitle == null) {
        break missingId;
      }

      id = 2131297608;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = 2131297609;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      id = 2131297610;
      View thirdDivider = ViewBindings.findChildViewById(rootView, id);
      if (thirdDivider == null) {
        break missingId;
      }

      id = 2131297605;
      ViewPager2 detailVp = ViewBindings.findChildViewById(rootView, id);
      if (detailVp == null) {
        break missingId;
      }

      // Every lookup above succeeded by this point. The root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new ActivityCandidateDetailBinding((LinearLayout) rootView, appbar, firstImage,
          secondImage, firstLayout, secondLayout, actionLayout, thirdLayout, fourthLayout,
          fifthLayout, sixthLayout, seventhLayout, eighthLayout, ninthLayout, tenthLayout,
          eleventhLayout, twelfthLayout, recordList, webview, thirteenthLayout, bottomBar,
          scrollview, tabs, toolbar, firstTitle, firstText, secondText, secondTitle, thirdText,
          fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tenthText,
          thirdTitle, fourthTitle, firstDivider, secondDivider, thirdDivider, detailVp);
    }
    // getResourceName returns the full "package:type/entry" name, so the message identifies the
    // first view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
