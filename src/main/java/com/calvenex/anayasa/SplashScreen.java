/*
 * Shows an animated launch screen for about 1.6 seconds and then opens onboarding on the very
 * first run, or MainActivity on every later run. A background thread does the waiting, calls go
 * and then finishes the activity. The first-run marker is read from the "main" preferences when
 * the window attaches and is set to 1 before onboarding opens, so later launches skip onboarding.
 */
package com.calvenex.anayasa;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.calvenex.anayasa.acilis.OnBoardingActivity;

public class SplashScreen extends Activity {

	/**
	 * Does the splash wait off the main thread; onDestroy interrupts it.
	 */
	Thread splashTread;
	/**
	 * First-run marker read from "main": 0 until a run has been sent to onboarding, then 1.
	 */
	int ilkacilis;
	public SharedPreferences pref;

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		window.setFormat(PixelFormat.RGBA_8888);
		// go relies on pref and ilkacilis, and both are set only here, so they must be loaded
		// before the wait ends; pref is null until then.
		pref = getSharedPreferences("main",
				Context.MODE_PRIVATE);
		ilkacilis = pref.getInt("ilkacilis", 0);
	}



	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);

		setContentView(R.layout.splash);

		StartAnimations();
	}

	private void StartAnimations() {
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.alpha);
		anim.reset();
		LinearLayout l = findViewById(R.id.lin_lay);
		l.clearAnimation();
		l.startAnimation(anim);

		anim = AnimationUtils.loadAnimation(this, R.anim.translate);
		anim.reset();
		LinearLayout iv = findViewById(R.id.linla);
		iv.clearAnimation();
		iv.startAnimation(anim);

		splashTread = new Thread() {
			@Override
			public void run() {
				try {
					int waited = 0;
					// Splash screen pause time
					while (waited < 1600) {
						// Sixteen 100 ms sleeps make up the 1600 ms wait, and an interrupt during
						// any sleep throws and skips go.
						sleep(100);
						waited += 100;
					}
					go();
				} catch (InterruptedException e) {
					// do nothing
				} finally {
					// Runs whether go ran or the wait was interrupted, so the splash closes in
					// both cases.
					finish();
				}

			}
		};
		splashTread.start();

	}


	/**
	 * Leaving the splash, for example with back, stops the wait, so no next screen starts.
	 */
	@Override
	protected void onDestroy() {
		splashTread.interrupt();
		super.onDestroy();
	}

	private void go() {
		// On a first run, 1 is saved before onboarding starts, so the next launch goes straight to
		// MainActivity.
		if (ilkacilis == 0) {
			++ ilkacilis;
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt("ilkacilis", ilkacilis);
			editor.apply();
			Intent goToMarket = new Intent(this, OnBoardingActivity.class);
			// NO_ANIMATION skips the transition, so the next screen appears directly in place of
			// the splash.
			goToMarket.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	   	    startActivity(goToMarket);
			finish();
		} else {
			Intent ara = new Intent(this, MainActivity.class);
			ara.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	   	    startActivity(ara);
			finish();
		}
	}
}
