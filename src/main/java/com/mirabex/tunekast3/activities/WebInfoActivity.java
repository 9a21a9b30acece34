package com.mirabex.tunekast3.activities;

public class WebInfoActivity extends android.app.Activity {
}
