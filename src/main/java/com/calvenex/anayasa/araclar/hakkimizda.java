/*
 * Shows the hakkimizda layout as a full screen, the same layout that the HAKKIMIZDA dialog places
 * in an AlertDialog.
 */
package com.calvenex.anayasa.araclar;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenex.anayasa.R;

/**
 * The about screen.
 */
public class hakkimizda extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hakkimizda);
    }
}
