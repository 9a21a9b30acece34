/*
 * Binds the views of the settings_activity layout to typed final fields, so callers reach each
 * control without their own findViewById calls. Either inflate overload builds the view tree from
 * R.layout.settings_activity and hands its root to bind. bind looks up each child by its R.id
 * constant and passes all of them to the private constructor in one call. Binding succeeds as a
 * whole or not at all: if any looked-up view is absent, no object is made and a
 * NullPointerException naming that ID is thrown instead. Once built, the object only holds
 * references; it keeps no other state and does no work on the views.
 */
package com.mirabex.tunekast3.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mirabex.tunekast3.R;

/**
 * Holds one reference per bound view, all final and set once in the constructor, so an instance
 * always reflects the single view tree it was built from; a newly inflated tree needs a new
 * binding.
 */
public final class SettingsActivityBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot; bind passes the root for this field and for
   * settingsLayout, so both hold the same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The three radio buttons are found by the IDs radioButton1, radioButton2 and radioButton3 and,
   * like every field here, are checked non-null before construction.
   */
  @NonNull
  public final RadioButton radioButton1;

  @NonNull
  public final RadioButton radioButton2;

  @NonNull
  public final RadioButton radioButton3;

  /**
   * One of three CheckBox fields, with settingsDebugSaveLogs and settingsTrafficPauseCheckbox;
   * bind assigns the found view to this type, so a view with this ID that is not a CheckBox throws
   * ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final CheckBox settingsAutoPlayCheckBox;

  @NonNull
  public final TextView settingsAutoPlayCheckBoxText;

  @NonNull
  public final RelativeLayout settingsAutoPlayCheckboxLayout;

  @NonNull
  public final TextView settingsAutoPlayDescription;

  @NonNull
  public final RelativeLayout settingsAutoPlayLayout;

  @NonNull
  public final TextView settingsAutoPlayTitle;

  @NonNull
  public final RelativeLayout settingsBufferSizeLayout;

  /**
   * The only LinearLayout field; the element with this ID in the layout must be a LinearLayout,
   * for the same cast reason as the CheckBox fields.
   */
  @NonNull
  public final LinearLayout settingsContentLayout;

  @NonNull
  public final TextView settingsCookiesPolicyItem;

  @NonNull
  public final TextView settingsDebugClearLogs;

  @NonNull
  public final RelativeLayout settingsDebugConfigureTesterLayout;

  @NonNull
  public final TextView settingsDebugDescription;

  @NonNull
  public final RelativeLayout settingsDebugLayout;

  @NonNull
  public final CheckBox settingsDebugSaveLogs;

  @NonNull
  public final RelativeLayout settingsDebugSaveLogsLayout;

  @NonNull
  public final TextView settingsDebugSaveLogsText;

  @NonNull
  public final TextView settingsDebugSendLogs;

  @NonNull
  public final TextView settingsDebugTesterClassText;

  @NonNull
  public final TextView settingsDebugTitle;

  @NonNull
  public final RelativeLayout settingsHeaderLayout;

  /**
   * Not looked up by ID: bind fills it from the root view itself, so this field and getRoot always
   * give the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout settingsLayout;

  @NonNull
  public final TextView settingsNielsenButton;

  @NonNull
  public final RelativeLayout settingsNielsenLayout;

  @NonNull
  public final TextView settingsNielsenTitle;

  @NonNull
  public final RelativeLayout settingsOneSignalLayout;

  @NonNull
  public final TextView settingsOneSignalSetupView;

  @NonNull
  public final TextView settingsOneSignalTitle;

  @NonNull
  public final TextView settingsOptOutItem;

  @NonNull
  public final RelativeLayout settingsOptOutLayout;

  @NonNull
  public final TextView settingsPrivacyPolicyItem;

  @NonNull
  public final TextView settingsPrivacyTitle;

  @NonNull
  public final RelativeLayout settingsSelectBufferSizeLayout;

  @NonNull
  public final TextView settingsTestingDescription;

  @NonNull
  public final RelativeLayout settingsTestingLayout;

  @NonNull
  public final TextView settingsTestingTitle;

  @NonNull
  public final TextView settingsTextSizeDescription;

  @NonNull
  public final TextView settingsTextSizeTitle;

  @NonNull
  public final RelativeLayout settingsTrafficLayout;

  @NonNull
  public final CheckBox settingsTrafficPauseCheckbox;

  @NonNull
  public final RelativeLayout settingsTrafficPauseLayout;

  @NonNull
  public final TextView settingsTrafficPauseText;

  @NonNull
  public final TextView settingsTrafficTitle;

  /**
   * Private, so in this code bind is the one way to create an instance; it only stores its
   * arguments and relies on bind having already rejected every null lookup result.
   */
  private SettingsActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton radioButton1, @NonNull RadioButton radioButton2,
      @NonNull RadioButton radioButton3, @NonNull CheckBox settingsAutoPlayCheckBox,
      @NonNull TextView settingsAutoPlayCheckBoxText,
      @NonNull RelativeLayout settingsAutoPlayCheckboxLayout,
      @NonNull TextView settingsAutoPlayDescription, @NonNull RelativeLayout settingsAutoPlayLayout,
      @NonNull TextView settingsAutoPlayTitle, @NonNull RelativeLayout settingsBufferSizeLayout,
      @NonNull LinearLayout settingsContentLayout, @NonNull TextView settingsCookiesPolicyItem,
      @NonNull TextView settingsDebugClearLogs,
      @NonNull RelativeLayout settingsDebugConfigureTesterLayout,
      @NonNull TextView settingsDebugDescription, @NonNull RelativeLayout settingsDebugLayout,
      @NonNull CheckBox settingsDebugSaveLogs,
      @NonNull RelativeLayout settingsDebugSaveLogsLayout,
      @NonNull TextView settingsDebugSaveLogsText, @NonNull TextView settingsDebugSendLogs,
      @NonNull TextView settingsDebugTesterClassText, @NonNull TextView settingsDebugTitle,
      @NonNull RelativeLayout settingsHeaderLayout, @NonNull RelativeLayout settingsLayout,
      @NonNull TextView settingsNielsenButton, @NonNull RelativeLayout settingsNielsenLayout,
      @NonNull TextView settingsNielsenTitle, @NonNull RelativeLayout settingsOneSignalLayout,
      @NonNull TextView settingsOneSignalSetupView, @NonNull TextView settingsOneSignalTitle,
      @NonNull TextView settingsOptOutItem, @NonNull RelativeLayout settingsOptOutLayout,
      @NonNull TextView settingsPrivacyPolicyItem, @NonNull TextView settingsPrivacyTitle,
      @NonNull RelativeLayout settingsSelectBufferSizeLayout,
      @NonNull TextView settingsTestingDescription, @NonNull RelativeLayout settingsTestingLayout,
      @NonNull TextView settingsTestingTitle, @NonNull TextView settingsTextSizeDescription,
      @NonNull TextView settingsTextSizeTitle, @NonNull RelativeLayout settingsTrafficLayout,
      @NonNull CheckBox settingsTrafficPauseCheckbox,
      @NonNull RelativeLayout settingsTrafficPauseLayout,
      @NonNull TextView settingsTrafficPauseText, @NonNull TextView settingsTrafficTitle) {
    // Assignments follow the parameter order. Because many parameters share a type, swapping two
    // of them in the call in bind would still compile and bind the wrong views, so keep the call
    // and this list in step.
    this.rootView = rootView;
    this.radioButton1 = radioButton1;
    this.radioButton2 = radioButton2;
    this.radioButton3 = radioButton3;
    this.settingsAutoPlayCheckBox = settingsAutoPlayCheckBox;
    this.settingsAutoPlayCheckBoxText = settingsAutoPlayCheckBoxText;
    this.settingsAutoPlayCheckboxLayout = settingsAutoPlayCheckboxLayout;
    this.settingsAutoPlayDescription = settingsAutoPlayDescription;
    this.settingsAutoPlayLayout = settingsAutoPlayLayout;
    this.settingsAutoPlayTitle = settingsAutoPlayTitle;
    this.settingsBufferSizeLayout = settingsBufferSizeLayout;
    this.settingsContentLayout = settingsContentLayout;
    this.settingsCookiesPolicyItem = settingsCookiesPolicyItem;
    this.settingsDebugClearLogs = settingsDebugClearLogs;
    this.settingsDebugConfigureTesterLayout = settingsDebugConfigureTesterLayout;
    this.settingsDebugDescription = settingsDebugDescription;
    this.settingsDebugLayout = settingsDebugLayout;
    this.settingsDebugSaveLogs = settingsDebugSaveLogs;
    this.settingsDebugSaveLogsLayout = settingsDebugSaveLogsLayout;
    this.settingsDebugSaveLogsText = settingsDebugSaveLogsText;
    this.settingsDebugSendLogs = settingsDebugSendLogs;
    this.settingsDebugTesterClassText = settingsDebugTesterClassText;
    this.settingsDebugTitle = settingsDebugTitle;
    this.settingsHeaderLayout = settingsHeaderLayout;
    this.settingsLayout = settingsLayout;
    this.settingsNielsenButton = settingsNielsenButton;
    this.settingsNielsenLayout = settingsNielsenLayout;
    this.settingsNielsenTitle = settingsNielsenTitle;
    this.settingsOneSignalLayout = settingsOneSignalLayout;
    this.settingsOneSignalSetupView = settingsOneSignalSetupView;
    this.settingsOneSignalTitle = settingsOneSignalTitle;
    this.settingsOptOutItem = settingsOptOutItem;
    this.settingsOptOutLayout = settingsOptOutLayout;
    this.settingsPrivacyPolicyItem = settingsPrivacyPolicyItem;
    this.settingsPrivacyTitle = settingsPrivacyTitle;
    this.settingsSelectBufferSizeLayout = settingsSelectBufferSizeLayout;
    this.settingsTestingDescription = settingsTestingDescription;
    this.settingsTestingLayout = settingsTestingLayout;
    this.settingsTestingTitle = settingsTestingTitle;
    this.settingsTextSizeDescription = settingsTextSizeDescription;
    this.settingsTextSizeTitle = settingsTextSizeTitle;
    this.settingsTrafficLayout = settingsTrafficLayout;
    this.settingsTrafficPauseCheckbox = settingsTrafficPauseCheckbox;
    this.settingsTrafficPauseLayout = settingsTrafficPauseLayout;
    this.settingsTrafficPauseText = settingsTrafficPauseText;
    this.settingsTrafficTitle = settingsTrafficTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Narrows the View return type declared by ViewBinding to RelativeLayout, so callers can use
    // RelativeLayout methods on the root without casting.
    return rootView;
  }

  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated detached and the layout_ attributes on its root
    // element are not turned into LayoutParams; the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * view; when false, parent only shapes the root's LayoutParams and is left unchanged.
   */
  @NonNull
  public static SettingsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the root.
    // Passing parent still gives the root LayoutParams generated by that parent.
    View root = inflater.inflate(R.layout.settings_activity, parent, false);
    // Adding the view by hand gives the same attached result as letting the inflater do it, while
    // keeping the inflated root in hand for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  /**
   * Accepts any tree built from settings_activity, not only one inflated by this class. rootView
   * is expected to be that layout's RelativeLayout root: a non-ViewGroup fails at the first lookup
   * with the missing-view exception, and another ViewGroup type fails at the cast further down.
   */
  @NonNull
  public static SettingsActivityBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one ends in the exception below.
    int id;
    // The labeled block lets each failed lookup jump past the return to the error path with one
    // break. Lookups run in alphabetical order of field name, so when two views are missing, the
    // message names the one whose field sorts first.
    missingId: {
      // id is set before each lookup, so at a break it still holds the ID that came back null. For
      // example, with radioButton1 found and radioButton2 absent, the break leaves id equal to
      // R.id.radioButton2, and that name goes into the message.
      id = R.id.radioButton1;
      // findChildViewById searches the root's descendants, not the root itself. Its generic result
      // is cast to the declared type on assignment, so a view of another class under this ID
      // throws ClassCastException here instead of taking the missing-view path.
      RadioButton radioButton1 = ViewBindings.findChildViewById(rootView, id);
      // A null result means no descendant carries this ID; no partial binding is ever returned,
      // and the lookups after this one are skipped.
      if (radioButton1 == null) {
        break missingId;
      }

      id = R.id.radioButton2;
      RadioButton radioButton2 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton2 == null) {
        break missingId;
      }

      id = R.id.radioButton3;
      RadioButton radioButton3 = ViewBindings.findChildViewById(rootView, id);
      if (radioButton3 == null) {
        break missingId;
      }

      id = R.id.settings_auto_play_check_box;
      CheckBox settingsAutoPlayCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoPlayCheckBox == null) {
        break missingId;
      }

      id = R.id.settings_auto_play_check_box_text;
      TextView settingsAutoPlayCheckBoxText = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoPlayCheckBoxText == null) {
        break missingId;
      }

      id = R.id.settings_auto_play_checkbox_layout;
      RelativeLayout settingsAutoPlayCheckboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoPlayCheckboxLayout == null) {
        break missingId;
      }

      id = R.id.settings_auto_play_description;
      TextView settingsAutoPlayDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoPlayDescription == null) {
        break missingId;
      }

      id = R.id.settings_auto_play_layout;
      RelativeLayout settingsAutoPlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoPlayLayout == null) {
        break missingId;
      }

      id = R.id.settings_auto_play_title;
      TextView settingsAutoPlayTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsAutoPlayTitle == null) {
        break missingId;
      }

      id = R.id.settings_buffer_size_layout;
      RelativeLayout settingsBufferSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsBufferSizeLayout == null) {
        break missingId;
      }

      // Assigned as a LinearLayout, unlike the RelativeLayout containers found around it.
      id = R.id.settings_content_layout;
      LinearLayout settingsContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsContentLayout == null) {
        break missingId;
      }

      id = R.id.settings_cookies_policy_item;
      TextView settingsCookiesPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsCookiesPolicyItem == null) {
        break missingId;
      }

      id = R.id.settings_debug_clear_logs;
      TextView settingsDebugClearLogs = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugClearLogs == null) {
        break missingId;
      }

      id = R.id.settings_debug_configure_tester_layout;
      RelativeLayout settingsDebugConfigureTesterLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugConfigureTesterLayout == null) {
        break missingId;
      }

      id = R.id.settings_debug_description;
      TextView settingsDebugDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugDescription == null) {
        break missingId;
      }

      id = R.id.settings_debug_layout;
      RelativeLayout settingsDebugLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugLayout == null) {
        break missingId;
      }

      id = R.id.settings_debug_save_logs;
      CheckBox settingsDebugSaveLogs = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugSaveLogs == null) {
        break missingId;
      }

      id = R.id.settings_debug_save_logs_layout;
      RelativeLayout settingsDebugSaveLogsLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugSaveLogsLayout == null) {
        break missingId;
      }

      id = R.id.settings_debug_save_logs_text;
      TextView settingsDebugSaveLogsText = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugSaveLogsText == null) {
        break missingId;
      }

      id = R.id.settings_debug_send_logs;
      TextView settingsDebugSendLogs = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugSendLogs == null) {
        break missingId;
      }

      id = R.id.settings_debug_tester_class_text;
      TextView settingsDebugTesterClassText = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugTesterClassText == null) {
        break missingId;
      }

      id = R.id.settings_debug_title;
      TextView settingsDebugTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsDebugTitle == null) {
        break missingId;
      }

      id = R.id.settings_header_layout;
      RelativeLayout settingsHeaderLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsHeaderLayout == null) {
        break missingId;
      }

      // The root itself becomes settingsLayout, with no lookup and no null check, because
      // findChildViewById does not match the root. The cast throws ClassCastException if the root
      // is some other ViewGroup, and only after all the earlier lookups have succeeded.
      RelativeLayout settingsLayout = (RelativeLayout) rootView;

      id = R.id.settings_nielsen_button;
      TextView settingsNielsenButton = ViewBindings.findChildViewById(rootView, id);
      if (settingsNielsenButton == null) {
        break missingId;
      }

      id = R.id.settings_nielsen_layout;
      RelativeLayout settingsNielsenLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsNielsenLayout == null) {
        break missingId;
      }

      id = R.id.settings_nielsen_title;
      TextView settingsNielsenTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsNielsenTitle == null) {
        break missingId;
      }

      id = R.id.settings_one_signal_layout;
      RelativeLayout settingsOneSignalLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsOneSignalLayout == null) {
        break missingId;
      }

      id = R.id.settings_one_signal_setup_view;
      TextView settingsOneSignalSetupView = ViewBindings.findChildViewById(rootView, id);
      if (settingsOneSignalSetupView == null) {
        break missingId;
      }

      id = R.id.settings_one_signal_title;
      TextView settingsOneSignalTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsOneSignalTitle == null) {
        break missingId;
      }

      id = R.id.settings_opt_out_item;
      TextView settingsOptOutItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsOptOutItem == null) {
        break missingId;
      }

      id = R.id.settings_opt_out_layout;
      RelativeLayout settingsOptOutLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsOptOutLayout == null) {
        break missingId;
      }

      id = R.id.settings_privacy_policy_item;
      TextView settingsPrivacyPolicyItem = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyPolicyItem == null) {
        break missingId;
      }

      id = R.id.settings_privacy_title;
      TextView settingsPrivacyTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsPrivacyTitle == null) {
        break missingId;
      }

      id = R.id.settings_select_buffer_size_layout;
      RelativeLayout settingsSelectBufferSizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsSelectBufferSizeLayout == null) {
        break missingId;
      }

      id = R.id.settings_testing_description;
      TextView settingsTestingDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsTestingDescription == null) {
        break missingId;
      }

      id = R.id.settings_testing_layout;
      RelativeLayout settingsTestingLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTestingLayout == null) {
        break missingId;
      }

      id = R.id.settings_testing_title;
      TextView settingsTestingTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTestingTitle == null) {
        break missingId;
      }

      id = R.id.settings_text_size_description;
      TextView settingsTextSizeDescription = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextSizeDescription == null) {
        break missingId;
      }

      id = R.id.settings_text_size_title;
      TextView settingsTextSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTextSizeTitle == null) {
        break missingId;
      }

      id = R.id.settings_traffic_layout;
      RelativeLayout settingsTrafficLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTrafficLayout == null) {
        break missingId;
      }

      id = R.id.settings_traffic_pause_checkbox;
      CheckBox settingsTrafficPauseCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsTrafficPauseCheckbox == null) {
        break missingId;
      }

      id = R.id.settings_traffic_pause_layout;
      RelativeLayout settingsTrafficPauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTrafficPauseLayout == null) {
        break missingId;
      }

      id = R.id.settings_traffic_pause_text;
      TextView settingsTrafficPauseText = ViewBindings.findChildViewById(rootView, id);
      if (settingsTrafficPauseText == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means every lookup found its view.
      id = R.id.settings_traffic_title;
      TextView settingsTrafficTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTrafficTitle == null) {
        break missingId;
      }

      // Runs only when all lookups returned non-null views, so each @NonNull field holds a view.
      // The root goes in twice, once cast here as rootView and once as settingsLayout.
      return new SettingsActivityBinding((RelativeLayout) rootView, radioButton1, radioButton2,
          radioButton3, settingsAutoPlayCheckBox, settingsAutoPlayCheckBoxText,
          settingsAutoPlayCheckboxLayout, settingsAutoPlayDescription, settingsAutoPlayLayout,
          settingsAutoPlayTitle, settingsBufferSizeLayout, settingsContentLayout,
          settingsCookiesPolicyItem, settingsDebugClearLogs, settingsDebugConfigureTesterLayout,
          settingsDebugDescription, settingsDebugLayout, settingsDebugSaveLogs,
          settingsDebugSaveLogsLayout, settingsDebugSaveLogsText, settingsDebugSendLogs,
          settingsDebugTesterClassText, settingsDebugTitle, settingsHeaderLayout, settingsLayout,
          settingsNielsenButton, settingsNielsenLayout, settingsNielsenTitle,
          settingsOneSignalLayout, settingsOneSignalSetupView, settingsOneSignalTitle,
          settingsOptOutItem, settingsOptOutLayout, settingsPrivacyPolicyItem, settingsPrivacyTitle,
          settingsSelectBufferSizeLayout, settingsTestingDescription, settingsTestingLayout,
          settingsTestingTitle, settingsTextSizeDescription, settingsTextSizeTitle,
          settingsTrafficLayout, settingsTrafficPauseCheckbox, settingsTrafficPauseLayout,
          settingsTrafficPauseText, settingsTrafficTitle);
    }
    // Turns the numeric ID into its resource name so the message names the layout entry rather
    // than a bare integer, for example "Missing required view with ID:
    // com.mirabex.tunekast3:id/settings_traffic_title".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning means bind never yields null, so a caller that must cope
    // with a missing view has to catch NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
