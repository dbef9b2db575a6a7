/*
 * Binds the exit confirmation dialog: yes and no buttons, an icon, a text view and a small card
 * that can hold an ad. inflate() creates the layout without attaching it and passes it to bind(),
 * which requires all five children and throws naming the first missing one. Lookups run in the
 * order btnNo, btnYes, cvAdContainerSmall, ivExitIcon, tvText, so that order decides which id a
 * layout with several missing views reports.
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

/**
 * Binding for exit_dialog_layout. The layout root must be a LinearLayout.
 */
public final class ExitDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNo;

  @NonNull
  public final Button btnYes;

  @NonNull
  public final CardView cvAdContainerSmall;

  @NonNull
  public final ImageView ivExitIcon;

  @NonNull
  public final TextView tvText;

  private ExitDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull Button btnNo,
      @NonNull Button btnYes, @NonNull CardView cvAdContainerSmall,
      @NonNull ImageView ivExitIcon, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.btnNo = btnNo;
    this.btnYes = btnYes;
    this.cvAdContainerSmall = cvAdContainerSmall;
    this.ivExitIcon = ivExitIcon;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only provides layout params here; attaching happens through addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.exit_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogLayoutBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id that failed.
    int id;
    // Any null lookup leaves this block early; the return is reached only with every view present.
    missingId: {
      id = R.id.btnNo;
      Button btnNo = ViewBindings.findChildViewById(rootView, id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      Button btnYes = ViewBindings.findChildViewById(rootView, id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.cvAdContainerSmall;
      CardView cvAdContainerSmall = ViewBindings.findChildViewById(rootView, id);
      if (cvAdContainerSmall == null) {
        break missingId;
      }

      id = R.id.ivExitIcon;
      ImageView ivExitIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivExitIcon == null) {
        break missingId;
      }

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a non-LinearLayout root, after all lookups
      // succeed.
      return new ExitDialogLayoutBinding((LinearLayout) rootView, btnNo, btnYes,
          cvAdContainerSmall, ivExitIcon, tvText);
    }
    // For example, with both ivExitIcon and tvText missing, only ivExitIcon is reported, since it
    // is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
