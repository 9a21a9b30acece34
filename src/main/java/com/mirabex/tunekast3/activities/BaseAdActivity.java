package com.mirabex.tunekast3.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mirabex.tunekast3.controllers.AutoCloseController;

/**
 * Base of the screens that close by themselves after a period without user input and show a loading
 * indicator.
 */
public class BaseAdActivity extends BaseActivity {

    /** How long such a screen stays open with no user input. */
    public static final long AUTO_CLOSE_PERIOD = 10 * 60 * 1000;

    protected AutoCloseController autoCloseController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 10 * 60 * 1000 ms = 600,000 ms, that is ten minutes.
        autoCloseController = new AutoCloseController(this, AUTO_CLOSE_PERIOD);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground starts the period from zero again.
        autoCloseController.reset();
    }

    public void showIndicator(ImageView indicator) {
        indicator.setVisibility(View.VISIBLE);
    }

    public void hideIndicator(ImageView indicator) {
        indicator.setVisibility(View.GONE);
    }
}
