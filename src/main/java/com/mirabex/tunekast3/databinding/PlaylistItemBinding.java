/*
 * Binds the views of the playlist_item resource, whose root is a LinearLayout holding image and
 * text views. inflate creates the tree and passes its root to bind, which looks up each required
 * view by ID and then calls the private constructor. Each pair of fields named with and without a
 * trailing 1 is filled by two lookups with the same ID, so both fields of a pair reference the
 * same view. A missing ID makes bind throw a NullPointerException naming the resource.
 */
package com.mirabex.tunekast3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.views.RoundedImageView;

public final class PlaylistItemBinding implements ViewBinding {
  /**
   * Cast from the view passed to bind. A root of another type throws ClassCastException, but only
   * after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout cellLayout1;

  @NonNull
  public final RelativeLayout cellLayout2;

  @NonNull
  public final TextView firstLineTextview;

  /**
   * Same view as firstLineTextview, because bind fills both from one ID.
   */
  @NonNull
  public final TextView firstLineTextview1;

  @NonNull
  public final RoundedImageView imageview;

  /**
   * Same view as imageview, because bind fills both from one ID.
   */
  @NonNull
  public final RoundedImageView imageview1;

  @NonNull
  public final TextView secondLineTextview;

  @NonNull
  public final TextView secondLineTextview1;

  @NonNull
  public final RelativeLayout textLayout;

  @NonNull
  public final RelativeLayout textLayout1;

  @NonNull
  public final TextView thirdLineTextview;

  @NonNull
  public final TextView thirdLineTextview1;

  /**
   * Private, so instances come only from bind, which passes only non-null views.
   */
  private PlaylistItemBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout cellLayout1, @NonNull RelativeLayout cellLayout2,
      @NonNull TextView firstLineTextview, @NonNull TextView firstLineTextview1,
      @NonNull RoundedImageView imageview, @NonNull RoundedImageView imageview1,
      @NonNull TextView secondLineTextview, @NonNull TextView secondLineTextview1,
      @NonNull RelativeLayout textLayout, @NonNull RelativeLayout textLayout1,
      @NonNull TextView thirdLineTextview, @NonNull TextView thirdLineTextview1) {
    this.rootView = rootView;
    this.cellLayout1 = cellLayout1;
    this.cellLayout2 = cellLayout2;
    this.firstLineTextview = firstLineTextview;
    this.firstLineTextview1 = firstLineTextview1;
    this.imageview = imageview;
    this.imageview1 = imageview1;
    this.secondLineTextview = secondLineTextview;
    this.secondLineTextview1 = secondLineTextview1;
    this.textLayout = textLayout;
    this.textLayout1 = textLayout1;
    this.thirdLineTextview = thirdLineTextview;
    this.thirdLineTextview1 = thirdLineTextview1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no parent-derived layout
   * parameters.
   */
  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the root with addView only when asked. A
   * non-null parent still supplies layout parameters. attachToParent true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.playlist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks to the throw below with id holding the failing ID. For example, a
    // missing second_line_textview makes the message name that resource.
    missingId: {
      id = R.id.cell_layout1;
      RelativeLayout cellLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout1 == null) {
        break missingId;
      }

      id = R.id.cell_layout2;
      RelativeLayout cellLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (cellLayout2 == null) {
        break missingId;
      }

      id = R.id.first_line_textview;
      TextView firstLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (firstLineTextview == null) {
        break missingId;
      }

      // id was not reassigned, so this repeats the first_line_textview lookup and returns the same
      // view as the line above.
      TextView firstLineTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (firstLineTextview1 == null) {
        break missingId;
      }

      id = R.id.imageview;
      RoundedImageView imageview = ViewBindings.findChildViewById(rootView, id);
      if (imageview == null) {
        break missingId;
      }

      // Repeats the imageview lookup, so imageview1 is the same view.
      RoundedImageView imageview1 = ViewBindings.findChildViewById(rootView, id);
      if (imageview1 == null) {
        break missingId;
      }

      id = R.id.second_line_textview;
      TextView secondLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTextview == null) {
        break missingId;
      }

      // Repeats the second_line_textview lookup, giving the same view again.
      TextView secondLineTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (secondLineTextview1 == null) {
        break missingId;
      }

      id = R.id.text_layout;
      RelativeLayout textLayout = ViewBindings.findChildViewById(rootView, id);
      if (textLayout == null) {
        break missingId;
      }

      // Repeats the text_layout lookup, giving the same view again.
      RelativeLayout textLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (textLayout1 == null) {
        break missingId;
      }

      id = R.id.third_line_textview;
      TextView thirdLineTextview = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineTextview == null) {
        break missingId;
      }

      // Repeats the third_line_textview lookup, giving the same view again.
      TextView thirdLineTextview1 = ViewBindings.findChildViewById(rootView, id);
      if (thirdLineTextview1 == null) {
        break missingId;
      }

      // All lookups have succeeded here; the LinearLayout cast is the last check that can still
      // fail.
      return new PlaylistItemBinding((LinearLayout) rootView, cellLayout1, cellLayout2,
          firstLineTextview, firstLineTextview1, imageview, imageview1, secondLineTextview,
          secondLineTextview1, textLayout, textLayout1, thirdLineTextview, thirdLineTextview1);
    }
    // Converts the failing numeric ID into its resource name so the exception identifies which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
