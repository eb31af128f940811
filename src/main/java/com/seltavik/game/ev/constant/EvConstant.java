/*
 * Interface fields are static and final. The size is therefore a snapshot taken on first use and
 * does not follow a later resize or rotation. The alert kinds are plain distinct numbers.
 */
package com.seltavik.game.ev.constant;

import com.badlogic.gdx.Gdx;

/**
 * Screen size and the kinds of alert and transition dialogs. The size is read when this interface
 * is first used, after the application has started.
 */
public interface EvConstant {

    int SCREEN_GRAPHICS_WIDTH = Gdx.graphics.getWidth();
    int SCREEN_GRAPHICS_HEIGHT = Gdx.graphics.getHeight();

    int ALERT_CONSTRAINT_PREMIUM_FEATURE = 1;
    int ALERT_CONSTRAINT_BLOCK_ADS = 2;
    int ALERT_CONSTRAINT_RESTORE = 3;

    int TRANSITION_DIALOG_CONSTRAINT_STICKER_INDICATOR = 1;
}
