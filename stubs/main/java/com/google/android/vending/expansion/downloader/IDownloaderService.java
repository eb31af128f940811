// Stands in for the expansion downloader library's IDownloaderService (the member the client calls).
package com.google.android.vending.expansion.downloader;

import android.os.Messenger;

public interface IDownloaderService {
    void onClientUpdated(Messenger clientMessenger);
}
