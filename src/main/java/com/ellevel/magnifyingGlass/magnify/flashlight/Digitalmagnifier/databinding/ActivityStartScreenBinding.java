/*
 * Collects the views of the activity_start_screen layout into one object of final, typed fields.
 * inflate creates the layout, optionally attaches it to a parent and then calls bind. bind finds
 * seven child views by id in a fixed order and creates the binding only when all are present; the
 * first absent view ends binding with a NullPointerException carrying its resource name.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

/**
 * The private constructor means every instance has come through bind, so every field holds a view
 * that was found.
 */
public final class ActivityStartScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAd;

  @NonNull
  public final Button getStartedBtn;

  @NonNull
  public final ImageView ivBackgroundImage;

  @NonNull
  public final ImageView ivLogo;

  /**
   * Named progressbar, matching R.id.progressbar; other layouts use progressBar, and since ids are
   * case-sensitive these are different ids.
   */
  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvText;

  private ActivityStartScreenBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAd,
      @NonNull Button getStartedBtn, @NonNull ImageView ivBackgroundImage,
      @NonNull ImageView ivLogo, @NonNull ProgressBar progressbar, @NonNull TextView tvAppName,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.cvAd = cvAd;
    this.getStartedBtn = getStartedBtn;
    this.ivBackgroundImage = ivBackgroundImage;
    this.ivLogo = ivLogo;
    this.progressbar = progressbar;
    this.tvAppName = tvAppName;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's own root; a non-null parent
    // only supplies its layout params.
    View root = inflater.inflate(R.layout.activity_start_screen, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout; each lookup below runs only if every earlier one found
   * its view.
   */
  @NonNull
  public static ActivityStartScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // cvAd is also looked up in activity_main; ids are shared across layouts, but
      // findChildViewById searches only under this rootView, so it finds this layout's view.
      id = R.id.cvAd;
      CardView cvAd = ViewBindings.findChildViewById(rootView, id);
      if (cvAd == null) {
        break missingId;
      }

      id = R.id.getStartedBtn;
      Button getStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBtn == null) {
        break missingId;
      }

      id = R.id.ivBackgroundImage;
      ImageView ivBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (ivBackgroundImage == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout, otherwise
      // ClassCastException.
      return new ActivityStartScreenBinding((ConstraintLayout) rootView, cvAd, getStartedBtn,
          ivBackgroundImage, ivLogo, progressbar, tvAppName, tvText);
    }
    // id holds the lookup that failed; for example, a missing tvAppName leaves id at
    // R.id.tvAppName and the tvText check is never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
