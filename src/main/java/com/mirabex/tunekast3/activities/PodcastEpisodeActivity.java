package com.mirabex.tunekast3.activities;

/**
 * The episode list of a podcast, opened by the slider's podcast_shows action.
 */
public class PodcastEpisodeActivity extends BaseActivity {
}
