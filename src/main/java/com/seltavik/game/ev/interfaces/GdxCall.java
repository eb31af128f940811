/*
 * Results of rewarded-video and interstitial ads, delivered from the platform to the current
 * screen.
 */
package com.seltavik.game.ev.interfaces;

/**
 * Calls from the platform back into the current screen: rewarded video and interstitial results.
 */
public interface GdxCall {

    public void giveRewardToUser(boolean rewarded);

    public void interstitialClosed(boolean adShown);
}
