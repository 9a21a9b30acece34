package com.mirabex.tunekast3.activities;

/**
 * The video screen, opened by the slider's video, media and play_video actions.
 */
public class VideoActivity extends BaseActivity {
}
