package com.mirabex.tunekast3.activities;

/**
 * The video episode screen, opened by the slider's video_episode action.
 */
public class YoutubeEpisodeActivity extends BaseActivity {
}
