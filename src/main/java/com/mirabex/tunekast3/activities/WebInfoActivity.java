package com.mirabex.tunekast3.activities;

/**
 * The web screen that shows the page of its content_url extra.
 */
public class WebInfoActivity extends BaseWebActivity {

    @Override
    protected String getUrlFromIntent() {
        // Null when the extra is not set.
        return getIntent().getStringExtra(CONTENT_URL);
    }
}
