/*
 * Runs a callback once, after a whole number of seconds, by posting a delayed Runnable to a
 * Handler on the calling thread's Looper.
 */
package com.calvenex.anayasa.ictihat;

import android.os.Handler;

public class Delay {
    public static void delay(int secs, final DelayCallback delayCallback){
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                delayCallback.afterDelay();
            }
        }, secs * 1000); // afterDelay will be executed after (secs*1000) milliseconds.
    }

    public interface DelayCallback{
        void afterDelay();
    }
}
