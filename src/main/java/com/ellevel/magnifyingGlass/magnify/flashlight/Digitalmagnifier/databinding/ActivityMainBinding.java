/*
 * Gives typed access to the six views of the activity_main layout. inflate builds the layout and
 * passes its root to bind, and bind finds each view by id, constructing the binding only if all
 * are present. A missing view stops binding with a NullPointerException that names the first
 * absent id.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

/**
 * The constructor is private, so instances exist only through inflate or bind, and the final
 * fields are fixed at binding time.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAd;

  @NonNull
  public final LinearLayout llFlashLight;

  @NonNull
  public final LinearLayout llImageMagnifier;

  @NonNull
  public final LinearLayout llLiveMagnifier;

  @NonNull
  public final LinearLayout llSavedFiles;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAd,
      @NonNull LinearLayout llFlashLight, @NonNull LinearLayout llImageMagnifier,
      @NonNull LinearLayout llLiveMagnifier, @NonNull LinearLayout llSavedFiles,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cvAd = cvAd;
    this.llFlashLight = llFlashLight;
    this.llImageMagnifier = llImageMagnifier;
    this.llLiveMagnifier = llLiveMagnifier;
    this.llSavedFiles = llSavedFiles;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is created without container layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then adding the root by hand keeps the return value the
    // layout's own root, while a non-null parent still supplies its layout params.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // attachToParent true requires a non-null parent, as addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in declaration order and stop at the first null; for example, without
   * llImageMagnifier the checks for llLiveMagnifier, llSavedFiles and toolbar are skipped and the
   * message names llImageMagnifier.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.cvAd;
      CardView cvAd = ViewBindings.findChildViewById(rootView, id);
      if (cvAd == null) {
        break missingId;
      }

      id = R.id.llFlashLight;
      LinearLayout llFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (llFlashLight == null) {
        break missingId;
      }

      id = R.id.llImageMagnifier;
      LinearLayout llImageMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (llImageMagnifier == null) {
        break missingId;
      }

      id = R.id.llLiveMagnifier;
      LinearLayout llLiveMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (llLiveMagnifier == null) {
        break missingId;
      }

      id = R.id.llSavedFiles;
      LinearLayout llSavedFiles = ViewBindings.findChildViewById(rootView, id);
      if (llSavedFiles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The local is the androidx.appcompat Toolbar, so a platform android.widget.Toolbar under
      // this id would fail the implicit cast with ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top view is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ActivityMainBinding((ConstraintLayout) rootView, cvAd, llFlashLight,
          llImageMagnifier, llLiveMagnifier, llSavedFiles, toolbar);
    }
    // id still holds the failed lookup's id, converted here to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
