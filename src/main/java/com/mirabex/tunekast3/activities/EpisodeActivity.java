package com.mirabex.tunekast3.activities;

/**
 * The episode screen, opened by the slider's audio action.
 */
public class EpisodeActivity extends BaseActivity {
}
