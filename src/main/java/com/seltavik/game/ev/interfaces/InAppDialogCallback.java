/*
 * Callbacks for the outcome of an in-app purchase: completed, restored, or the dialog dismissed.
 */
package com.seltavik.game.ev.interfaces;

/**
 * Told how an in-app purchase ended.
 */
public interface InAppDialogCallback {

    public void purchaseComplete();

    public void purchaseRestore();

    public void dialogDismiss();
}
