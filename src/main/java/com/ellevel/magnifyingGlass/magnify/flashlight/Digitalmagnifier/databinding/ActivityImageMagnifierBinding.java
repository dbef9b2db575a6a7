/*
 * Binds the activity_image_magnifier layout to thirteen typed child fields plus the root. inflate
 * creates the view tree from the layout, attaches it if asked, and hands it to bind. bind finds
 * every required child by id in a fixed order; if all are present it builds the binding, otherwise
 * it throws an error naming the first id that failed. The toolbar include becomes a nested
 * ToolbarLayoutBinding, and louperView is held as the app's own LouperView type rather than a
 * framework view.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.utils.LouperView;

public final class ActivityImageMagnifierBinding implements ViewBinding {
  /**
   * Outermost view of the layout, returned by getRoot; it is the view bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAdContainerSmall;

  @NonNull
  public final ImageView ivDeleteImage;

  @NonNull
  public final ImageView ivEditImage;

  @NonNull
  public final ImageView ivImagePickerCamera;

  @NonNull
  public final ImageView ivImagePickerGallery;

  @NonNull
  public final ImageView ivRotateImage;

  @NonNull
  public final FrameLayout layoutFrame;

  /**
   * Typed as LouperView, so the lookup below returns that custom class directly and callers need
   * no cast.
   */
  @NonNull
  public final LouperView louperView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rlImageMagnifier;

  @NonNull
  public final SeekBar sbFactor;

  @NonNull
  public final SeekBar sbRadius;

  /**
   * Nested binding for the included toolbar layout, not the included view itself.
   */
  @NonNull
  public final ToolbarLayoutBinding toolbarIncluded;

  /**
   * Private; the only caller is bind, and only after every lookup has returned a view.
   */
  private ActivityImageMagnifierBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAdContainerSmall, @NonNull ImageView ivDeleteImage,
      @NonNull ImageView ivEditImage, @NonNull ImageView ivImagePickerCamera,
      @NonNull ImageView ivImagePickerGallery, @NonNull ImageView ivRotateImage,
      @NonNull FrameLayout layoutFrame, @NonNull LouperView louperView,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout rlImageMagnifier,
      @NonNull SeekBar sbFactor, @NonNull SeekBar sbRadius,
      @NonNull ToolbarLayoutBinding toolbarIncluded) {
    this.rootView = rootView;
    this.cvAdContainerSmall = cvAdContainerSmall;
    this.ivDeleteImage = ivDeleteImage;
    this.ivEditImage = ivEditImage;
    this.ivImagePickerCamera = ivImagePickerCamera;
    this.ivImagePickerGallery = ivImagePickerGallery;
    this.ivRotateImage = ivRotateImage;
    this.layoutFrame = layoutFrame;
    this.louperView = louperView;
    this.progressBar = progressBar;
    this.rlImageMagnifier = rlImageMagnifier;
    this.sbFactor = sbFactor;
    this.sbRadius = sbRadius;
    this.toolbarIncluded = toolbarIncluded;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageMagnifierBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, which also means nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageMagnifierBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout params suited to that
    // parent while adding it stays under this method's control.
    View root = inflater.inflate(R.layout.activity_image_magnifier, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or addView fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageMagnifierBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the error.
    int id;
    // The thirteen lookups run in field order, and each sets id before searching, so at a break id
    // holds exactly the view that was missing.
    missingId: {
      id = R.id.cvAdContainerSmall;
      CardView cvAdContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (cvAdContainerSmall == null) {
        break missingId;
      }

      id = R.id.ivDeleteImage;
      ImageView ivDeleteImage = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteImage == null) {
        break missingId;
      }

      id = R.id.ivEditImage;
      ImageView ivEditImage = ViewBindings.findChildViewById(rootView, id);
      if (ivEditImage == null) {
        break missingId;
      }

      id = R.id.ivImagePickerCamera;
      ImageView ivImagePickerCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePickerCamera == null) {
        break missingId;
      }

      id = R.id.ivImagePickerGallery;
      ImageView ivImagePickerGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivImagePickerGallery == null) {
        break missingId;
      }

      id = R.id.ivRotateImage;
      ImageView ivRotateImage = ViewBindings.findChildViewById(rootView, id);
      if (ivRotateImage == null) {
        break missingId;
      }

      id = R.id.layoutFrame;
      FrameLayout layoutFrame = ViewBindings.findChildViewById(rootView, id);
      if (layoutFrame == null) {
        break missingId;
      }

      id = R.id.louperView;
      // The generic result is cast to the declared type on assignment, so a view with this id that
      // is not a LouperView fails here at runtime instead of giving null.
      LouperView louperView = ViewBindings.findChildViewById(rootView, id);
      if (louperView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlImageMagnifier;
      RelativeLayout rlImageMagnifier = ViewBindings.findChildViewById(rootView, id);
      if (rlImageMagnifier == null) {
        break missingId;
      }

      id = R.id.sbFactor;
      SeekBar sbFactor = ViewBindings.findChildViewById(rootView, id);
      if (sbFactor == null) {
        break missingId;
      }

      id = R.id.sbRadius;
      SeekBar sbRadius = ViewBindings.findChildViewById(rootView, id);
      if (sbRadius == null) {
        break missingId;
      }

      id = R.id.toolbarIncluded;
      View toolbarIncluded = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncluded == null) {
        break missingId;
      }
      // Built only after the toolbar view is known to exist, so the nested bind never receives
      // null.
      ToolbarLayoutBinding binding_toolbarIncluded = ToolbarLayoutBinding.bind(toolbarIncluded);

      // Reached only when every lookup has succeeded; the root cast assumes the layout's top view
      // is a ConstraintLayout.
      return new ActivityImageMagnifierBinding((ConstraintLayout) rootView, cvAdContainerSmall,
          ivDeleteImage, ivEditImage, ivImagePickerCamera, ivImagePickerGallery, ivRotateImage,
          layoutFrame, louperView, progressBar, rlImageMagnifier, sbFactor, sbRadius,
          binding_toolbarIncluded);
    }
    // Example: if the layout lacked ivRotateImage, the first five lookups pass and the sixth
    // breaks with id equal to R.id.ivRotateImage. The message then ends with that id's resource
    // name, and later views such as sbFactor are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
