/*
 * Binds the activity_saved_files layout, holding four child views plus a nested binding for an
 * included toolbar layout. bind looks up each view by id in order, then passes the included
 * layout's root view to ToolbarLayoutBinding.bind and stores that result rather than the raw view.
 * A missing view makes bind throw NullPointerException naming the absent id.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

/**
 * Instances come only from inflate or bind, because the constructor is private.
 */
public final class ActivitySavedFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAdContainerSmall;

  @NonNull
  public final ImageView ivPlaceHolder;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvLIst;

  /**
   * Holds a binding object, not a View; the included layout's views are reached through it.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarIncluded;

  private ActivitySavedFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAdContainerSmall, @NonNull ImageView ivPlaceHolder,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvLIst,
      @NonNull ToolbarLayoutBinding toolbarIncluded) {
    this.rootView = rootView;
    this.cvAdContainerSmall = cvAdContainerSmall;
    this.ivPlaceHolder = ivPlaceHolder;
    this.progressBar = progressBar;
    this.rvLIst = rvLIst;
    this.toolbarIncluded = toolbarIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySavedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySavedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout's root; a non-null parent
    // still shapes its layout params.
    View root = inflater.inflate(R.layout.activity_saved_files, parent, false);
    // A true attachToParent with a null parent fails here, since addView is called without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; lookups proceed in order and the first null ends binding
   * with an exception.
   */
  @NonNull
  public static ActivitySavedFilesBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cvAdContainerSmall;
      CardView cvAdContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (cvAdContainerSmall == null) {
        break missingId;
      }

      id = R.id.ivPlaceHolder;
      ImageView ivPlaceHolder = ViewBindings.findChildViewById(rootView, id);
      if (ivPlaceHolder == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvLIst;
      RecyclerView rvLIst = ViewBindings.findChildViewById(rootView, id);
      if (rvLIst == null) {
        break missingId;
      }

      id = R.id.toolbarIncluded;
      // Fetched as a plain View with no class check here; it serves only as the root handed to
      // ToolbarLayoutBinding.bind.
      View toolbarIncluded = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncluded == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarLayoutBinding.bind never receives null; any
      // failure inside it is raised from that call, not by the missingId path below.
      ToolbarLayoutBinding binding_toolbarIncluded = ToolbarLayoutBinding.bind(toolbarIncluded);

      // The cast requires the layout's top view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new ActivitySavedFilesBinding((ConstraintLayout) rootView, cvAdContainerSmall,
          ivPlaceHolder, progressBar, rvLIst, binding_toolbarIncluded);
    }
    // id still holds the failed lookup, so the message names the first missing view, including the
    // include root.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
