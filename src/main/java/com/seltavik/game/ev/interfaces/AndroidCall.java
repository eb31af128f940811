package com.seltavik.game.ev.interfaces;

import com.seltavik.game.ev.screen.AbstractScreen;

/**
 * Calls from the shared game code out to the host platform, such as ads, storage paths,
 * notifications and permissions.
 */
public interface AndroidCall {

    public boolean getInterstitialAd(AbstractScreen screen, String classNameFromWhichCalled);

    public void showVideoAd(AbstractScreen screen);

    public void showTrailerPage();

    public String getExternalFilesDir();

    public String getExternalStorageDir();

    public void showBannerAd(boolean show, boolean isTopBanner);

    /**
     * msg and showCheckConnectionToast control any user-facing notice shown when there is no
     * connection.
     */
    public boolean isNetConnected(String msg, boolean showCheckConnectionToast);

    public void callWebView(String url);

    public void callExitDialog();

    public void setEvent(String param1);

    public void setEventWithParam(String param1, String param2);

    public void removeAds(boolean removeAd);

    public void openNativeStoreForRate();

    public void openAppUsingPkgID(String appPackageName);

    public void setNotification(int kidsClubNotification);

    public void cancelNotification(int appId, int appName);

    public void setAppVersionCode(int versionCode);

    public int getAppVersionCode();

    public void submitFeedbackMail();

    public void postOnFb();

    public void showToast(String string);

    public String getAppPackageName();

    public boolean hasWritePermission();

    public void requestWritePermission(DialogDismiss dialogDismiss);

}
