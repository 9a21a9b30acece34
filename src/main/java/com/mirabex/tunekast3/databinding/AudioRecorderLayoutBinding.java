/*
 * Wraps the view tree inflated from the audio_recorder_layout resource and exposes its required
 * child views as typed public final fields. The static inflate methods build the tree and pass its
 * root to bind. bind looks up each required view by resource ID in a fixed order, then calls the
 * private constructor with the results. If any lookup returns null, bind stops at that ID and
 * throws a NullPointerException naming the resource, so a returned instance has every field
 * filled. The permissions field is itself a binding, built from its sub-tree by
 * Tk8PermissionDialogLayoutBinding.bind.
 */
package com.mirabex.tunekast3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirabex.tunekast3.R;
import com.mirabex.tunekast3.views.RoundedFrameLayout;

public final class AudioRecorderLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts the passed view to RoundedFrameLayout, so a root of
   * another type fails with a ClassCastException and no binding is created.
   */
  @NonNull
  private final RoundedFrameLayout rootView;

  @NonNull
  public final RelativeLayout indicatorImageLayout;

  @NonNull
  public final ImageView indicatorImageView;

  @NonNull
  public final View microphoneAnimatedBackground;

  @NonNull
  public final ImageView microphoneImage;

  /**
   * A nested binding rather than a plain view, built from the sub-tree found under
   * R.id.permissions; the views inside it are reached through its own fields.
   */
  @NonNull
  public final Tk8PermissionDialogLayoutBinding permissions;

  @NonNull
  public final ImageView recordedHeaderBackButton;

  @NonNull
  public final LinearLayout recorderButtonLabelsLayout;

  @NonNull
  public final LinearLayout recorderButtonsLayout;

  @NonNull
  public final RelativeLayout recorderControls;

  @NonNull
  public final TextView recorderEndTimeTextview;

  @NonNull
  public final RelativeLayout recorderMain;

  @NonNull
  public final RelativeLayout recorderProgress;

  @NonNull
  public final TextView recorderRecordingTexview;

  @NonNull
  public final SeekBar recorderSeekbar;

  @NonNull
  public final TextView recorderStartTimeTextview;

  @NonNull
  public final ImageView recordingPlayButton;

  @NonNull
  public final RelativeLayout recordingPlayLayout;

  /**
   * bind fills this with a second lookup using the same recording_play_layout ID, so it references
   * the same view as recordingPlayLayout.
   */
  @NonNull
  public final RelativeLayout recordingPlayLayout1;

  @NonNull
  public final TextView recordingPlayTextView;

  @NonNull
  public final ImageView recordingRecordButton;

  @NonNull
  public final RelativeLayout recordingRecordLayout;

  /**
   * Filled by repeating the recording_record_layout lookup, so it is the same view as
   * recordingRecordLayout.
   */
  @NonNull
  public final RelativeLayout recordingRecordLayout1;

  @NonNull
  public final TextView recordingRecordTextView;

  @NonNull
  public final ImageView recordingUploadButton;

  @NonNull
  public final RelativeLayout recordingUploadLayout;

  /**
   * Filled by repeating the recording_upload_layout lookup, so it is the same view as
   * recordingUploadLayout.
   */
  @NonNull
  public final RelativeLayout recordingUploadLayout1;

  @NonNull
  public final TextView recordingUploadTextView;

  /**
   * Same object as rootView: bind fills it by casting the root view itself, not by a child lookup.
   */
  @NonNull
  public final RoundedFrameLayout rootFrameLayut;

  @NonNull
  public final ImageView textStationHeaderCloseButton;

  @NonNull
  public final RelativeLayout textStationHeaderLayout;

  @NonNull
  public final RelativeLayout userInfoDialog;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null;
   * the constructor stores the references without checking them again.
   */
  private AudioRecorderLayoutBinding(@NonNull RoundedFrameLayout rootView,
      @NonNull RelativeLayout indicatorImageLayout, @NonNull ImageView indicatorImageView,
      @NonNull View microphoneAnimatedBackground, @NonNull ImageView microphoneImage,
      @NonNull Tk8PermissionDialogLayoutBinding permissions,
      @NonNull ImageView recordedHeaderBackButton,
      @NonNull LinearLayout recorderButtonLabelsLayout, @NonNull LinearLayout recorderButtonsLayout,
      @NonNull RelativeLayout recorderControls, @NonNull TextView recorderEndTimeTextview,
      @NonNull RelativeLayout recorderMain, @NonNull RelativeLayout recorderProgress,
      @NonNull TextView recorderRecordingTexview, @NonNull SeekBar recorderSeekbar,
      @NonNull TextView recorderStartTimeTextview, @NonNull ImageView recordingPlayButton,
      @NonNull RelativeLayout recordingPlayLayout, @NonNull RelativeLayout recordingPlayLayout1,
      @NonNull TextView recordingPlayTextView, @NonNull ImageView recordingRecordButton,
      @NonNull RelativeLayout recordingRecordLayout, @NonNull RelativeLayout recordingRecordLayout1,
      @NonNull TextView recordingRecordTextView, @NonNull ImageView recordingUploadButton,
      @NonNull RelativeLayout recordingUploadLayout, @NonNull RelativeLayout recordingUploadLayout1,
      @NonNull TextView recordingUploadTextView, @NonNull RoundedFrameLayout rootFrameLayut,
      @NonNull ImageView textStationHeaderCloseButton,
      @NonNull RelativeLayout textStationHeaderLayout, @NonNull RelativeLayout userInfoDialog) {
    this.rootView = rootView;
    this.indicatorImageLayout = indicatorImageLayout;
    this.indicatorImageView = indicatorImageView;
    this.microphoneAnimatedBackground = microphoneAnimatedBackground;
    this.microphoneImage = microphoneImage;
    this.permissions = permissions;
    this.recordedHeaderBackButton = recordedHeaderBackButton;
    this.recorderButtonLabelsLayout = recorderButtonLabelsLayout;
    this.recorderButtonsLayout = recorderButtonsLayout;
    this.recorderControls = recorderControls;
    this.recorderEndTimeTextview = recorderEndTimeTextview;
    this.recorderMain = recorderMain;
    this.recorderProgress = recorderProgress;
    this.recorderRecordingTexview = recorderRecordingTexview;
    this.recorderSeekbar = recorderSeekbar;
    this.recorderStartTimeTextview = recorderStartTimeTextview;
    this.recordingPlayButton = recordingPlayButton;
    this.recordingPlayLayout = recordingPlayLayout;
    this.recordingPlayLayout1 = recordingPlayLayout1;
    this.recordingPlayTextView = recordingPlayTextView;
    this.recordingRecordButton = recordingRecordButton;
    this.recordingRecordLayout = recordingRecordLayout;
    this.recordingRecordLayout1 = recordingRecordLayout1;
    this.recordingRecordTextView = recordingRecordTextView;
    this.recordingUploadButton = recordingUploadButton;
    this.recordingUploadLayout = recordingUploadLayout;
    this.recordingUploadLayout1 = recordingUploadLayout1;
    this.recordingUploadTextView = recordingUploadTextView;
    this.rootFrameLayut = rootFrameLayut;
    this.textStationHeaderCloseButton = textStationHeaderCloseButton;
    this.textStationHeaderLayout = textStationHeaderLayout;
    this.userInfoDialog = userInfoDialog;
  }

  /**
   * Returns the RoundedFrameLayout type rather than plain View, so callers can use frame-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root gets no layout parameters from a
   * parent and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static AudioRecorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The tree is always inflated with attachToRoot false and, if requested, added afterwards with
   * addView. A non-null parent still lets the inflater build the root's layout parameters from it.
   * attachToParent true with a null parent throws a NullPointerException at addView.
   */
  @NonNull
  public static AudioRecorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.audio_recorder_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecorderLayoutBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID whose lookup
    // failed, which the error message then reports.
    int id;
    // Each failed lookup breaks out of this block, skipping the return and reaching the throw
    // below. Lookups run in the order shown, so only the first missing view is reported. For
    // example, if microphone_image is absent, id holds R.id.microphone_image and the exception
    // names that resource.
    missingId: {
      id = R.id.indicator_image_layout;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null when no view has the ID.
      RelativeLayout indicatorImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageLayout == null) {
        break missingId;
      }

      id = R.id.indicator_image_view;
      ImageView indicatorImageView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorImageView == null) {
        break missingId;
      }

      id = R.id.microphone_animated_background;
      View microphoneAnimatedBackground = ViewBindings.findChildViewById(rootView, id);
      if (microphoneAnimatedBackground == null) {
        break missingId;
      }

      id = R.id.microphone_image;
      ImageView microphoneImage = ViewBindings.findChildViewById(rootView, id);
      if (microphoneImage == null) {
        break missingId;
      }

      id = R.id.permissions;
      // Looked up as a plain View because the nested binding below takes it over.
      View permissions = ViewBindings.findChildViewById(rootView, id);
      if (permissions == null) {
        break missingId;
      }
      // Delegates to the nested binding, which runs its own required-view checks and can throw for
      // views missing inside that sub-tree.
      Tk8PermissionDialogLayoutBinding binding_permissions = Tk8PermissionDialogLayoutBinding.bind(permissions);

      id = R.id.recorded_header_back_button;
      ImageView recordedHeaderBackButton = ViewBindings.findChildViewById(rootView, id);
      if (recordedHeaderBackButton == null) {
        break missingId;
      }

      id = R.id.recorder_button_labels_layout;
      LinearLayout recorderButtonLabelsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonLabelsLayout == null) {
        break missingId;
      }

      id = R.id.recorder_buttons_layout;
      LinearLayout recorderButtonsLayout = ViewBindings.findChildViewById(rootView, id);
      if (recorderButtonsLayout == null) {
        break missingId;
      }

      id = R.id.recorder_controls;
      RelativeLayout recorderControls = ViewBindings.findChildViewById(rootView, id);
      if (recorderControls == null) {
        break missingId;
      }

      id = R.id.recorder_end_time_textview;
      TextView recorderEndTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (recorderEndTimeTextview == null) {
        break missingId;
      }

      id = R.id.recorder_main;
      RelativeLayout recorderMain = ViewBindings.findChildViewById(rootView, id);
      if (recorderMain == null) {
        break missingId;
      }

      id = R.id.recorder_progress;
      RelativeLayout recorderProgress = ViewBindings.findChildViewById(rootView, id);
      if (recorderProgress == null) {
        break missingId;
      }

      id = R.id.recorder_recording_texview;
      TextView recorderRecordingTexview = ViewBindings.findChildViewById(rootView, id);
      if (recorderRecordingTexview == null) {
        break missingId;
      }

      id = R.id.recorder_seekbar;
      SeekBar recorderSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (recorderSeekbar == null) {
        break missingId;
      }

      id = R.id.recorder_start_time_textview;
      TextView recorderStartTimeTextview = ViewBindings.findChildViewById(rootView, id);
      if (recorderStartTimeTextview == null) {
        break missingId;
      }

      id = R.id.recording_play_button;
      ImageView recordingPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayButton == null) {
        break missingId;
      }

      id = R.id.recording_play_layout;
      RelativeLayout recordingPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayLayout == null) {
        break missingId;
      }

      // id still holds R.id.recording_play_layout here, so this lookup returns the same view as
      // the one above and both fields share it.
      RelativeLayout recordingPlayLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayLayout1 == null) {
        break missingId;
      }

      id = R.id.recording_play_textView;
      TextView recordingPlayTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordingPlayTextView == null) {
        break missingId;
      }

      id = R.id.recording_record_button;
      ImageView recordingRecordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingRecordButton == null) {
        break missingId;
      }

      id = R.id.recording_record_layout;
      RelativeLayout recordingRecordLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingRecordLayout == null) {
        break missingId;
      }

      // Repeats the recording_record_layout lookup, since id was not reassigned.
      RelativeLayout recordingRecordLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (recordingRecordLayout1 == null) {
        break missingId;
      }

      id = R.id.recording_record_textView;
      TextView recordingRecordTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordingRecordTextView == null) {
        break missingId;
      }

      id = R.id.recording_upload_button;
      ImageView recordingUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (recordingUploadButton == null) {
        break missingId;
      }

      id = R.id.recording_upload_layout;
      RelativeLayout recordingUploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordingUploadLayout == null) {
        break missingId;
      }

      // Repeats the recording_upload_layout lookup, since id was not reassigned.
      RelativeLayout recordingUploadLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (recordingUploadLayout1 == null) {
        break missingId;
      }

      id = R.id.recording_upload_textView;
      TextView recordingUploadTextView = ViewBindings.findChildViewById(rootView, id);
      if (recordingUploadTextView == null) {
        break missingId;
      }

      // The root itself is the frame layout. This cast throws ClassCastException for another root
      // type before the remaining three lookups run.
      RoundedFrameLayout rootFrameLayut = (RoundedFrameLayout) rootView;

      id = R.id.text_station_header_close_button;
      ImageView textStationHeaderCloseButton = ViewBindings.findChildViewById(rootView, id);
      if (textStationHeaderCloseButton == null) {
        break missingId;
      }

      id = R.id.text_station_header_layout;
      RelativeLayout textStationHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (textStationHeaderLayout == null) {
        break missingId;
      }

      id = R.id.user_info_dialog;
      RelativeLayout userInfoDialog = ViewBindings.findChildViewById(rootView, id);
      if (userInfoDialog == null) {
        break missingId;
      }

      // Every lookup has succeeded at this point, so all constructor arguments are non-null.
      return new AudioRecorderLayoutBinding((RoundedFrameLayout) rootView, indicatorImageLayout,
          indicatorImageView, microphoneAnimatedBackground, microphoneImage, binding_permissions,
          recordedHeaderBackButton, recorderButtonLabelsLayout, recorderButtonsLayout,
          recorderControls, recorderEndTimeTextview, recorderMain, recorderProgress,
          recorderRecordingTexview, recorderSeekbar, recorderStartTimeTextview,
          recordingPlayButton, recordingPlayLayout, recordingPlayLayout1, recordingPlayTextView,
          recordingRecordButton, recordingRecordLayout, recordingRecordLayout1,
          recordingRecordTextView, recordingUploadButton, recordingUploadLayout,
          recordingUploadLayout1, recordingUploadTextView, rootFrameLayut,
          textStationHeaderCloseButton, textStationHeaderLayout, userInfoDialog);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; bind never returns null, so a caller either gets a complete
    // binding or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
