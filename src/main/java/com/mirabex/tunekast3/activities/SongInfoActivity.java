package com.mirabex.tunekast3.activities;

/**
 * The song info screen, opened by the slider's normal and song_info actions.
 */
public class SongInfoActivity extends BaseActivity {
}
