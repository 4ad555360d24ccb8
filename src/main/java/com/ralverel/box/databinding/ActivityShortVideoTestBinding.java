/*
 * Holds the six views of activity_short_video_test under its CoordinatorLayout root: collapsing
 * toolbar, extended floating button, list, text field with its layout, and toolbar. inflate builds
 * the tree with no parent and hands it to bind, which looks each view up by id below the root.
 * BaseActivity calls inflate by reflection, so its name and single LayoutInflater parameter must
 * stay.
 */
package com.ralverel.box.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ralverel.box.R;

public final class ActivityShortVideoTestBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final TextInputLayout textInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances come only from bind, which supplies every view.
   */
  private ActivityShortVideoTestBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull ExtendedFloatingActionButton fab, @NonNull RecyclerView rv, @NonNull TextInputEditText textInputEditText,
      @NonNull TextInputLayout textInputLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.fab = fab;
    this.rv = rv;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShortVideoTestBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.activity_short_video_test, null, false));
  }

  @NonNull
  public static ActivityShortVideoTestBinding bind(@NonNull View rootView) {
    // The root must be a CoordinatorLayout for this cast; the lookups follow the constructor's
    // parameter order, so a new view needs adding in both places.
    return new ActivityShortVideoTestBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.ctl),
        rootView.findViewById(R.id.fab), rootView.findViewById(R.id.rv), rootView.findViewById(R.id.textInputEditText),
        rootView.findViewById(R.id.textInputLayout), rootView.findViewById(R.id.toolbar));
  }
}
