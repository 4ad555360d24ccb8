/*
 * Holds the views of activity_wallpaper_two under a CoordinatorLayout root: a collapsing toolbar,
 * a list, a SmartRefreshLayout, two toggle button groups and a toolbar. inflate builds the tree
 * without a parent and passes it to bind. bind finds each view by id and hands them to the private
 * constructor in order.
 */
package com.ralverel.box.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.ralverel.box.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityWallpaperTwoBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final CollapsingToolbarLayout ctl;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final SmartRefreshLayout srl;

  @NonNull
  public final MaterialButtonToggleGroup toggle;

  @NonNull
  public final MaterialButtonToggleGroup toggle2;

  @NonNull
  public final Toolbar toolbar;

  private ActivityWallpaperTwoBinding(@NonNull CoordinatorLayout rootView, @NonNull CollapsingToolbarLayout ctl,
      @NonNull RecyclerView rv, @NonNull SmartRefreshLayout srl, @NonNull MaterialButtonToggleGroup toggle,
      @NonNull MaterialButtonToggleGroup toggle2, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.ctl = ctl;
    this.rv = rv;
    this.srl = srl;
    this.toggle = toggle;
    this.toggle2 = toggle2;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWallpaperTwoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays unattached until setContentView in BaseActivity adds it.
    return bind(inflater.inflate(R.layout.activity_wallpaper_two, null, false));
  }

  @NonNull
  public static ActivityWallpaperTwoBinding bind(@NonNull View rootView) {
    // The layout root must be a CoordinatorLayout or the cast throws; toggle and toggle2 are told
    // apart only by their ids.
    return new ActivityWallpaperTwoBinding((CoordinatorLayout) rootView, rootView.findViewById(R.id.ctl),
        rootView.findViewById(R.id.rv), rootView.findViewById(R.id.srl), rootView.findViewById(R.id.toggle),
        rootView.findViewById(R.id.toggle2), rootView.findViewById(R.id.toolbar));
  }
}
