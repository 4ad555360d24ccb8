/*
 * Holds the views of activity_download, a LinearLayout root with the list rv and the toolbar.
 * inflate passes the new tree to bind, which finds both views by id.
 */
package com.ralverel.box.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ralverel.box.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final Toolbar toolbar;

  private ActivityDownloadBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rv, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.rv = rv;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent; setContentView in BaseActivity attaches it.
    return bind(inflater.inflate(R.layout.activity_download, null, false));
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // A root other than a LinearLayout makes this cast throw.
    return new ActivityDownloadBinding((LinearLayout) rootView, rootView.findViewById(R.id.rv), rootView.findViewById(R.id.toolbar));
  }
}
