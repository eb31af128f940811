/*
 * Walks the rewards dialog opened from the home screen's "reward" button: hourly and daily
 * collects with their countdowns, the once-a-day spin wheel, video rewards limited per day, the
 * in-app store, and the notifications that reopen these. A fresh Device starts before each test
 * and is shut down after; some tests restart it to see state read at launch. Balances are read
 * from the user database on the render thread. Timing is controlled by writing last-dispatch times
 * and daily counts into the game preferences before the dialog opens, placing a reward just before
 * or just after its hour or day.
 */
package com.seltavik.game.ev.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.pay.android.googlebilling.PurchaseManagerGoogleBilling;
import com.seltavik.game.AndroidLauncher;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.R;
import com.seltavik.game.device.Device;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.notification_handler.MJobScheduler;
import com.seltavik.game.theme.constant.ThemeVariable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Home -> rewards: collects, spin wheel, video rewards, the store and billing, the notifications. */
@RunWith(RobolectricTestRunner.class)
public class DracoinsTest {

    /**
     * Tests subtract these millisecond spans from now, with a second or so to spare, to backdate
     * dispatch times.
     */
    private static final long HOUR = 3600000L, DAY = 86400000L;
    /**
     * Replaced in tests that restart the app, so stop() shuts down the latest device.
     */
    private Device device;

    @Before
    public void start() {
        device = Device.start(AndroidLauncher.class);
    }

    @After
    public void stop() {
        device.shutdown();
    }

    private int count(String item) {
        // Item counts live in the user database and are read on the render thread.
        return device.onRender(() -> UserDBProvider.getInstance().getUserController().getItemCount(item));
    }

    private int balance() {
        return count(EvVariable.DRACOINS_USER_DB_KEY);
    }

    private String message(String key) {
        return StaticObjectProvider.getInstance().getAppMessageController().getValue(key);
    }

    private String lastToast() {
        List<String> toasts = device.toasts();
        // Null when no toast has been shown; otherwise the newest one.
        return toasts.isEmpty() ? null : toasts.get(toasts.size() - 1);
    }

    /** The texts of the labels inside the named actor (a reward button's caption and countdown). */
    private String texts(String name) {
        Actor actor = device.actor(name);
        return device.onRender(() -> texts(actor, new StringBuilder()).toString());
    }

    private static StringBuilder texts(Actor actor, StringBuilder sb) {
        // Depth-first: each Label's text is added in quotes, in child order. A button with caption
        // and title labels gives "\"Collect 10\"\"Hourly Dracoins\"".
        if (actor instanceof Label) sb.append('"').append(((Label) actor).getText()).append('"');
        if (actor instanceof Group) for (Actor child : ((Group) actor).getChildren()) texts(child, sb);
        return sb;
    }

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(EvVariable.GAME_PREFERENCE, Context.MODE_PRIVATE);
    }

    private JobInfo job(int id) {
        for (JobInfo job : device.jobs()) if (job.getId() == id) return job;
        return null;
    }

    @Test
    public void hourlyAndDailyCollectPayOnceThenCountDown() {
        device.tap("reward");
        assertEquals("[DracoinsRewardDialog]", device.dialogs().toString());
        assertEquals("\"Collect 10\"\"Hourly Dracoins\"", texts("hourlyDracoinsRewardClick"));
        assertEquals("\"Collect 30\"\"Daily Dracoins\"", texts("dailyDracoinsRewardClick"));
        int start = balance();
        // The second tap of each button pays nothing: the balance rises by 10, then by 30, for
        // start + 40 in all.
        device.tap("hourlyDracoinsRewardClick").tap("hourlyDracoinsRewardClick");
        assertEquals(start + 10, balance());
        device.tap("dailyDracoinsRewardClick").tap("dailyDracoinsRewardClick");
        assertEquals(start + 40, balance());
        device.seconds(1.2f);
        // After 1.2 s the hourly button is counting down from 60:00 and reads 59:5x, while the
        // daily one adds hours and reads 23:59:5x. The digit class leaves room for frame timing.
        assertTrue(texts("hourlyDracoinsRewardClick"), texts("hourlyDracoinsRewardClick").matches("\"59:5\\d\".*"));
        assertTrue(texts("dailyDracoinsRewardClick"), texts("dailyDracoinsRewardClick").matches("\"23:59:5\\d\".*"));
        // Collecting schedules job 104 with notification 107 and job 105 with notification 108.
        assertEquals(107, job(104).getExtras().getInt("notificationID"));
        assertEquals(108, job(105).getExtras().getInt("notificationID"));
    }

    @Test
    public void spinTurnsOnceADayAndPays() {
        // 1.5 s lets the wheel dialog open on top of the rewards dialog.
        device.tap("reward").tap("spinRewardClick").seconds(1.5f);
        assertEquals("[DracoinsRewardDialog, SpinWheelDialog]", device.dialogs().toString());
        // A prize can be dracoins, halve-it or premium items, so the three counts are summed
        // before and after the spin.
        int before = balance() + count(EvVariable.HALVE_IT_USER_DB_KEY) + count(EvVariable.PREMIUM_USER_DB_KEY);
        device.tap("spinStartClick").seconds(3.5f);
        int won = balance() + count(EvVariable.HALVE_IT_USER_DB_KEY) + count(EvVariable.PREMIUM_USER_DB_KEY) - before;
        String report = device.report();
        // The report shows "Reward: n ..." for the amount won, and n must be one of the three
        // prize tables' values. The \b stops, for example, 5 from matching inside 50.
        assertTrue(report, report.contains("\"Reward: " + won + " "));
        String prizes = Arrays.toString(ThemeVariable.SPIN_DRACOINS_VALUES) + Arrays.toString(ThemeVariable.SPIN_HALVE_IT_VALUES) + Arrays.toString(ThemeVariable.SPIN_PREMIUM_VALUES);
        assertTrue(won + " of " + prizes, prizes.matches(".*\\b" + won + "\\b.*"));
        // The spin schedules job 106 with notification 109.
        assertEquals(109, job(106).getExtras().getInt("notificationID"));

        device.tap("spinStartClick").seconds(3.5f);
        // A second spin on the same day leaves the total where the first spin put it.
        assertEquals(won, balance() + count(EvVariable.HALVE_IT_USER_DB_KEY) + count(EvVariable.PREMIUM_USER_DB_KEY) - before);
        device.tap("spinWheelClose").tap("spinRewardClick").seconds(1.5f);
        assertEquals("[DracoinsRewardDialog]", device.dialogs().toString());
        // Reopening the wheel the same day is refused with the daily spin limit toast, so only the
        // rewards dialog remains.
        assertEquals(message("msgDailySpinLimitOver"), lastToast());
    }

    @Test
    public void closingTheRewardsDialogRightAfterSpinOpensNoWheel() {
        // Back closes the rewards dialog before the 1.5 s have passed; the wheel it was about to
        // open must not appear afterwards.
        device.seconds(0.5f).tap("reward").tap("spinRewardClick").back().seconds(1.5f);
        assertTrue(device.report(), device.dialogs().isEmpty());
    }

    @Test
    public void videoRewardsEarnDracoinsUntilTheDaysCountIsSpent() {
        // The config value "Earn Dracoins" is the amount each video pays.
        int earn = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getValue("Earn Dracoins"));
        device.tap("reward");
        int start = balance();
        // Three videos pay earn each; the fourth pays nothing and shows the limit toast. With earn
        // = 20, the balance goes start + 20, + 40, + 60, then stays at + 60.
        for (int i = 1; i <= 3; i++) {
            device.tap("watchVideoRewardClick").frames(10);
            assertEquals(start + i * earn, balance());
        }
        device.tap("watchVideoRewardClick").frames(10);
        assertEquals(start + 3 * earn, balance());
        assertEquals(message("msgDailyVideoLimitOver"), lastToast());
    }

    @Test
    public void storeBuysThroughBillingAndOnlyAPaidAnswerCreditsAndRemovesAds() {
        device.tap("reward").tap("buyDracoinsRewardClick");
        assertEquals("[DracoinsRewardDialog, InAppDialog]", device.dialogs().toString());
        int start = balance();
        // Until told otherwise, billing answers unpaid: no credit, no ad-free flag, and the store
        // stays open.
        device.tap(EvVariable.PURCHASE_STARTER_PACK).frames(5);
        assertEquals(start, balance());
        assertFalse(prefs().getBoolean(EvVariable.AD_FREE, false));
        assertEquals("[DracoinsRewardDialog, InAppDialog]", device.dialogs().toString());

        // answerPaidForTest(true) makes the purchase manager answer the next purchase as paid.
        device.onRender(() -> ((PurchaseManagerGoogleBilling) ((GdxLauncher) Gdx.app.getApplicationListener()).purchaseManager).answerPaidForTest(true));
        device.tap(EvVariable.PURCHASE_STARTER_PACK).frames(5);
        // The credit expected is the starter pack's refill value from config.
        int pack = Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getRefillValue(EvVariable.PURCHASE_STARTER_PACK));
        assertEquals(start + pack, balance());
        assertTrue(prefs().getBoolean(EvVariable.AD_FREE, false));
        assertEquals("[DracoinsRewardDialog]", device.dialogs().toString());

        // After a restart, the ad-free flag read at launch keeps the banner hidden.
        device.shutdown();
        device = Device.start(AndroidLauncher.class);
        device.frames(10);
        View banner = device.activity().findViewById(R.id.adViewLayout);
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void eachNotificationStartsTheAppOnTheRewardsDialogDoingItsAction() {
        // Collecting and spinning schedule jobs 104, 105 and 106.
        device.tap("reward").tap("hourlyDracoinsRewardClick").tap("dailyDracoinsRewardClick");
        device.tap("spinRewardClick").seconds(1.5f).tap("spinStartClick").seconds(3.5f);
        // The job service is set up directly, so its onStartJob can be called from the test.
        MJobScheduler scheduler = Robolectric.setupService(MJobScheduler.class);
        for (int id : new int[]{104, 105, 106}) {
            // What the system does once the job's wait is over.
            scheduler.onStartJob(new JobParameters(null, null, id, job(id).getExtras(), null, null, 0, false, false, false, null, null, null));
            // Each job posts its notification (107, 108, 109); their tap intents are collected
            // next.
            device.seconds(1);
        }
        Intent[] taps = {device.notificationIntent(107), device.notificationIntent(108), device.notificationIntent(109)};
        long now = System.currentTimeMillis();
        // Backdates every dispatch by one second past its hour or day, so each reward is due again
        // when its notification is tapped.
        prefs().edit().putLong(EvVariable.HOURLY_COINS_LAST_DISPATCH_MILLS, now - HOUR - 1000).putLong(EvVariable.DAILY_COINS_LAST_DISPATCH_MILLS, now - DAY - 1000)
                .putLong(EvVariable.SPIN_WHEEL_LAST_DISPATCH_MILLS, now - DAY - 1000).commit();

        // The hourly notification pays 10 and the daily one 30; the third opens the spin wheel
        // instead of paying.
        int[] paid = {10, 30};
        for (int i = 0; i < 3; i++) {
            assertNotNull(taps[i]);
            int start = balance();
            device.shutdown();
            // Starting with the notification's intent reproduces a tap on it; 1.5 s lets the
            // dialog open and the collect run.
            device = Device.start(AndroidLauncher.class, taps[i]);
            device.seconds(1.5f);
            if (i < 2) {
                assertEquals("[DracoinsRewardDialog]", device.dialogs().toString());
                assertEquals(start + paid[i], balance());
            } else {
                assertEquals("[DracoinsRewardDialog, SpinWheelDialog]", device.dialogs().toString());
            }
        }
    }

    @Test
    public void dailyCountsRefillOnlyAfterADay() {
        long now = System.currentTimeMillis();
        // With counts at 0 and the last dispatch a minute short of a day, no refill is due, so
        // both the spin and the video are refused.
        prefs().edit().putInt(EvVariable.SPIN_DAILY_COUNT, 0).putLong(EvVariable.SPIN_WHEEL_LAST_DISPATCH_MILLS, now - DAY + 60000)
                .putInt(EvVariable.VIDEO_AD_AVAILABLE_COUNT, 0).putLong(EvVariable.VIDEO_AD_MILLS, now - DAY + 60000).commit();
        device.tap("reward").tap("spinRewardClick").seconds(1.5f);
        assertEquals(message("msgDailySpinLimitOver"), lastToast());
        device.tap("watchVideoRewardClick").frames(10);
        assertEquals(message("msgDailyVideoLimitOver"), lastToast());

        // Moving both times to just over a day ago lets a refill happen. One video then pays and
        // leaves a count of 2, so the refill gave back the day's three and one was spent.
        prefs().edit().putLong(EvVariable.SPIN_WHEEL_LAST_DISPATCH_MILLS, now - DAY - 1000).putLong(EvVariable.VIDEO_AD_MILLS, now - DAY - 1000).commit();
        int start = balance();
        device.tap("watchVideoRewardClick").frames(10);
        assertEquals(start + Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getValue("Earn Dracoins")), balance());
        assertEquals(2, prefs().getInt(EvVariable.VIDEO_AD_AVAILABLE_COUNT, -1));
        device.tap("spinRewardClick").seconds(1.5f);
        // The spin opens the wheel again once its day has passed.
        assertEquals("[DracoinsRewardDialog, SpinWheelDialog]", device.dialogs().toString());
    }

    @Test
    public void countdownsTurnToCollectAtTheHourAndTheDay() {
        long now = System.currentTimeMillis();
        // Dispatch times 2.5 s short of the hour and of the day: the buttons read 00:02 and
        // 00:00:02 and refuse taps.
        prefs().edit().putLong(EvVariable.HOURLY_COINS_LAST_DISPATCH_MILLS, now - HOUR + 2500).putLong(EvVariable.DAILY_COINS_LAST_DISPATCH_MILLS, now - DAY + 2500).commit();
        device.tap("reward");
        int start = balance();
        assertTrue(texts("hourlyDracoinsRewardClick").startsWith("\"00:02\""));
        assertTrue(texts("dailyDracoinsRewardClick").startsWith("\"00:00:02\""));
        device.tap("hourlyDracoinsRewardClick").tap("dailyDracoinsRewardClick");
        assertEquals(start, balance());
        // 3.5 s later both times are past, the captions turn back to "Collect", and the taps pay
        // 10 + 30.
        device.seconds(3.5f);
        assertTrue(texts("hourlyDracoinsRewardClick").startsWith("\"Collect 10\""));
        assertTrue(texts("dailyDracoinsRewardClick").startsWith("\"Collect 30\""));
        device.tap("hourlyDracoinsRewardClick").tap("dailyDracoinsRewardClick");
        assertEquals(start + 40, balance());
    }
}
