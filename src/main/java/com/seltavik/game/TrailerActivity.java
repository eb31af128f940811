/*
 * Shows a black view with the logo and closes after TRAILER_MILLIS or on a tap, whichever comes
 * first. The delayed close is removed in onDestroy, so an activity already closed by a tap does
 * not get finish called again later.
 */
package com.seltavik.game;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the trailer: here a plain placeholder (the logo on black) for a few seconds, or until tapped,
 * then closes.
 */
public class TrailerActivity extends Activity {

    private static final long TRAILER_MILLIS = 3000;
    /**
     * Created together with the activity on the main thread, so the delayed close runs on the main
     * looper.
     */
    private final Handler handler = new Handler();
    private final Runnable close = new Runnable() {
        public void run() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView placeholder = new ImageView(this);
        placeholder.setBackgroundColor(Color.BLACK);
        placeholder.setImageResource(R.drawable.logo);
        placeholder.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(placeholder);
        handler.postDelayed(close, TRAILER_MILLIS);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(close);
        super.onDestroy();
    }
}
