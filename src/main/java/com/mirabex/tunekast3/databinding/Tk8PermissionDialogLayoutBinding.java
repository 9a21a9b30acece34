package com.mirabex.tunekast3.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for tk8_permission_dialog_layout. The layout has no child ids, so it only holds the
 * RelativeLayout root, which for an include is the included view itself.
 */
public final class Tk8PermissionDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Private: instances come only from bind.
   */
  private Tk8PermissionDialogLayoutBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The view must be the layout's root, or the cast throws ClassCastException.
   */
  @NonNull
  public static Tk8PermissionDialogLayoutBinding bind(@NonNull View rootView) {
    // There is no view lookup here, since the layout has no child ids.
    return new Tk8PermissionDialogLayoutBinding((RelativeLayout) rootView);
  }
}
