/*
 * Shows the help layout and nothing else.
 */
package com.daldelin.hdvideodownloaderfast.privatevideo.uivide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daldelin.hdvideodownloaderfast.privatevideo.R;

/** The help text. */
public class help_fragmeviewont extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
    }
}
