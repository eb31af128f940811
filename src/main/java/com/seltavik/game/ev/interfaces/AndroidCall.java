/*
 * Declares the platform operations the shared game code can request without depending on a
 * platform: ads, store and app links, analytics events, scheduled notifications, storage paths,
 * write permission and toasts. Methods taking an AbstractScreen receive the screen making the
 * request.
 */
package com.seltavik.game.ev.interfaces;

import com.seltavik.game.ev.screen.AbstractScreen;

public interface AndroidCall {

    public boolean getInterstitialAd(AbstractScreen screen, String classNameFromWhichCalled);

    public void showVideoAd(AbstractScreen screen);

    public void showTrailerPage();

    public String getExternalFilesDir();

    public String getExternalStorageDir();

    public void showBannerAd(boolean show, boolean newAdRequest);

    public boolean isNetConnected(String msg, boolean showCheckConnectionToast);

    public void callWebView(String url);

    public void callExitDialog();

    public void setEvent(String eventName);

    public void setEventWithParam(String eventKey, String eventValue);

    public void removeAds(boolean removeAd);

    public void openNativeStoreForRate();

    public void openAppUsingPkgID(String appPackageName);

    public void setNotification(int jobId);

    public void cancelNotification(int jobId, int notificationId);

    /**
     * Stores the version code, which getAppVersionCode below reads back.
     */
    public void setAppVersionCode(int versionCode);

    public int getAppVersionCode();

    public void submitFeedbackMail();

    public void postOnFb();

    public void showToast(String text);

    public String getAppPackageName();

    public boolean hasWritePermission();

    /**
     * Takes a DialogDismiss, the callback type dialogs such as the time booster dialog call with a
     * string key like closeDialog.
     */
    public void requestWritePermission(DialogDismiss dialogDismiss);

}
