/*
 * Gives every screen the same start: once the framework's onCreate has run, the layout id that the
 * subclass returns from getLayoutResource becomes the content view.
 */
package com.miravio.kmjacnpicturedictionary.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Every screen of the app: sets the layout that the subclass names as its content.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract int getLayoutResource();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResource());
    }
}
