/*
 * Binds the rating dialog layout: a rating bar with cancel and submit buttons. inflate() creates
 * the layout and passes it to bind(), which requires all three children and throws with the first
 * missing id, in the order cancel, submit, rating bar.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

/**
 * Binding for dialog_rate_us_layout. The layout root must be a LinearLayout.
 */
public final class DialogRateUsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final RatingBar rateUsRatingBar;

  private DialogRateUsLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull RatingBar rateUsRatingBar) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.rateUsRatingBar = rateUsRatingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateUsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateUsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only supplies layout params; with attachToParent true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_rate_us_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateUsLayoutBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw below can name the view that was not found.
    int id;
    // A failed lookup breaks straight to the throw; the constructor is reached only when every
    // view exists.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.rateUsRatingBar;
      RatingBar rateUsRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (rateUsRatingBar == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException rather than the
      // missing-id message.
      return new DialogRateUsLayoutBinding((LinearLayout) rootView, btnCancel, btnSubmit,
          rateUsRatingBar);
    }
    // For example, with no rating bar, id is R.id.rateUsRatingBar and the message gives its full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
