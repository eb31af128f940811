/*
 * Turns a scheduled job into a promotional notification. onStartJob reads a notification id from
 * the job extras and picks the title, text and action for ids 107, 108 or 109. It builds a
 * notification whose tap and action button both open AndroidLauncher carrying that id, then hands
 * posting to an MJobExecutor, whose onPostExecute posts it and calls jobFinished. onStopJob
 * cancels that executor. The pendingIntent, notificationManager, notificationID and mJobExecutor
 * fields are overwritten on every start, so they describe only the latest job.
 */
package com.seltavik.game.notification_handler;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;

import com.seltavik.game.AndroidLauncher;
import com.seltavik.game.R;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public class MJobScheduler extends JobService {
    private PendingIntent pendingIntent;
    private NotificationManager notificationManager;

    private int notificationID = -1;
    private static final String CHANNEL_ID = "Seltavik Notifications";

    private static final String SPIN_NOTIFICATION_HEADER = "Time to spin the wheel!";
    private static final String SPIN_NOTIFICATION_DESC = "Try your luck by spinning the wheel!";
    private static final String HOURLY_DRACOIN_NOTIFICATION_HEADER = "Free dracoins inside!";

    private static final String DRACOIN_NOTIFICATION_DESC = "Free dracoins available. Grab them all now!";

    private static final String DAILY_DRACOIN_NOTIFICATION_HEADER = "Free Daily Rewards!";

    private static final String CHANNEL_DESC = "Get free spins and rewards!";

    private Bitmap image;

    private MJobExecutor mJobExecutor;

    public MJobScheduler() {
    }

    /**
     * Returning true tells the system the work goes on after this method returns. The job stays
     * active until jobFinished runs in onPostExecute or the system calls onStopJob.
     */
    @Override
    public boolean onStartJob(final JobParameters params) {
        System.out.println("Start Job");
        String notificationActionText = "";
        String notificationTitleText = "";
        String notificationDescText = "";
        // Fallback icon for the action. With an id outside 107–109 it stays, as do the empty
        // title, text and label, and the notification is still built and posted.
        int notificationActionDrawableID = android.R.drawable.ic_menu_view;
        // A job scheduled without this extra yields -1, which no case below matches.
        notificationID = params.getExtras().getInt("notificationID", -1);
        Intent notificationIntent = new Intent(this, AndroidLauncher.class);
        // NEW_TASK with CLEAR_TASK starts the launcher in a fresh task and finishes any activities
        // already in it.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationIntent.putExtra("notificationID", notificationID);
        // The notification id is the request code, so each notification keeps its own PendingIntent
        // and the launcher receives the id of the notification tapped.
        pendingIntent = PendingIntent.getActivity(this, notificationID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        image = BitmapFactory.decodeResource(getResources(), R.drawable.logo);
        switch (notificationID) {
            case 107:
                notificationActionText = "Collect Hourly Dracoins";
                notificationActionDrawableID = R.drawable.dracoin_notification;
                notificationTitleText = HOURLY_DRACOIN_NOTIFICATION_HEADER;
                notificationDescText = DRACOIN_NOTIFICATION_DESC;
                break;
            case 109:
                notificationActionText = "Start SpinNWheel";
                notificationActionDrawableID = R.drawable.spin_notification;
                notificationTitleText = SPIN_NOTIFICATION_HEADER;
                notificationDescText = SPIN_NOTIFICATION_DESC;
                break;
            case 108:
                notificationActionText = "Collect Daily Dracoins";
                notificationActionDrawableID = R.drawable.dracoin_notification;
                notificationTitleText = DAILY_DRACOIN_NOTIFICATION_HEADER;
                notificationDescText = DRACOIN_NOTIFICATION_DESC;
                break;
        }
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Channels exist only from API 26, and below that the channel id given to the builder is
        // ignored. The channel is created on every job; creating one whose id already exists does
        // not reset its importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "Social Sciences Freebies", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription(CHANNEL_DESC);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.enableVibration(true);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Auto-cancel removes the notification once it is tapped, and the same pendingIntent
        // serves both the action button and the body tap. The vibrate pattern alternates off and
        // on durations in milliseconds: 0 wait, then 100 on, 100 off, 100 on, 100 off, 100 on,
        // which gives three short buzzes.
        final Notification notification = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setCategory(NotificationCompat.CATEGORY_PROMO)
                .setContentTitle(notificationTitleText)
                .setContentText(notificationDescText)
                .setTicker(getString(R.string.app_name))
                .setSmallIcon(getSmallIcon(this))
                .setLargeIcon(image)
                .setAutoCancel(true)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .addAction(notificationActionDrawableID, notificationActionText, pendingIntent)
                .setContentIntent(pendingIntent)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVibrate(new long[]{0, 100, 100, 100, 100, 100})
                .build();
        // The notification is built in advance but posted only from onPostExecute, under this job's
        // id even when another job has started since. jobFinished with false then ends the job
        // without a reschedule.
        final int jobNotificationID = notificationID;
        mJobExecutor = new MJobExecutor() {
            @Override
            protected void onPostExecute(String s) {
                notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.notify(jobNotificationID, notification);
                jobFinished(params, false);
            }
        };
        mJobExecutor.execute();
        return true;
    }

    /**
     * Returning false asks the system not to reschedule a job it stopped. cancel(true) is called
     * on the executor created by the most recent onStartJob.
     */
    @Override
    public boolean onStopJob(JobParameters params) {
        mJobExecutor.cancel(true);
        return false;
    }

    /**
     * Chooses the notification-specific drawable on API 21 and above, and the full logo below
     * that.
     */
    private int getSmallIcon(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
                ? R.drawable.logo_notification
                : R.drawable.logo;
    }
}
