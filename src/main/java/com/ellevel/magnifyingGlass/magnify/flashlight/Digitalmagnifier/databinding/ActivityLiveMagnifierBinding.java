/*
 * Holds typed references to the views of the activity_live_magnifier layout, so callers can reach
 * them without their own id lookups. A caller gets an instance from inflate, which builds the
 * layout and then calls bind, or from bind directly on a view tree that already exists. bind looks
 * up sixteen views by id in a fixed order and constructs the binding only when every one is found;
 * otherwise it throws before any object is created. All fields are final, so the references an
 * instance holds are fixed to the tree it was bound to.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so the only way to get an instance is through inflate or bind, and
 * every instance has passed bind's checks.
 */
public final class ActivityLiveMagnifierBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed through getRoot; bind casts the given root to
   * ConstraintLayout before storing it here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final CardView cvAdContainerSmall;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCapture;

  @NonNull
  public final ImageView ivFlash;

  @NonNull
  public final CircleImageView ivPreview;

  @NonNull
  public final ImageView ivTorchMode;

  @NonNull
  public final ImageView ivVolume;

  @NonNull
  public final FrameLayout layoutFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView seekBarValueText;

  @NonNull
  public final ImageView topSeekBarBackground;

  @NonNull
  public final TextView zoomLabel;

  @NonNull
  public final SeekBar zoomSeekBar;

  /**
   * Called only from bind once every lookup has returned non-null, which is what keeps the NonNull
   * annotations true.
   */
  private ActivityLiveMagnifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull PreviewView cameraView, @NonNull ConstraintLayout constraintLayout3,
      @NonNull CardView cvAdContainerSmall, @NonNull ConstraintLayout footer,
      @NonNull ImageView ivBack, @NonNull ImageView ivCapture, @NonNull ImageView ivFlash,
      @NonNull CircleImageView ivPreview, @NonNull ImageView ivTorchMode,
      @NonNull ImageView ivVolume, @NonNull FrameLayout layoutFrame,
      @NonNull ProgressBar progressBar, @NonNull TextView seekBarValueText,
      @NonNull ImageView topSeekBarBackground, @NonNull TextView zoomLabel,
      @NonNull SeekBar zoomSeekBar) {
    this.rootView = rootView;
    this.cameraView = cameraView;
    this.constraintLayout3 = constraintLayout3;
    this.cvAdContainerSmall = cvAdContainerSmall;
    this.footer = footer;
    this.ivBack = ivBack;
    this.ivCapture = ivCapture;
    this.ivFlash = ivFlash;
    this.ivPreview = ivPreview;
    this.ivTorchMode = ivTorchMode;
    this.ivVolume = ivVolume;
    this.layoutFrame = layoutFrame;
    this.progressBar = progressBar;
    this.seekBarValueText = seekBarValueText;
    this.topSeekBarBackground = topSeekBarBackground;
    this.zoomLabel = zoomLabel;
    this.zoomSeekBar = zoomSeekBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the exact view bind received, the layout's top view rather than any child of it.
    return rootView;
  }

  @NonNull
  public static ActivityLiveMagnifierBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLiveMagnifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when a parent is given, so the parent still supplies
    // the root's layout params but the returned view is the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_live_magnifier, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * Resolves every required view under rootView and returns a new binding; rootView must be a
   * ConstraintLayout, since it is cast before construction.
   */
  @NonNull
  public static ActivityLiveMagnifierBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The id is set before each lookup so that, if the lookup fails, the labelled break leaves
      // it holding the id to report.
      id = R.id.cameraView;
      // ViewBindings.findChildViewById searches rootView's descendants and returns null when none
      // has the id; its generic result is cast to the local's type, so a view with this id but a
      // different class fails with ClassCastException instead of reaching the null check.
      PreviewView cameraView = ViewBindings.findChildViewById(rootView, id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.cvAdContainerSmall;
      CardView cvAdContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (cvAdContainerSmall == null) {
        break missingId;
      }

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCapture;
      ImageView ivCapture = ViewBindings.findChildViewById(rootView, id);
      if (ivCapture == null) {
        break missingId;
      }

      id = R.id.ivFlash;
      ImageView ivFlash = ViewBindings.findChildViewById(rootView, id);
      if (ivFlash == null) {
        break missingId;
      }

      id = R.id.ivPreview;
      // The local is declared as the circleimageview library's CircleImageView, so the view under
      // this id must be of that class or the lookup's implicit cast fails.
      CircleImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.ivTorchMode;
      ImageView ivTorchMode = ViewBindings.findChildViewById(rootView, id);
      if (ivTorchMode == null) {
        break missingId;
      }

      id = R.id.ivVolume;
      ImageView ivVolume = ViewBindings.findChildViewById(rootView, id);
      if (ivVolume == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.seekBarValueText;
      TextView seekBarValueText = ViewBindings.findChildViewById(rootView, id);
      if (seekBarValueText == null) {
        break missingId;
      }

      id = R.id.topSeekBarBackground;
      ImageView topSeekBarBackground = ViewBindings.findChildViewById(rootView, id);
      if (topSeekBarBackground == null) {
        break missingId;
      }

      id = R.id.zoomLabel;
      TextView zoomLabel = ViewBindings.findChildViewById(rootView, id);
      if (zoomLabel == null) {
        break missingId;
      }

      id = R.id.zoomSeekBar;
      SeekBar zoomSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityLiveMagnifierBinding((ConstraintLayout) rootView, cameraView,
          constraintLayout3, cvAdContainerSmall, footer, ivBack, ivCapture, ivFlash, ivPreview,
          ivTorchMode, ivVolume, layoutFrame, progressBar, seekBarValueText, topSeekBarBackground,
          zoomLabel, zoomSeekBar);
    }
    // Reached only through a break, with id holding the first failed lookup; for example, if
    // ivFlash is absent, id is R.id.ivFlash and the checks from ivPreview through zoomSeekBar
    // never run, and getResourceName turns that id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown although nothing was dereferenced, so callers see a missing
    // view as an NPE carrying the view's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
