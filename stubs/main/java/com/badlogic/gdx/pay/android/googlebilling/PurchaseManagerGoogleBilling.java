// Stands in for gdx-pay's Android PurchaseManager (gdx-pay-android-googlebilling), which is not served.
// No store is reachable here, so it answers as for a user who does not pay: a purchase is cancelled and a
// restore finds nothing. Only a test's own call to answerPaidForTest makes purchases go through.
package com.badlogic.gdx.pay.android.googlebilling;

import android.app.Activity;

import com.badlogic.gdx.pay.Information;
import com.badlogic.gdx.pay.OfferType;
import com.badlogic.gdx.pay.PurchaseManager;
import com.badlogic.gdx.pay.PurchaseManagerConfig;
import com.badlogic.gdx.pay.PurchaseObserver;
import com.badlogic.gdx.pay.Transaction;
import com.badlogic.gdx.utils.Array;

import java.util.Date;

public class PurchaseManagerGoogleBilling implements PurchaseManager {

    private PurchaseObserver observer;
    private PurchaseManagerConfig config;
    private boolean paid;
    /** Entitlements bought while answering paid; what a restore finds. */
    private final Array<Transaction> owned = new Array<>(Transaction.class);

    public PurchaseManagerGoogleBilling(Activity activity) {
    }

    /** For tests only: from now on purchases complete (a user who pays). */
    public void answerPaidForTest(boolean paid) {
        this.paid = paid;
    }

    @Override
    public String storeName() {
        return PurchaseManagerConfig.STORE_NAME_ANDROID_GOOGLE;
    }

    /**
     * autoFetchInformation is ignored and handleInstall comes at once, where the library first
     * connects to Google Play Billing and may fetch product details.
     */
    @Override
    public void install(PurchaseObserver observer, PurchaseManagerConfig config, boolean autoFetchInformation) {
        this.observer = observer;
        this.config = config;
        observer.handleInstall();
    }

    @Override
    public boolean installed() {
        return observer != null;
    }

    @Override
    public void dispose() {
        observer = null;
        config = null;
    }

    @Override
    public void purchase(String identifier) {
        if (!paid) {
            observer.handlePurchaseCanceled();
            return;
        }
        Transaction transaction = new Transaction();
        transaction.setIdentifier(identifier);
        transaction.setStoreName(storeName());
        transaction.setOrderId("order." + System.currentTimeMillis());
        transaction.setPurchaseTime(new Date());
        if (config != null && config.getOffer(identifier) != null && config.getOffer(identifier).getType() == OfferType.ENTITLEMENT) {
            owned.add(transaction);
        }
        observer.handlePurchase(transaction);
    }

    @Override
    public void purchaseRestore() {
        observer.handleRestore(owned.toArray());
    }

    /**
     * Always Information.UNAVAILABLE here, where the library gives the fetched details of a known
     * product.
     */
    @Override
    public Information getInformation(String identifier) {
        return Information.UNAVAILABLE;
    }
}
