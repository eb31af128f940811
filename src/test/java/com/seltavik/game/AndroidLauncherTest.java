/*
 * Drives AndroidLauncher on the Device harness and checks the platform services it gives the
 * libGDX game: banner and interstitial ads, the back-button exit dialog, reward notification jobs,
 * the storage permission request and the main expansion file. Each test calls start(), which also
 * stores the Device in the device field so stop() can shut it down. The Probe screen records the
 * GdxCall answers the activity sends back. Flags in the "gamePreference" file are written before
 * start() to choose paths such as ad-free. The expansion tests build, corrupt or resize the file
 * before launch, then poll preferences and the LVLDL log to learn how validation ended.
 */
package com.seltavik.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.google.android.gms.ads.AdView;
import com.google.android.vending.expansion.downloader.Helpers;
import com.google.android.vending.expansion.downloader.IDownloaderClient;
import com.google.android.vending.expansion.downloader.impl.DownloaderService;
import com.seltavik.game.device.Device;
import com.seltavik.game.ev.interfaces.AndroidCall;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.interfaces.GdxCall;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.StaticObjectProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Vector;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** AndroidLauncher's jobs for the game on the stand-in device: ads, exit dialog, notifications, permission, expansion file. */
@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {

    /**
     * HOUR and DAY in milliseconds are the minimum latencies the notification jobs must carry.
     * OBB_SIZE is the exact byte length the built expansion file is padded to; the wrong-size test
     * shows that any other length sends the launcher to the downloader instead of to validation.
     */
    private static final long HOUR = 3600000L, DAY = 86400000L, OBB_SIZE = 68579722L;
    /**
     * Stays null if a test fails before start(), which is why stop() checks it before shutting
     * down.
     */
    private Device device;

    /** A screen noting what the platform tells it. */
    static class Probe extends AbstractScreen implements GdxCall {
        /**
         * Each answer is appended as "reward b" or "closed b", so a test can compare the whole
         * sequence as one string such as "[closed true]". Vector keeps these appends and the
         * test's reads synchronized.
         */
        final List<String> heard = new Vector<>();
        Probe(GdxLauncher launcher) { super(launcher); }
        /**
         * The asset and update hooks are empty: the screen is never drawn and exists only to
         * receive the ad callbacks below.
         */
        @Override protected void loadAssets() { }
        @Override protected void initializeAssets() { }
        @Override protected void initializeRandomIconBgColor() { }
        @Override protected void update(float delta) { }
        @Override public void giveRewardToUser(boolean rewarded) { heard.add("reward " + rewarded); }
        @Override public void interstitialClosed(boolean adShown) { heard.add("closed " + adShown); }
    }

    @After
    public void stop() throws Exception {
        // Shutting the launcher down comes before the file deletions below.
        if (device != null) device.shutdown();
        // The phone's shared storage outlives a test: the expansion files made here go.
        Files.deleteIfExists(obbFile().toPath());
        File out = new File(Environment.getExternalStorageDirectory(), "TempExpansionFolder");
        // TempExpansionFolder is where the launcher extracts the expansion. Walking in reverse
        // order deletes files before the directories that hold them, because File.delete fails on
        // a directory that is not empty.
        if (out.exists()) Files.walk(out.toPath()).sorted(Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
    }

    private Device start() {
        // Runs five frames before returning so the game has rendered. The Device is also kept in
        // the field for stop().
        return device = Device.start(AndroidLauncher.class).frames(5);
    }

    private static GdxLauncher game() {
        // The ApplicationListener is the GdxLauncher the activity runs; tests call it through
        // device.onRender so the calls run on the render thread.
        return (GdxLauncher) Gdx.app.getApplicationListener();
    }

    private AndroidCall android() {
        // The activity itself implements AndroidCall, so the game-to-platform interface is called
        // directly on it.
        return (AndroidCall) device.activity();
    }

    private Probe probe() {
        // Constructed inside onRender, where the game's objects live. The Probe is only handed to
        // the ad calls, not made the current screen.
        return device.onRender(() -> new Probe(game()));
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // The launcher reads flags such as adFreePack and obbFileCopied from this file. Writing it
        // before start() sets up what the activity sees at launch.
        return app().getSharedPreferences("gamePreference", Context.MODE_PRIVATE);
    }

    private static String message(String key) {
        // Messages come from the game's own message table, so toasts and dialogs are compared with
        // the text the app would show rather than with fixed strings.
        return StaticObjectProvider.getInstance().getAppMessageController().getValue(key);
    }

    @Test
    public void bannerShowsOnHomeAndHidesOffIt() {
        start();
        View banner = device.activity().findViewById(R.id.adViewLayout);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(((ViewGroup) banner).getChildAt(0) instanceof AdView);
        device.seconds(0.5f).tap("play");
        // Polls in quarter-second steps, at most 40 times (10 s of device time), until the episode
        // screen appears; the assert that follows fails if it never does.
        for (int i = 0; i < 40 && !"EpisodeScreen".equals(device.screen()); i++) device.seconds(0.25f);
        assertEquals("EpisodeScreen", device.screen());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void interstitialClosesIntoTheScreenAndAnAdFreeUserHearsFalse() {
        start();
        Probe probe = probe();
        // showInterstitialAd returns true when the ad is queued. Its close arrives a few frames
        // later, hence frames(3) before reading the Probe.
        assertTrue(device.onRender(() -> game().showInterstitialAd(probe, false)));
        device.frames(3);
        assertEquals("[closed true]", probe.heard.toString());
        // The first device is shut down before the pref is written, so the second run reads
        // adFreePack at start-up.
        device.shutdown();

        prefs().edit().putBoolean("adFreePack", true).commit();
        start();
        Probe adFree = probe();
        // For an ad-free user the interstitial request still answers the screen, but with false,
        // so the caller goes on as if no ad had been shown.
        device.onRender(() -> android().getInterstitialAd(adFree, "Probe"));
        device.frames(3);
        assertEquals("[closed false]", adFree.heard.toString());
    }

    @Test
    public void offlineVideoAnswersFalseWithTheInternetToastAndNoInterstitialIsQueued() {
        start();
        Probe probe = probe();
        // Clearing the active network info makes the device offline. The video dialog then answers
        // reward false with the internet toast, and the interstitial is refused with false.
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        device.onRender(() -> game().callVideoAdDialog(probe));
        assertFalse(device.onRender(() -> game().showInterstitialAd(probe, false)));
        device.frames(3);
        assertEquals("[reward false]", probe.heard.toString());
        assertEquals(Arrays.asList(message("msgFeatureRequiresInternet")), device.toasts());
    }

    @Test
    public void exitDialogReopensWithItsAdAndOkEndsCancelCloses() {
        start();
        device.seconds(0.5f).back();
        // The first back opens the exit dialog and an immediate second back dismisses it, leaving
        // no Android dialog.
        device.back();
        assertTrue(device.androidDialogs().isEmpty());
        device.seconds(0.5f).back();
        // The report lists each Android dialog as its message followed by its buttons in order.
        assertTrue(device.report().contains("android dialog: Dialog [" + message("msgGameExit") + ", OK, Cancel]"));
        device.press("Cancel");
        assertTrue(device.androidDialogs().isEmpty());
        device.seconds(0.5f).back().press("OK");
        // OK finishes the activity with exit status 0.
        assertEquals(Integer.valueOf(0), device.exitStatus());
    }

    @Test
    public void anAdFreeUsersExitDialogGetsNoAdAfterACancel() {
        prefs().edit().putBoolean("adFreePack", true).commit();
        start();
        // Cancel and then reopen is the path on which the exit dialog otherwise regains its ad;
        // for an ad-free user adLayout must stay empty.
        device.seconds(0.5f).back().press("Cancel");
        device.seconds(0.5f).back();
        assertEquals(0, ((ViewGroup) device.androidDialogs().get(0).findViewById(R.id.adLayout)).getChildCount());
    }

    private JobInfo pending(int id) {
        // Returns null when no job with that id is scheduled, so the checks can tell a cancelled
        // job from a rescheduled one.
        for (JobInfo job : device.jobs()) if (job.getId() == id) return job;
        return null;
    }

    @Test
    public void jobsPostTheirNotificationsAndACollectClearsTheOneShownAndWaitsAgain() throws Exception {
        start();
        String dracoins = "Free dracoins available. Grab them all now!";
        // Each row holds the title, the text and the first action's label of the notification one
        // job posts, in job order 104, 105, 106.
        String[][] posted = {{"Free dracoins inside!", dracoins, "Collect Hourly Dracoins"},
                {"Free Daily Rewards!", dracoins, "Collect Daily Dracoins"},
                {"Time to spin the wheel!", "Try your luck by spinning the wheel!", "Start SpinNWheel"}};
        long[] waits = {HOUR, DAY, DAY};
        for (int i = 0; i < 3; i++) {
            // Jobs and notifications are paired by index: job 104 posts notification 107, 105
            // posts 108, and 106 posts 109. For example, i = 1 gives job 105, which waits DAY and
            // posts "Free Daily Rewards!".
            int job = 104 + i, id = 107 + i;
            // cancelNotification clears the shown notification and schedules the job again, so
            // calling it first is how the test gets a pending job to inspect.
            device.onRender(() -> game().cancelNotification(job, id));
            assertEquals(waits[i], pending(job).getMinLatencyMillis());
            assertTrue(pending(job).isPersisted());
            // runJob fires the job as if its wait had passed; 0.3 s lets the notification be
            // posted.
            device.runJob(job).seconds(0.3f);
            Notification n = device.notification(id);
            assertEquals(Arrays.asList(posted[i]), Arrays.asList(n.extras.getString(Notification.EXTRA_TITLE),
                    n.extras.getString(Notification.EXTRA_TEXT), n.actions[0].title.toString()));
            Intent tap = device.notificationIntent(id);
            // A tap on the notification restarts AndroidLauncher with notificationID in its
            // extras; DracoinsTest shows the launcher opening the matching reward from it.
            assertEquals(AndroidLauncher.class.getName(), tap.getComponent().getClassName());
            assertEquals(id, tap.getIntExtra("notificationID", -1));
            // This second call is the collect: the shown notification goes and the job is pending
            // again for the next wait.
            device.onRender(() -> game().cancelNotification(job, id));
            assertNull(device.notification(id));
            assertNotNull(pending(job));
        }
    }

    @Test
    public void storagePermissionOnlyAGrantReachesTheDialog() {
        start();
        List<String> heard = new Vector<>();
        // The anonymous DialogDismiss records which dismiss was called and, for the typed one,
        // with what type.
        DialogDismiss dialog = new DialogDismiss() {
            @Override public void dismiss() { heard.add("dismiss"); }
            @Override public void dismiss(String type) { heard.add(type); }
        };
        device.onRender(() -> android().requestWritePermission(dialog));
        // Read and write storage are asked for together, under request code 45.
        assertTrue(device.report().contains("permission request 45: [" + Manifest.permission.READ_EXTERNAL_STORAGE
                + ", " + Manifest.permission.WRITE_EXTERNAL_STORAGE + "]"));
        device.answerPermissions(false);
        // A denial calls neither dismiss method.
        assertTrue(heard.isEmpty());
        device.onRender(() -> android().requestWritePermission(dialog));
        device.answerPermissions(true);
        assertEquals("[writeExternalStoragePermissionGranted]", heard.toString());
    }

    // ---- the expansion file ----

    private static File obbFile() {
        // The path the downloader library's Helpers derive for the main expansion file (main =
        // true) of version 1 inside the app's shared storage.
        return new File(Helpers.generateSaveFileName(app(), Helpers.getExpansionAPKFileName(app(), true, 1)));
    }

    /** Mounts the phone's shared storage (as Device.start would) so the main expansion file can be put where the store puts it. */
    private static File newObbFile() {
        File sdcard = ShadowEnvironment.addExternalDir("sdcard");
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The parent directories do not exist on fresh storage, so they are created before the
        // file is written.
        obbFile().getParentFile().mkdirs();
        return obbFile();
    }

    /** The main expansion file: a text entry padded by a stored entry to the listed size. */
    private static File obb(boolean corrupt) throws Exception {
        File f = newObbFile();
        // The first pass writes the zip with an empty pad to learn its overhead. The second
        // rewrites it with pad = OBB_SIZE minus that length. A STORED entry adds its data byte for
        // byte, so if the first pass gives L bytes, the final file is L + (OBB_SIZE - L) =
        // OBB_SIZE, as the assert checks.
        zip(f, 0);
        zip(f, (int) (OBB_SIZE - f.length()));
        assertEquals(OBB_SIZE, f.length());
        if (corrupt) {
            try (RandomAccessFile r = new RandomAccessFile(f, "rw")) {
                // Flips all eight bits of the middle byte. That byte lies inside pad.bin's data,
                // which fills almost the whole file. The length is unchanged, so only the CRC
                // check can catch it, matching the log checked in corruptExpansionIsRefused.
                r.seek(OBB_SIZE / 2);
                int b = r.read();
                r.seek(OBB_SIZE / 2);
                r.write(b ^ 0xFF);
            }
        }
        return f;
    }

    private static void zip(File f, int pad) throws Exception {
        try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(f))) {
            // This entry uses the stream's default DEFLATED method and is the one extraction is
            // checked against.
            z.putNextEntry(new ZipEntry("game_images/a.txt"));
            z.write("hello expansion".getBytes());
            byte[] data = new byte[pad];
            // (byte) (i * 31) gives a varied pattern; for example, i = 9 gives 279, which
            // truncates to 23.
            for (int i = 0; i < pad; i++) data[i] = (byte) (i * 31);
            ZipEntry e = new ZipEntry("game_images/pad.bin");
            CRC32 crc = new CRC32();
            crc.update(data);
            // A STORED entry needs its size and CRC set before putNextEntry, or ZipOutputStream
            // throws a ZipException.
            e.setMethod(ZipEntry.STORED);
            e.setSize(pad);
            e.setCrc(crc.getValue());
            z.putNextEntry(e);
            z.write(data);
        }
    }

    private static File extracted() {
        return new File(Environment.getExternalStorageDirectory(), "TempExpansionFolder/game_images/a.txt");
    }

    /** Starts with storage granted and waits until validation has ended (an extraction or a refusal). */
    private void startWithExpansion() {
        // With storage already granted, the launcher validates at once instead of requesting
        // permission first.
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start();
        // Waits in 0.1 s steps, at most 100 times (10 s), until obbFileCopied is set (extraction
        // done) or the LVLDL tag has logged something (refusal).
        for (int i = 0; i < 100 && !prefs().getBoolean("obbFileCopied", false) && ShadowLog.getLogsForTag("LVLDL").isEmpty(); i++) {
            device.seconds(0.1f);
        }
    }

    @Test
    public void deliveredExpansionIsValidatedByCrcAndExtracted() throws Exception {
        obb(false);
        startWithExpansion();
        assertEquals("hello expansion", new String(Files.readAllBytes(extracted().toPath())));
        assertTrue(prefs().getBoolean("obbFileCopied", false));
    }

    @Test
    public void deliveredExpansionWaitsForStorageAndIsExtractedOnTheGrant() throws Exception {
        obb(false);
        start();
        // Without a grant the launcher requests permission (code 45), and nothing is extracted
        // until the request is answered.
        for (int i = 0; i < 100 && !device.report().contains("permission request 45"); i++) device.seconds(0.1f);
        assertFalse(extracted().exists());
        device.answerPermissions(true);
        for (int i = 0; i < 100 && !prefs().getBoolean("obbFileCopied", false); i++) device.seconds(0.1f);
        assertEquals("hello expansion", new String(Files.readAllBytes(extracted().toPath())));
    }

    @Test
    public void corruptExpansionIsRefused() throws Exception {
        obb(true);
        startWithExpansion();
        // The first LVLDL line names pad.bin, the entry whose byte was flipped.
        assertEquals("CRC does not match for entry: game_images/pad.bin", ShadowLog.getLogsForTag("LVLDL").get(0).msg);
        assertFalse(extracted().exists());
        assertFalse(prefs().getBoolean("obbFileCopied", false));
    }

    @Test
    public void expansionOfTheWrongSizeIsDownloadedAndTheLicenceServerRefuses() throws Exception {
        // A 100-byte file at the expansion path does not match the expected size, so the launcher
        // turns to the downloader.
        Files.write(newObbFile().toPath(), new byte[100]);
        // Binds DownloaderService in-process, so the activity's bind request reaches a real
        // binder.
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), DownloaderService.class),
                Robolectric.setupService(DownloaderService.class).onBind(null));
        start();
        // mState is private, so it is read by reflection; STATE_FAILED_UNLICENSED shows the
        // licence check refused, and nothing was extracted.
        assertEquals(IDownloaderClient.STATE_FAILED_UNLICENSED, (int) ReflectionHelpers.getField(device.activity(), "mState"));
        assertFalse(new File(Environment.getExternalStorageDirectory(), "TempExpansionFolder").exists());
    }
}
