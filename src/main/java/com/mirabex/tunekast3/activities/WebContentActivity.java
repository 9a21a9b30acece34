package com.mirabex.tunekast3.activities;

/**
 * The web screen of the slider's web2 action and of the login pages: once a login page hands over its
 * token, the screen answers LOGIN_RESULT_OK with the intent it was started with.
 */
public class WebContentActivity extends WebInfoActivity {

    @Override
    protected String getTokenFromIntent() {
        return getIntent().getStringExtra(LOGIN_TOKEN);
    }

    @Override
    protected void openMenuItem() {
        // Answers with the intent it was started with, so BaseActivity.onActivityResult routes the
        // waiting action again.
        setResult(LOGIN_RESULT_OK, getIntent());
        finish();
    }
}
