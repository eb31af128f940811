/*
 * Takes the store's callbacks for one purchase or restore request and turns them into game changes
 * and calls on the dialog callback. Every handler goes through answer. answer first clears the
 * launcher's reference to this observer, then posts the real work with postRunnable. The balance,
 * the ad-free flag, toasts and callbacks are therefore all changed on the render thread.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.pay.ItemAlreadyOwnedException;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;

/**
 * The store's answers to one purchase or restore (GdxLauncher forwards them here), handled on the
 * render thread. Only a paid answer credits: a dracoin pack adds its refill value, and any
 * purchase makes the app ad free. The caller hears purchaseComplete, purchaseRestore (the ad-free
 * pack was bought before) or dialogDismiss (nothing bought).
 */
public class InAppObserver implements PurchaseObserver {

    /**
     * Any other identifier is treated as a dracoin pack, whose refill value is looked up by that
     * identifier.
     */
    public static final String AD_FREE_SKU = "com.seltavik.game.removeads";

    private final GdxLauncher launcher;
    private final InAppDialogCallback callback;
    private final String source;

    /** source names where the store was opened (analytics), null when not from the store dialog. */
    public InAppObserver(GdxLauncher launcher, InAppDialogCallback callback, String source) {
        this.launcher = launcher;
        this.callback = callback;
        this.source = source;
    }

    private void answer(final Runnable action) {
        // The launcher's reference is cleared before the work is posted, so the launcher no longer
        // points at this observer once it has answered.
        launcher.inAppObserver = null;
        Gdx.app.postRunnable(action);
    }

    @Override
    public void handlePurchase(final Transaction transaction) {
        answer(new Runnable() {
            @Override
            public void run() {
                String sku = transaction.getIdentifier();
                if (AD_FREE_SKU.equals(sku)) {
                    launcher.showToast(EvVariable.MSG_INAPP_ADFREE_PACKAGE_PURCHASED);
                } else {
                    UserController user = UserDBProvider.getInstance().getUserController();
                    // The refill value comes back as text and is parsed here, so a non-numeric
                    // value throws NumberFormatException on the render thread. Example: a balance
                    // of 120 and a refill of "500" give 620.
                    user.setDracoinsBalance(user.getDracoinsBalance() + Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillValue(sku)));
                }
                launcher.setAppAdFree();
                // The analytics parameter is the SKU alone, or "source - sku" when the store
                // dialog opened the purchase.
                launcher.setEventWithParam(EvVariable.DRACOIN_PURCHASE_SEQUENCE_ANALYTICS, source == null ? sku : source + " - " + sku);
                callback.purchaseComplete();
            }
        });
    }

    @Override
    public void handlePurchaseError(final Throwable e) {
        answer(new Runnable() {
            @Override
            public void run() {
                // An already-owned item is reported as a restore, so the caller treats it as owned
                // rather than as a failure.
                if (e instanceof ItemAlreadyOwnedException) {
                    callback.purchaseRestore();
                } else {
                    callback.dialogDismiss();
                }
            }
        });
    }

    @Override
    public void handlePurchaseCanceled() {
        answer(new Runnable() {
            @Override
            public void run() {
                callback.dialogDismiss();
            }
        });
    }

    @Override
    public void handleRestore(final Transaction[] transactions) {
        answer(new Runnable() {
            @Override
            public void run() {
                // Only the ad-free SKU counts in a restore, and the loop stops at the first match.
                // Other restored transactions are ignored, and without the ad-free one the caller
                // gets dialogDismiss.
                for (Transaction transaction : transactions) {
                    if (AD_FREE_SKU.equals(transaction.getIdentifier())) {
                        launcher.setAppAdFree();
                        launcher.showToast(EvVariable.MSG_INAPP_ADFREE_PACKAGE_RESTORE);
                        callback.purchaseRestore();
                        return;
                    }
                }
                callback.dialogDismiss();
            }
        });
    }

    @Override
    public void handleRestoreError(Throwable e) {
        // A failed restore ends the same way as a cancel: the observer detaches and the dialog is
        // dismissed.
        handlePurchaseCanceled();
    }

    @Override
    public void handleInstall() {
    }

    @Override
    public void handleInstallError(Throwable e) {
    }
}
