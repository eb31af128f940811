/*
 * Checks the home screen and its dialogs by tapping named actors and reading what the Device
 * helper records: the drawn report, the stack of in-game dialogs, native Android dialogs and the
 * intents the activity started. The tests cover the title and buttons, the exit prompt on BACK,
 * the outward links, the more-apps list, music and sound settings kept across a restart, and the
 * order in which BACK closes stacked dialogs before it asks to exit. Each test starts a fresh app
 * in start and shuts it down in stop.
 */
package com.seltavik.game.ev.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.seltavik.game.AndroidLauncher;
import com.seltavik.game.device.Device;
import com.seltavik.game.ev.utility.StaticObjectProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The home screen and the settings, more apps, FAQ and get in touch dialogs, driven by taps and BACK. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private Device device;

    @Before
    public void start() {
        device = Device.start(AndroidLauncher.class);
    }

    @After
    public void stop() {
        device.shutdown();
    }

    /** HomeScreen acts on a BACK only 0.4 s after the last one. */
    private void back() {
        // Advancing 0.5 s first clears that 0.4 s window, so no BACK in a test is dropped for
        // coming too soon after the last.
        device.seconds(0.5f).back();
    }

    private Intent lastStarted() {
        List<Intent> started = device.started();
        // The started list only grows, so the newest intent is at its end.
        return started.get(started.size() - 1);
    }

    @Test
    public void homeShowsTitleAndButtonsAndBackAsksToExit() {
        assertEquals("HomeScreen", device.screen());
        String report = device.report();
        // APP_NAME holds the title with parts joined by "##"; each part must begin the text of
        // some label.
        for (String part : StaticObjectProvider.getInstance().getConfigController().getValue("APP_NAME").split("##")) {
            assertTrue(report, report.contains("Label \"" + part));
        }
        // These are the actor names exactly as the screen gives them, spelling included.
        for (String name : new String[]{"play", "setting", "reward", "facebook", "twitter", "instagram", "pintrest", "rateIt", "moreApps"}) {
            assertNotNull(name + "\n" + report, device.bounds(name));
        }
        back();
        // The first BACK on a bare home screen opens a native dialog whose first text is the exit
        // message from the message table.
        assertEquals(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgGameExit"),
                Device.texts(device.androidDialogs().get(0)).get(0));
    }

    @Test
    public void socialButtonsAndRateOpenTheirPages() {
        String[][] pages = {{"facebook", "facebook.com"}, {"twitter", "twitter.com"}, {"instagram", "instagram.com"},
                {"pintrest", "pinterest.com"}, {"rateIt", "play.google.com/store/apps/details?id=com.seltavik.game"}};
        // Each tap must start an ACTION_VIEW intent whose URI contains the expected page;
        // lastStarted is read again after every tap.
        for (String[] page : pages) {
            device.tap(page[0]);
            assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
            assertTrue(lastStarted().getDataString(), lastStarted().getDataString().contains(page[1]));
        }
    }

    @Test
    public void moreAppsOpensTheStorePageOfTheChosenApp() {
        device.tap("moreApps");
        assertEquals("[MoreAppsDialog]", device.dialogs().toString());
        // Each "More App" entry is split on "|" and its second field is used both as the actor's
        // name and as the package id in the store link.
        String app = StaticObjectProvider.getInstance().getConfigController().getValues("More App").get(0).split("\\|")[1];
        device.tap(app);
        assertEquals("market://details?id=" + app, lastStarted().getDataString());
        device.tap("closeDialog");
        // Closing leaves no in-game dialog open.
        assertEquals("[]", device.dialogs().toString());
    }

    @Test
    public void musicAndSoundStayOffAfterRestart() {
        device.tap("setting").tap("clickSettingsMusic").tap("clickSettingsSound");
        String report = device.report();
        assertTrue(report, report.contains("\"Music: Off\"") && report.contains("\"Sound: Off\""));
        // Shutting down and starting a new device stands for a restart, so the off states must
        // come back from stored settings.
        device.shutdown();
        device = Device.start(AndroidLauncher.class);
        device.tap("setting");
        report = device.report();
        assertTrue(report, report.contains("\"Music: Off\"") && report.contains("\"Sound: Off\""));
    }

    @Test
    public void settingsItemsReachThePlatformAndBackClosesTheTopDialogFirst() {
        device.tap("setting").tap("clickSettingsFAQ");
        // The dialog list runs bottom first, so FAQ sits on top of settings.
        assertEquals("[SettingDialog, FaqDialog]", device.dialogs().toString());
        // BACK removes only the topmost dialog.
        back();
        assertEquals("[SettingDialog]", device.dialogs().toString());

        // The mail button starts a chooser rather than one mail app directly.
        device.tap("clickSettingsGetInTouch").tap("feedbackMail");
        assertEquals(Intent.ACTION_CHOOSER, lastStarted().getAction());
        // Sharing opens a separate activity, checked by its class name.
        device.tap("fbShareButton");
        assertEquals("com.seltavik.game.FBShareActivity", lastStarted().getComponent().getClassName());
        // Closing get in touch returns to the settings dialog beneath it.
        device.tap("closeDialog");
        assertEquals("[SettingDialog]", device.dialogs().toString());

        device.tap("clickSettingsTrailer");
        assertEquals("com.seltavik.game.TrailerActivity", lastStarted().getComponent().getClassName());
        device.tap("clickSettingsAdFree");
        assertEquals("[SettingDialog, AdFreeDialog]", device.dialogs().toString());
        // With ad-free on top of settings, one BACK clears the whole stack and opens no native
        // dialog.
        back();
        assertEquals("[]", device.dialogs().toString());
        assertTrue(device.androidDialogs().isEmpty());
        back();
        // With no dialog left, the next BACK brings up the native exit prompt.
        assertNotNull(device.androidDialogs().get(0));
    }
}
