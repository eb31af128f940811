/*
 * Callback a dialog uses to tell its owner it has closed, either with no reason or with the name
 * of the choice that closed it.
 */
package com.seltavik.game.ev.interfaces;

/**
 * Told when a dialog closes; the string names the choice that closed it.
 */
public interface DialogDismiss {

    /**
     * Called by SettingDialog when its close button is pressed.
     */
    public void dismiss();

    public void dismiss(String dismissType);
}
