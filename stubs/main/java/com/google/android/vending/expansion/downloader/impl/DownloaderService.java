// Stands in for the expansion downloader library's DownloaderService and, in licenceServerAllows, for the
// licence server it asks: nothing is downloaded here, the licence server always refuses, so every client
// that registers is told STATE_FETCHING_URL and then STATE_FAILED_UNLICENSED.
package com.google.android.vending.expansion.downloader.impl;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.google.android.vending.expansion.downloader.DownloaderClientMarshaller;
import com.google.android.vending.expansion.downloader.DownloaderServiceMarshaller;
import com.google.android.vending.expansion.downloader.IDownloaderClient;

public class DownloaderService extends Service {

    private final Messenger serviceMessenger = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == DownloaderServiceMarshaller.MSG_REQUEST_CLIENT_UPDATE) {
                Messenger client = msg.getData().getParcelable(DownloaderServiceMarshaller.PARAM_MESSENGER);
                sendState(client, IDownloaderClient.STATE_FETCHING_URL);
                if (!licenceServerAllows(getPackageName())) {
                    sendState(client, IDownloaderClient.STATE_FAILED_UNLICENSED);
                }
            }
        }
    });

    @Override
    public IBinder onBind(Intent intent) {
        return serviceMessenger.getBinder();
    }

    /**
     * Always false, where the library's service asks the Google Play licensing service and, when
     * allowed, goes on to download the expansion files.
     */
    private static boolean licenceServerAllows(String packageName) {
        return false;
    }

    private static void sendState(Messenger client, int state) {
        Message msg = Message.obtain(null, DownloaderClientMarshaller.MSG_ONDOWNLOADSTATE_CHANGED);
        Bundle params = new Bundle();
        params.putInt(DownloaderClientMarshaller.PARAM_NEW_STATE, state);
        msg.setData(params);
        try {
            client.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
