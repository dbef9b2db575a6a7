/*
 * Binds one row of the saved files list: a thumbnail, options and selection icons, and name and
 * date texts. bind() treats the root itself as clItem and looks up the five children by id,
 * throwing with the first missing id in the order ivImage, ivOptions, ivSelectedRadio, tvFileDate,
 * tvFileName. inflate() creates the row without attaching it and always goes through bind().
 */
package com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ellevel.magnifyingGlass.magnify.flashlight.Digitalmagnifier.R;

/**
 * Binding for listitem_saved_files. The root ConstraintLayout is also exposed as clItem.
 */
public final class ListitemSavedFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clItem;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivOptions;

  @NonNull
  public final ImageView ivSelectedRadio;

  @NonNull
  public final TextView tvFileDate;

  @NonNull
  public final TextView tvFileName;

  private ListitemSavedFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clItem, @NonNull ImageView ivImage, @NonNull ImageView ivOptions,
      @NonNull ImageView ivSelectedRadio, @NonNull TextView tvFileDate,
      @NonNull TextView tvFileName) {
    this.rootView = rootView;
    this.clItem = clItem;
    this.ivImage = ivImage;
    this.ivOptions = ivOptions;
    this.ivSelectedRadio = ivSelectedRadio;
    this.tvFileDate = tvFileDate;
    this.tvFileName = tvFileName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListitemSavedFilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListitemSavedFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; with attachToParent true the row is added by hand
    // below, which throws if parent is null.
    View root = inflater.inflate(R.layout.listitem_saved_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListitemSavedFilesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, which the throw below reports after a break.
    int id;
    // A failed lookup breaks out of this block; only a complete set of views reaches the
    // constructor.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException, not the missing-id exception.
      ConstraintLayout clItem = (ConstraintLayout) rootView;

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivOptions;
      ImageView ivOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivOptions == null) {
        break missingId;
      }

      id = R.id.ivSelectedRadio;
      ImageView ivSelectedRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectedRadio == null) {
        break missingId;
      }

      id = R.id.tvFileDate;
      TextView tvFileDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFileDate == null) {
        break missingId;
      }

      id = R.id.tvFileName;
      TextView tvFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvFileName == null) {
        break missingId;
      }

      // rootView and clItem receive the same view.
      return new ListitemSavedFilesBinding((ConstraintLayout) rootView, clItem, ivImage,
          ivOptions, ivSelectedRadio, tvFileDate, tvFileName);
    }
    // For example, if ivSelectedRadio is absent, id equals R.id.ivSelectedRadio and the message
    // ends with that id's resource name; tvFileDate and tvFileName are then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
