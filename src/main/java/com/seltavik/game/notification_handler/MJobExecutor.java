/*
 * An AsyncTask whose background step does no work and returns null, so any onPostExecute receives
 * a null result.
 */
package com.seltavik.game.notification_handler;

import android.os.AsyncTask;

/**
 * The background pass of a notification job: MJobScheduler builds the notification beforehand and posts it
 * from onPostExecute, so there is no work to do here.
 */
public class MJobExecutor extends AsyncTask<Void, Void, String> {

    @Override
    protected String doInBackground(Void... voids) {
        return null;
    }
}
