/*
 * Opens the system chooser with a plain-text share of the app name and a store page address built
 * from the package name. It then finishes at once; it never sets a layout, so nothing of it stays
 * on screen.
 */
package com.seltavik.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the game's store page through an ordinary send intent (the user picks Facebook or any other
 * app), then closes.
 */
public class FBShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());
        startActivity(Intent.createChooser(share, "Share"));
        finish();
    }
}
