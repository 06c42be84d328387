/*
 * Binds the fragment_home layout: a LinearLayout root holding 36 required children. These are
 * headers, hints, two arrow images, twelve LinearLayout cells and a run of text views. inflate
 * creates the tree and passes its root to bind, which checks the children one by one in
 * declaration order. Any absent id stops the walk, and the resulting exception names only that id.
 * The resulting object only stores references. Callers read the public final fields directly and
 * use getRoot for the root.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvevo.talents.R;
import com.jalvonor.common_lib.widget.SmallBoldTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvHeader;

  @NonNull
  public final ImageView ivJwyjArrow;

  /**
   * This arrow is declared as AppCompatImageView, while ivJwyjArrow is a plain ImageView. The
   * declared type sets the cast in bind, so a layout widget not assignable to it fails with a
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final AppCompatImageView ivRlbdArrow;

  @NonNull
  public final TextView tvHeaderHint;

  /**
   * The twelve cell fields from here down are all LinearLayout. The compiler therefore cannot
   * catch two of them passed in the wrong position to the constructor.
   */
  @NonNull
  public final LinearLayout cellJwyj;

  @NonNull
  public final LinearLayout cellLeang;

  @NonNull
  public final LinearLayout cellAnquanpeixun;

  @NonNull
  public final LinearLayout cellRlbd;

  @NonNull
  public final LinearLayout cellDtjhgl;

  @NonNull
  public final LinearLayout cellQgzpgl;

  @NonNull
  public final TextView tvSectionTitle;

  @NonNull
  public final TextView tvSectionHint;

  @NonNull
  public final LinearLayout cellDtkhgl;

  @NonNull
  public final LinearLayout cellXsxxgl;

  @NonNull
  public final LinearLayout cellZpjsgl;

  @NonNull
  public final LinearLayout cellDtkqgl;

  /**
   * Bound from its own id, cell_dtkhgl1, separate from cell_dtkhgl. Both must exist in the layout
   * for bind to succeed.
   */
  @NonNull
  public final LinearLayout cellDtkhgl1;

  @NonNull
  public final LinearLayout cellDtkq;

  @NonNull
  public final TextView tvGywm1;

  /**
   * Four text fields use SmallBoldTextView from common_lib: tvGywm2, tvRlbd8, tvRlbd11 and
   * tvRlbd14. The rest are plain TextView, and changing a widget class in the layout means
   * changing the matching field type here.
   */
  @NonNull
  public final SmallBoldTextView tvGywm2;

  @NonNull
  public final TextView tvRlbd1;

  @NonNull
  public final TextView tvRlbd2;

  @NonNull
  public final TextView tvRlbd3;

  @NonNull
  public final TextView tvRlbd4;

  @NonNull
  public final TextView tvRlbd5;

  @NonNull
  public final TextView tvRlbd6;

  @NonNull
  public final TextView tvRlbd7;

  @NonNull
  public final SmallBoldTextView tvRlbd8;

  @NonNull
  public final TextView tvRlbd9;

  @NonNull
  public final TextView tvRlbd10;

  @NonNull
  public final SmallBoldTextView tvRlbd11;

  @NonNull
  public final TextView tvRlbd12;

  @NonNull
  public final TextView tvRlbd13;

  @NonNull
  public final SmallBoldTextView tvRlbd14;

  @NonNull
  public final TextView tvRlbd15;

  @NonNull
  public final TextView tvRlbd16;

  public FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull TextView tvHeader,
      @NonNull ImageView ivJwyjArrow, @NonNull AppCompatImageView ivRlbdArrow,
      @NonNull TextView tvHeaderHint, @NonNull LinearLayout cellJwyj,
      @NonNull LinearLayout cellLeang, @NonNull LinearLayout cellAnquanpeixun,
      @NonNull LinearLayout cellRlbd, @NonNull LinearLayout cellDtjhgl,
      @NonNull LinearLayout cellQgzpgl, @NonNull TextView tvSectionTitle,
      @NonNull TextView tvSectionHint, @NonNull LinearLayout cellDtkhgl,
      @NonNull LinearLayout cellXsxxgl, @NonNull LinearLayout cellZpjsgl,
      @NonNull LinearLayout cellDtkqgl, @NonNull LinearLayout cellDtkhgl1,
      @NonNull LinearLayout cellDtkq, @NonNull TextView tvGywm1,
      @NonNull SmallBoldTextView tvGywm2, @NonNull TextView tvRlbd1, @NonNull TextView tvRlbd2,
      @NonNull TextView tvRlbd3, @NonNull TextView tvRlbd4, @NonNull TextView tvRlbd5,
      @NonNull TextView tvRlbd6, @NonNull TextView tvRlbd7, @NonNull SmallBoldTextView tvRlbd8,
      @NonNull TextView tvRlbd9, @NonNull TextView tvRlbd10, @NonNull SmallBoldTextView tvRlbd11,
      @NonNull TextView tvRlbd12, @NonNull TextView tvRlbd13, @NonNull SmallBoldTextView tvRlbd14,
      @NonNull TextView tvRlbd15, @NonNull TextView tvRlbd16) {
    this.rootView = rootView;
    this.tvHeader = tvHeader;
    this.ivJwyjArrow = ivJwyjArrow;
    this.ivRlbdArrow = ivRlbdArrow;
    this.tvHeaderHint = tvHeaderHint;
    this.cellJwyj = cellJwyj;
    this.cellLeang = cellLeang;
    this.cellAnquanpeixun = cellAnquanpeixun;
    this.cellRlbd = cellRlbd;
    this.cellDtjhgl = cellDtjhgl;
    this.cellQgzpgl = cellQgzpgl;
    this.tvSectionTitle = tvSectionTitle;
    this.tvSectionHint = tvSectionHint;
    this.cellDtkhgl = cellDtkhgl;
    this.cellXsxxgl = cellXsxxgl;
    this.cellZpjsgl = cellZpjsgl;
    this.cellDtkqgl = cellDtkqgl;
    this.cellDtkhgl1 = cellDtkhgl1;
    this.cellDtkq = cellDtkq;
    this.tvGywm1 = tvGywm1;
    this.tvGywm2 = tvGywm2;
    this.tvRlbd1 = tvRlbd1;
    this.tvRlbd2 = tvRlbd2;
    this.tvRlbd3 = tvRlbd3;
    this.tvRlbd4 = tvRlbd4;
    this.tvRlbd5 = tvRlbd5;
    this.tvRlbd6 = tvRlbd6;
    this.tvRlbd7 = tvRlbd7;
    this.tvRlbd8 = tvRlbd8;
    this.tvRlbd9 = tvRlbd9;
    this.tvRlbd10 = tvRlbd10;
    this.tvRlbd11 = tvRlbd11;
    this.tvRlbd12 = tvRlbd12;
    this.tvRlbd13 = tvRlbd13;
    this.tvRlbd14 = tvRlbd14;
    this.tvRlbd15 = tvRlbd15;
    this.tvRlbd16 = tvRlbd16;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here, so the parent serves only for layout params. Attaching
    // is done by hand below.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Every break inside this block lands on the throw after it, with id holding the last id
    // tried.
    missingId: {
      // Each lookup searches the children of rootView. Lookups run in this order, and the first
      // failure stops the walk, so later missing ids go unreported until it is fixed. For example,
      // if cell_rlbd is absent, seven lookups succeed and the eighth reports cell_rlbd.
      id = R.id.tv_header;
      TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvHeader == null) {
        break missingId;
      }

      id = R.id.iv_jwyj_arrow;
      ImageView ivJwyjArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivJwyjArrow == null) {
        break missingId;
      }

      id = R.id.iv_rlbd_arrow;
      // findChildViewById is generic, so its result is cast to the local's declared type, here
      // AppCompatImageView.
      AppCompatImageView ivRlbdArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRlbdArrow == null) {
        break missingId;
      }

      id = R.id.tv_header_hint;
      TextView tvHeaderHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderHint == null) {
        break missingId;
      }

      id = R.id.cell_jwyj;
      LinearLayout cellJwyj = ViewBindings.findChildViewById(rootView, id);
      if (cellJwyj == null) {
        break missingId;
      }

      id = R.id.cell_leang;
      LinearLayout cellLeang = ViewBindings.findChildViewById(rootView, id);
      if (cellLeang == null) {
        break missingId;
      }

      id = R.id.cell_anquanpeixun;
      LinearLayout cellAnquanpeixun = ViewBindings.findChildViewById(rootView, id);
      if (cellAnquanpeixun == null) {
        break missingId;
      }

      id = R.id.cell_rlbd;
      LinearLayout cellRlbd = ViewBindings.findChildViewById(rootView, id);
      if (cellRlbd == null) {
        break missingId;
      }

      id = R.id.cell_dtjhgl;
      LinearLayout cellDtjhgl = ViewBindings.findChildViewById(rootView, id);
      if (cellDtjhgl == null) {
        break missingId;
      }

      id = R.id.cell_qgzpgl;
      LinearLayout cellQgzpgl = ViewBindings.findChildViewById(rootView, id);
      if (cellQgzpgl == null) {
        break missingId;
      }

      // The section title and hint sit between the first six cells and the last six in lookup
      // order.
      id = R.id.tv_section_title;
      TextView tvSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionTitle == null) {
        break missingId;
      }

      id = R.id.tv_section_hint;
      TextView tvSectionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSectionHint == null) {
        break missingId;
      }

      id = R.id.cell_dtkhgl;
      LinearLayout cellDtkhgl = ViewBindings.findChildViewById(rootView, id);
      if (cellDtkhgl == null) {
        break missingId;
      }

      id = R.id.cell_xsxxgl;
      LinearLayout cellXsxxgl = ViewBindings.findChildViewById(rootView, id);
      if (cellXsxxgl == null) {
        break missingId;
      }

      id = R.id.cell_zpjsgl;
      LinearLayout cellZpjsgl = ViewBindings.findChildViewById(rootView, id);
      if (cellZpjsgl == null) {
        break missingId;
      }

      id = R.id.cell_dtkqgl;
      LinearLayout cellDtkqgl = ViewBindings.findChildViewById(rootView, id);
      if (cellDtkqgl == null) {
        break missingId;
      }

      // This id differs from cell_dtkhgl only by its trailing 1, so a typo between the two still
      // compiles and binds the other view.
      id = R.id.cell_dtkhgl1;
      LinearLayout cellDtkhgl1 = ViewBindings.findChildViewById(rootView, id);
      if (cellDtkhgl1 == null) {
        break missingId;
      }

      id = R.id.cell_dtkq;
      LinearLayout cellDtkq = ViewBindings.findChildViewById(rootView, id);
      if (cellDtkq == null) {
        break missingId;
      }

      // The two tv_gywm views come right before the sixteen tv_rlbd views, which follow in numeric
      // order 1 to 16.
      id = R.id.tv_gywm_1;
      TextView tvGywm1 = ViewBindings.findChildViewById(rootView, id);
      if (tvGywm1 == null) {
        break missingId;
      }

      id = R.id.tv_gywm_2;
      SmallBoldTextView tvGywm2 = ViewBindings.findChildViewById(rootView, id);
      if (tvGywm2 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_1;
      TextView tvRlbd1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd1 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_2;
      TextView tvRlbd2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd2 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_3;
      TextView tvRlbd3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd3 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_4;
      TextView tvRlbd4 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd4 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_5;
      TextView tvRlbd5 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd5 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_6;
      TextView tvRlbd6 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd6 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_7;
      TextView tvRlbd7 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd7 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_8;
      // One of the four SmallBoldTextView lookups. Its cast differs from the TextView lookups
      // around it.
      SmallBoldTextView tvRlbd8 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd8 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_9;
      TextView tvRlbd9 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd9 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_10;
      TextView tvRlbd10 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd10 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_11;
      SmallBoldTextView tvRlbd11 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd11 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_12;
      TextView tvRlbd12 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd12 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_13;
      TextView tvRlbd13 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd13 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_14;
      SmallBoldTextView tvRlbd14 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd14 == null) {
        break missingId;
      }

      id = R.id.tv_rlbd_15;
      TextView tvRlbd15 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd15 == null) {
        break missingId;
      }

      // This is the last of the 36 lookups. Reaching the return below means every child was found.
      id = R.id.tv_rlbd_16;
      TextView tvRlbd16 = ViewBindings.findChildViewById(rootView, id);
      if (tvRlbd16 == null) {
        break missingId;
      }

      // Arguments are positional and must follow the constructor order exactly. The rootView cast
      // requires the layout root to be a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, tvHeader, ivJwyjArrow,
          ivRlbdArrow, tvHeaderHint, cellJwyj, cellLeang, cellAnquanpeixun, cellRlbd, cellDtjhgl,
          cellQgzpgl, tvSectionTitle, tvSectionHint, cellDtkhgl, cellXsxxgl, cellZpjsgl,
          cellDtkqgl, cellDtkhgl1, cellDtkq, tvGywm1, tvGywm2, tvRlbd1, tvRlbd2, tvRlbd3, tvRlbd4,
          tvRlbd5, tvRlbd6, tvRlbd7, tvRlbd8, tvRlbd9, tvRlbd10, tvRlbd11, tvRlbd12, tvRlbd13,
          tvRlbd14, tvRlbd15, tvRlbd16);
    }
    // Gives a message such as "com.cyvevo.talents:id/tv_rlbd_7" for the first view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Because it is thrown from bind, inflate propagates it too and never hands back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
