package com.ixberia.android_base_lib.gui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base activity: binds the ButterKnife views of the content view once super.onCreate has run.
 */
public abstract class CalligraphyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses set their content view before calling super.onCreate, so it exists here.
        ButterKnife.bind(this);
    }
}
