package com.mirabex.tunekast3.activities;

/**
 * The web screen of the slider's web1, webview and web4 actions: the page of its content_url extra.
 */
public class WebControlsActivity extends WebInfoActivity {
}
