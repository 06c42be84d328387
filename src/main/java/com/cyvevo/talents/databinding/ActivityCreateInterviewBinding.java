package com.cyvevo.talents.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;
import com.minminaya.widget.GeneralRoundRelativeLayout;

/**
 * Typed, non-null handles to every view with an id in activity_create_interview. An instance is
 * only ever built by bind after all lookups succeed, so callers need no null checks on these
 * fields.
 */
public final class ActivityCreateInterviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final View backView;

  @NonNull
  public final CollapsingToolbarLayout collapsing;

  @NonNull
  public final EditText etTitle;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView imgFifth;

  @NonNull
  public final ImageView imgSixth;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout layoutInterviewer;

  @NonNull
  public final LinearLayout layoutJobNumber;

  @NonNull
  public final LinearLayout layoutFinish;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Refers to the same object as rootView and getRoot(). The layout root carries the id main, so
   * it is taken from the root rather than searched for.
   */
  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final GeneralRoundRelativeLayout rl;

  @NonNull
  public final RelativeLayout rlQiehuan;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvInterviewer;

  @NonNull
  public final TextView tvJobNumber;

  @NonNull
  public final SmallBoldTextView tvLabel1;

  @NonNull
  public final TextView tvLabel2;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvPosition;

  @NonNull
  public final TextView tvPositionTop;

  @NonNull
  public final TextView tvQiehuan;

  @NonNull
  public final TextView tvSelectTime;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final SmallBoldTextView tvTitle;

  @NonNull
  public final TextView tvWenjuan;

  @NonNull
  public final SmallBoldTextView tvWenjuanTab;

  /**
   * Stores the references exactly as passed, with no lookup or check. Use inflate or bind to get
   * an instance tied to a real layout.
   */
  public ActivityCreateInterviewBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull View backView,
      @NonNull CollapsingToolbarLayout collapsing, @NonNull EditText etTitle,
      @NonNull EditText etContent, @NonNull ImageView imgFifth, @NonNull ImageView imgSixth,
      @NonNull ImageView imgBack, @NonNull LinearLayout layoutInterviewer,
      @NonNull LinearLayout layoutJobNumber, @NonNull LinearLayout layoutFinish,
      @NonNull LinearLayout linearLayout, @NonNull CoordinatorLayout main,
      @NonNull GeneralRoundRelativeLayout rl, @NonNull RelativeLayout rlQiehuan,
      @NonNull Toolbar toolbar, @NonNull TextView tvCreate, @NonNull TextView tvInterviewer,
      @NonNull TextView tvJobNumber, @NonNull SmallBoldTextView tvLabel1,
      @NonNull TextView tvLabel2, @NonNull TextView tvNum, @NonNull TextView tvPosition,
      @NonNull TextView tvPositionTop, @NonNull TextView tvQiehuan, @NonNull TextView tvSelectTime,
      @NonNull TextView tvSubmit, @NonNull SmallBoldTextView tvTitle, @NonNull TextView tvWenjuan,
      @NonNull SmallBoldTextView tvWenjuanTab) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.backView = backView;
    this.collapsing = collapsing;
    this.etTitle = etTitle;
    this.etContent = etContent;
    this.imgFifth = imgFifth;
    this.imgSixth = imgSixth;
    this.imgBack = imgBack;
    this.layoutInterviewer = layoutInterviewer;
    this.layoutJobNumber = layoutJobNumber;
    this.layoutFinish = layoutFinish;
    this.linearLayout = linearLayout;
    this.main = main;
    this.rl = rl;
    this.rlQiehuan = rlQiehuan;
    this.toolbar = toolbar;
    this.tvCreate = tvCreate;
    this.tvInterviewer = tvInterviewer;
    this.tvJobNumber = tvJobNumber;
    this.tvLabel1 = tvLabel1;
    this.tvLabel2 = tvLabel2;
    this.tvNum = tvNum;
    this.tvPosition = tvPosition;
    this.tvPositionTop = tvPositionTop;
    this.tvQiehuan = tvQiehuan;
    this.tvSelectTime = tvSelectTime;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.tvWenjuan = tvWenjuan;
    this.tvWenjuanTab = tvWenjuanTab;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so its layout_* attributes have nothing to resolve
   * against. The caller must attach getRoot() itself.
   */
  @NonNull
  public static ActivityCreateInterviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent. With true and null, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityCreateInterviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the parent supplies layout params while inflate still returns
    // the layout's own root. With true, inflate would return parent, and bind would look up and
    // cast the wrong view.
    View root = inflater.inflate(R.layout.activity_create_interview, parent, false);
    if (attachToParent) {
      // The root is added before bind runs. If bind then throws, the root stays attached to
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required view under rootView, in the order written. The first one missing ends
   * the search, and a NullPointerException naming its id is thrown. If more than one view is
   * missing, only the earliest in this order is reported.
   */
  @NonNull
  public static ActivityCreateInterviewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw after it. Only a complete set of
    // views reaches the constructor.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.backView;
      View backView = ViewBindings.findChildViewById(rootView, id);
      if (backView == null) {
        break missingId;
      }

      id = R.id.collapsing;
      CollapsingToolbarLayout collapsing = ViewBindings.findChildViewById(rootView, id);
      if (collapsing == null) {
        break missingId;
      }

      id = R.id.et_title;
      EditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.img_fifth;
      ImageView imgFifth = ViewBindings.findChildViewById(rootView, id);
      if (imgFifth == null) {
        break missingId;
      }

      id = R.id.img_sixth;
      ImageView imgSixth = ViewBindings.findChildViewById(rootView, id);
      if (imgSixth == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.layout_interviewer;
      LinearLayout layoutInterviewer = ViewBindings.findChildViewById(rootView, id);
      if (layoutInterviewer == null) {
        break missingId;
      }

      id = R.id.layout_job_number;
      LinearLayout layoutJobNumber = ViewBindings.findChildViewById(rootView, id);
      if (layoutJobNumber == null) {
        break missingId;
      }

      id = R.id.layout_finish;
      LinearLayout layoutFinish = ViewBindings.findChildViewById(rootView, id);
      if (layoutFinish == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      // findChildViewById searches only below rootView and would never match the root's own id, so
      // the root is cast instead. A root that is not a CoordinatorLayout fails here with
      // ClassCastException.
      CoordinatorLayout main = (CoordinatorLayout) rootView;

      // The field rl is read from the id rl_.
      id = R.id.rl_;
      GeneralRoundRelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
      if (rl == null) {
        break missingId;
      }

      id = R.id.rl_qiehuan;
      RelativeLayout rlQiehuan = ViewBindings.findChildViewById(rootView, id);
      if (rlQiehuan == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_interviewer;
      TextView tvInterviewer = ViewBindings.findChildViewById(rootView, id);
      if (tvInterviewer == null) {
        break missingId;
      }

      id = R.id.tv_job_number;
      TextView tvJobNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvJobNumber == null) {
        break missingId;
      }

      id = R.id.tv_label_1;
      SmallBoldTextView tvLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel1 == null) {
        break missingId;
      }

      id = R.id.tv_label_2;
      TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel2 == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvPosition == null) {
        break missingId;
      }

      id = R.id.tv_position_top;
      TextView tvPositionTop = ViewBindings.findChildViewById(rootView, id);
      if (tvPositionTop == null) {
        break missingId;
      }

      id = R.id.tv_qiehuan;
      TextView tvQiehuan = ViewBindings.findChildViewById(rootView, id);
      if (tvQiehuan == null) {
        break missingId;
      }

      id = R.id.tv_select_time;
      TextView tvSelectTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectTime == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      SmallBoldTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_wenjuan;
      TextView tvWenjuan = ViewBindings.findChildViewById(rootView, id);
      if (tvWenjuan == null) {
        break missingId;
      }

      id = R.id.tv_wenjuan_tab;
      SmallBoldTextView tvWenjuanTab = ViewBindings.findChildViewById(rootView, id);
      if (tvWenjuanTab == null) {
        break missingId;
      }

      // rootView is passed twice, as the binding root and as main.
      return new ActivityCreateInterviewBinding((CoordinatorLayout) rootView, appBar, backView,
          collapsing, etTitle, etContent, imgFifth, imgSixth, imgBack, layoutInterviewer,
          layoutJobNumber, layoutFinish, linearLayout, main, rl, rlQiehuan, toolbar, tvCreate,
          tvInterviewer, tvJobNumber, tvLabel1, tvLabel2, tvNum, tvPosition, tvPositionTop,
          tvQiehuan, tvSelectTime, tvSubmit, tvTitle, tvWenjuan, tvWenjuanTab);
    }
    // id still holds the lookup that failed. getResourceName gives the "package:id/name" form,
    // e.g. the entry ending ":id/tv_submit", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
