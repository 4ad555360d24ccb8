/*
 * Holds the views of activity_avatar_one. inflate builds the view tree, bind looks up the
 * collapsing toolbar, list and toolbar by id, and the private constructor stores them with the
 * root. BaseActivity reaches inflate by reflection, so its name and signature must stay.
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
import com.ralverel.box.R;

public final class ActivityAvatarOneBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final SubtitleCollapsingToolbarLayout ctl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityAvatarOneBinding(@NonNull CoordinatorLayout rootView, @NonNull SubtitleCollapsingToolbarLayout ctl,
      @NonNull RecyclerView rv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAvatarOneBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: setContentView attaches the root later.
    return bind(inflater.inflate(R.layout.activity_avatar_one, null, false));
  }

  @NonNull
  public static ActivityAvatarOneBinding bind(@NonNull View rootView) {
    // The layout's root must be a CoordinatorLayout, or this cast throws.
    return new ActivityAvatarOneBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.ctl),
        rootView.findViewById(R.id.rv), rootView.findViewById(R.id.toolbar));
  }
}
