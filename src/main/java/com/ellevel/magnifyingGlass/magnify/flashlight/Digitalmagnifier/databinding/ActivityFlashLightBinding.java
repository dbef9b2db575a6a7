/*
 * Binds the activity_flash_light layout to typed fields. inflate builds the view tree, then bind
 * looks up each required child by id and either returns a binding holding all of them or throws an
 * error that names the first one that is absent. The included toolbar is wrapped in its own
 * ToolbarLayoutBinding rather than kept as a plain view.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

public final class ActivityFlashLightBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAd;

  @NonNull
  public final ImageView ivFlashLight;

  @NonNull
  public final ImageView ivFlashSwitch;

  @NonNull
  public final ToolbarLayoutBinding toolbarIncluded;

  @NonNull
  public final TextView tvFlashLight;

  /**
   * Private, so instances come only from bind, after every child has been found non-null.
   */
  private ActivityFlashLightBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvAd,
      @NonNull ImageView ivFlashLight, @NonNull ImageView ivFlashSwitch,
      @NonNull ToolbarLayoutBinding toolbarIncluded, @NonNull TextView tvFlashLight) {
    this.rootView = rootView;
    this.cvAd = cvAd;
    this.ivFlashLight = ivFlashLight;
    this.ivFlashSwitch = ivFlashSwitch;
    this.toolbarIncluded = toolbarIncluded;
    this.tvFlashLight = tvFlashLight;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashLightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashLightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach set to false lets the parent shape the root's
    // layout params, and addView attaches it only when asked. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_flash_light, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashLightBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the error.
    int id;
    missingId: {
      id = R.id.cvAd;
      CardView cvAd = ViewBindings.findChildViewById(rootView, id);
      if (cvAd == null) {
        break missingId;
      }

      id = R.id.ivFlashLight;
      ImageView ivFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashLight == null) {
        break missingId;
      }

      id = R.id.ivFlashSwitch;
      ImageView ivFlashSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivFlashSwitch == null) {
        break missingId;
      }

      id = R.id.toolbarIncluded;
      View toolbarIncluded = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncluded == null) {
        break missingId;
      }
      // The include is wrapped in its own binding, so callers reach the toolbar's children through
      // toolbarIncluded.
      ToolbarLayoutBinding binding_toolbarIncluded = ToolbarLayoutBinding.bind(toolbarIncluded);

      id = R.id.tvFlashLight;
      TextView tvFlashLight = ViewBindings.findChildViewById(rootView, id);
      if (tvFlashLight == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout.
      return new ActivityFlashLightBinding((ConstraintLayout) rootView, cvAd, ivFlashLight,
          ivFlashSwitch, binding_toolbarIncluded, tvFlashLight);
    }
    // Lookups run in field order, so if both ivFlashLight and tvFlashLight are absent, only
    // ivFlashLight is reported. getResourceName turns the stored id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
