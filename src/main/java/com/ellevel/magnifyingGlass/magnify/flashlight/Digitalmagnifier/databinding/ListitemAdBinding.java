/*
 * Wraps the ad list item's root card in a binding; rootView and cvAdContainerSmall refer to the
 * same view, so there are no child lookups and no missing-id error.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

/**
 * Binding for listitem_ad. The root CardView is the ad container itself.
 */
public final class ListitemAdBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Same object as getRoot(), so callers treat the whole item as the container.
   */
  @NonNull
  public final CardView cvAdContainerSmall;

  private ListitemAdBinding(@NonNull CardView rootView, @NonNull CardView cvAdContainerSmall) {
    this.rootView = rootView;
    this.cvAdContainerSmall = cvAdContainerSmall;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.listitem_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemAdBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a null root is rejected here
    // explicitly.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CardView throws ClassCastException here.
    CardView cvAdContainerSmall = (CardView) rootView;

    return new ListitemAdBinding((CardView) rootView, cvAdContainerSmall);
  }
}
