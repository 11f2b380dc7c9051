/*
 * Shows the onboarding layout; tapping its start button opens the main screen and removes this
 * screen from the back stack.
 */
package com.calvenex.anayasa.acilis;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.calvenex.anayasa.MainActivity;
import com.calvenex.anayasa.R;

/**
 * The first-launch introduction; its button leads on to MainActivity.
 */
public class OnBoardingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding);
        findViewById(R.id.basla).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OnBoardingActivity.this, MainActivity.class));
                // Finishing here means Back from MainActivity leaves the app rather than returning
                // to this introduction.
                finish();
            }
        });
    }
}
