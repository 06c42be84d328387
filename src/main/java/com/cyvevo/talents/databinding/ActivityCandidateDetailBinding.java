/*
 * Wraps one inflated layout, rooted at a LinearLayout, with final references to forty-one of its
 * child views, among them layout sections, text views, three dividers, a RecyclerView, an
 * AgentWebView, a TabLayout, a Toolbar and a ViewPager2. Screen code gets a binding through one of
 * the inflate methods, or through bind for a view it already has, and every path ends in bind.
 * bind looks the children up one by one in a fixed order and returns a binding only when all
 * forty-one are found. Otherwise it throws at the first absent id, so that order decides which
 * missing view gets reported.
 */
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

public final class ActivityCandidateDetailBinding implements ViewBinding {
  /**
   * The root of the layout, also returned by getRoot; bind obtains it by casting the view it is
   * given rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatImageView backButton;

  @NonNull
  public final AppCompatImageView ivLock;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final GeneralRoundRelativeLayout avatarContainer;

  @NonNull
  public final LinearLayout educationLayout;

  @NonNull
  public final LinearLayout llDetailContainer;

  @NonNull
  public final LinearLayout projectLayout;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final LinearLayout certificateLayout;

  @NonNull
  public final LinearLayout contactLayout;

  @NonNull
  public final LinearLayout ninthLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final LinearLayout attachmentLayout;

  @NonNull
  public final LinearLayout twelfthLayout;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final AgentWebView webview;

  @NonNull
  public final LinearLayout thirteenthLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * nameText, titleText, sectionTitleText and subtitleText are SmallBoldTextView while the other
   * text fields are plain TextView, so bind needs that class under those four ids.
   */
  @NonNull
  public final SmallBoldTextView nameText;

  @NonNull
  public final TextView genderText;

  @NonNull
  public final TextView ageText;

  @NonNull
  public final SmallBoldTextView titleText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView remarkText;

  @NonNull
  public final SmallBoldTextView sectionTitleText;

  @NonNull
  public final SmallBoldTextView subtitleText;

  /**
   * The three dividers are held as plain View, so any view type under their ids satisfies bind.
   */
  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  @NonNull
  public final View thirdDivider;

  @NonNull
  public final ViewPager2 pager;

  public ActivityCandidateDetailBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull AppCompatImageView backButton,
      @NonNull AppCompatImageView ivLock, @NonNull LinearLayout headerLayout,
      @NonNull LinearLayout secondLayout, @NonNull GeneralRoundRelativeLayout avatarContainer,
      @NonNull LinearLayout educationLayout, @NonNull LinearLayout llDetailContainer,
      @NonNull LinearLayout projectLayout, @NonNull LinearLayout sixthLayout,
      @NonNull LinearLayout certificateLayout, @NonNull LinearLayout contactLayout,
      @NonNull LinearLayout ninthLayout, @NonNull LinearLayout remarkLayout,
      @NonNull LinearLayout attachmentLayout, @NonNull LinearLayout twelfthLayout,
      @NonNull RecyclerView recordList, @NonNull AgentWebView webview,
      @NonNull LinearLayout thirteenthLayout, @NonNull RelativeLayout footerLayout,
      @NonNull NestedScrollView scrollview, @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull SmallBoldTextView nameText, @NonNull TextView genderText,
      @NonNull TextView ageText, @NonNull SmallBoldTextView titleText,
      @NonNull TextView thirdText, @NonNull TextView fourthText, @NonNull TextView fifthText,
      @NonNull TextView sixthText, @NonNull TextView statusText, @NonNull TextView eighthText,
      @NonNull TextView dateText, @NonNull TextView remarkText,
      @NonNull SmallBoldTextView sectionTitleText, @NonNull SmallBoldTextView subtitleText,
      @NonNull View firstDivider, @NonNull View secondDivider, @NonNull View thirdDivider,
      @NonNull ViewPager2 pager) {
    // Plain reference copies; the binding does not detach these views, so they stay part of the
    // hierarchy under rootView.
    this.rootView = rootView;
    this.appBar = appBar;
    this.backButton = backButton;
    this.ivLock = ivLock;
    this.headerLayout = headerLayout;
    this.secondLayout = secondLayout;
    this.avatarContainer = avatarContainer;
    this.educationLayout = educationLayout;
    this.llDetailContainer = llDetailContainer;
    this.projectLayout = projectLayout;
    this.sixthLayout = sixthLayout;
    this.certificateLayout = certificateLayout;
    this.contactLayout = contactLayout;
    this.ninthLayout = ninthLayout;
    this.remarkLayout = remarkLayout;
    this.attachmentLayout = attachmentLayout;
    this.twelfthLayout = twelfthLayout;
    this.recordList = recordList;
    this.webview = webview;
    this.thirteenthLayout = thirteenthLayout;
    this.footerLayout = footerLayout;
    this.scrollview = scrollview;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.nameText = nameText;
    this.genderText = genderText;
    this.ageText = ageText;
    this.titleText = titleText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.statusText = statusText;
    this.eighthText = eighthText;
    this.dateText = dateText;
    this.remarkText = remarkText;
    this.sectionTitleText = sectionTitleText;
    this.subtitleText = subtitleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
    this.thirdDivider = thirdDivider;
    this.pager = pager;
  }

  /**
   * Returns the same LinearLayout on every call, narrowing the return type of ViewBinding.getRoot
   * so callers can use it as a LinearLayout without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCandidateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root gets no layout parameters
    // derived from a parent and is left for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCandidateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is passed only so the inflater can build layout parameters for the
    // root; attaching happens by hand on the next lines.
    View root = inflater.inflate(2131492893, parent, false);
    // attachToParent set to true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding are kept apart so the same lookups in bind serve both a freshly
    // inflated view and one obtained elsewhere.
    return bind(root);
  }

  @NonNull
  public static ActivityCandidateDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the exception can name the missing view.
    int id;
    // The label and the String declared after the block share the name missingId; Java keeps
    // labels and variables in separate namespaces, so both compile.
    missingId: {
      // The order of these lookups, not the order of the ids, decides which view is reported when
      // several are absent, since only the first failure is ever reached.
      id = 2131296359;
      // findChildViewById is generic in its return type, so the cast to AppBarLayout happens at
      // this assignment and a view of another type under this id throws ClassCastException instead
      // of taking the missing-view path. The search runs through the children of rootView, so the
      // root itself is never matched.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131296602;
      AppCompatImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = 2131296650;
      AppCompatImageView ivLock = ViewBindings.findChildViewById(rootView, id);
      if (ivLock == null) {
        break missingId;
      }

      id = 2131296755;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296718;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = 2131296761;
      GeneralRoundRelativeLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = 2131296725;
      LinearLayout educationLayout = ViewBindings.findChildViewById(rootView, id);
      if (educationLayout == null) {
        break missingId;
      }

      id = 2131296770;
      LinearLayout llDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (llDetailContainer == null) {
        break missingId;
      }

      id = 2131296775;
      LinearLayout projectLayout = ViewBindings.findChildViewById(rootView, id);
      if (projectLayout == null) {
        break missingId;
      }

      id = 2131296731;
      LinearLayout sixthLayout = ViewBindings.findChildViewById(rootView, id);
      if (sixthLayout == null) {
        break missingId;
      }

      id = 2131296788;
      LinearLayout certificateLayout = ViewBindings.findChildViewById(rootView, id);
      if (certificateLayout == null) {
        break missingId;
      }

      id = 2131296792;
      LinearLayout contactLayout = ViewBindings.findChildViewById(rootView, id);
      if (contactLayout == null) {
        break missingId;
      }

      id = 2131296735;
      LinearLayout ninthLayout = ViewBindings.findChildViewById(rootView, id);
      if (ninthLayout == null) {
        break missingId;
      }

      id = 2131296804;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = 2131296828;
      LinearLayout attachmentLayout = ViewBindings.findChildViewById(rootView, id);
      if (attachmentLayout == null) {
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
      // A view under this id that is not an AgentWebView fails the cast at this assignment with
      // ClassCastException before the null check is reached.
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
      RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // R.id.scrollView is used by name here while the other lookups use numeric ids; both are
      // plain int resource ids, so the lookup works the same way.
      id = R.id.scrollView;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = 2131297228;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = 2131297273;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = 2131297304;
      SmallBoldTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = 2131297373;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }

      id = 2131297376;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }

      id = 2131297309;
      SmallBoldTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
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
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = 2131297317;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = 2131297433;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = 2131297496;
      TextView remarkText = ViewBindings.findChildViewById(rootView, id);
      if (remarkText == null) {
        break missingId;
      }

      id = 2131297544;
      SmallBoldTextView sectionTitleText = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleText == null) {
        break missingId;
      }

      id = 2131297349;
      SmallBoldTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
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
      // pager is the last lookup, so a layout missing only the ViewPager2 still runs all forty
      // other searches before failing.
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the cast throws ClassCastException if the view
      // given to bind is not a LinearLayout.
      return new ActivityCandidateDetailBinding((LinearLayout) rootView, appBar, backButton,
          ivLock, headerLayout, secondLayout, avatarContainer, educationLayout, llDetailContainer,
          projectLayout, sixthLayout, certificateLayout, contactLayout, ninthLayout, remarkLayout,
          attachmentLayout, twelfthLayout, recordList, webview, thirteenthLayout, footerLayout,
          scrollview, tabLayout, toolbar, nameText, genderText, ageText, titleText, thirdText,
          fourthText, fifthText, sixthText, statusText, eighthText, dateText, remarkText,
          sectionTitleText, subtitleText, firstDivider, secondDivider, thirdDivider, pager);
    }
    // id still holds the id of the lookup that broke out, because each break exits before the next
    // assignment; getResourceName turns it into a package-qualified resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers are not forced to catch it and a layout that
    // does not match surfaces as a crash at bind time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
