/*
 * Binds the four image views of the flip_digit_layout resource, whose contents are inflated
 * directly into a parent the caller supplies. inflate attaches the inflated views to that parent
 * and then binds the parent itself, so getRoot returns the caller's own view group. bind looks up
 * the views in a fixed order and throws a NullPointerException naming the first missing ID.
 */
package com.mirabex.tunekast3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirabex.tunekast3.R;

public final class FlipDigitLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView flipDown;

  @NonNull
  public final ImageView flipDownBack;

  @NonNull
  public final ImageView flipUp;

  @NonNull
  public final ImageView flipUpBack;

  private FlipDigitLayoutBinding(@NonNull View rootView, @NonNull ImageView flipDown,
      @NonNull ImageView flipDownBack, @NonNull ImageView flipUp, @NonNull ImageView flipUpBack) {
    this.rootView = rootView;
    this.flipDown = flipDown;
    this.flipDownBack = flipDownBack;
    this.flipUp = flipUp;
    this.flipUpBack = flipUpBack;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FlipDigitLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because it becomes the binding's root; a null parent fails here with
    // a clear message rather than inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated content to parent, which is why the next
    // line binds parent and not the returned view.
    inflater.inflate(R.layout.flip_digit_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static FlipDigitLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flip_down;
      ImageView flipDown = ViewBindings.findChildViewById(rootView, id);
      if (flipDown == null) {
        break missingId;
      }

      id = R.id.flip_down_back;
      ImageView flipDownBack = ViewBindings.findChildViewById(rootView, id);
      if (flipDownBack == null) {
        break missingId;
      }

      id = R.id.flip_up;
      ImageView flipUp = ViewBindings.findChildViewById(rootView, id);
      if (flipUp == null) {
        break missingId;
      }

      id = R.id.flip_up_back;
      ImageView flipUpBack = ViewBindings.findChildViewById(rootView, id);
      if (flipUpBack == null) {
        break missingId;
      }

      return new FlipDigitLayoutBinding(rootView, flipDown, flipDownBack, flipUp, flipUpBack);
    }
    // id still holds the ID whose lookup failed; for example, if flip_up returned null, the
    // message names R.id.flip_up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
