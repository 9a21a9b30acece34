package com.mirabex.tunekast3.activities;

/**
 * The podcast list screen, opened by the slider's podcasts action.
 */
public class PodcastActivity extends BaseActivity {
}
