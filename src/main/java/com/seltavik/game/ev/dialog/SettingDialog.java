/*
 * Builds the settings list and carries out each row's action. postAssetLoading adds one button per
 * setting through the ListDialog base class. Every click arrives in clicked(String) with the
 * button's name, and the name is logged as an analytics event before it is acted on. Music and
 * sound flags live on the launcher, are saved to its preferences, and are reflected in the button
 * text. Child dialogs opened here hang on the same stage.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.StaticObjectProvider;

/**
 * The settings: music and sound on/off (kept in the preferences), FAQ, get in touch, more apps,
 * trailer and the ad-free offer. In game the music switched is the game play music. Closing calls
 * the DialogDismiss; the more apps and ad-free dialogs opened from here close with it.
 */
public class SettingDialog extends ListDialog {

    private final DialogDismiss dialogDismiss;
    /**
     * Chooses which music track the music toggle starts or stops: the game-play track when true,
     * the menu track when false.
     */
    private final boolean inGame;
    private TextButton musicButton, soundButton;
    /**
     * Holds only the most recent more-apps or ad-free dialog. The FAQ and get-in-touch dialogs are
     * stored on the launcher instead, so remove() does not close them.
     */
    private Dialog childDialog;

    public SettingDialog(GdxLauncher launcher, DialogDismiss dialogDismiss, boolean inGame) {
        super(launcher, launcher.skinGame, "Settings");
        this.dialogDismiss = dialogDismiss;
        this.inGame = inGame;
        // The list is filled straight from the constructor, once the fields it reads (launcher,
        // inGame) have been set.
        postAssetLoading();
    }

    @Override
    protected void postAssetLoading() {
        launcher.setEvent(EvVariable.SETTINGS_SCREEN_ANALYTICS);
        // The two toggle buttons are kept in fields so that clicked() can rewrite their text after
        // each flip.
        musicButton = addButton(toggleText(EvVariable.MUSIC_TEXT, launcher.playMusic), EvVariable.SETTINGS_MUSIC_CLICK);
        soundButton = addButton(toggleText(EvVariable.SOUND_TEXT, launcher.playSounds), EvVariable.SETTINGS_SOUND_CLICK);
        addButton(EvVariable.FAQ_TEXT, EvVariable.SETTINGS_FAQ_CLICK);
        addButton(EvVariable.GET_IN_TOUCH_TEXT, EvVariable.SETTINGS_GET_IN_TOUCH_CLICK);
        addButton(EvVariable.MORE_APPS_TEXT, EvVariable.SETTINGS_MORE_APPS_CLICK);
        addButton(EvVariable.TRAILER_TEXT, EvVariable.SETTINGS_TRAILER_CLICK);
        addButton(EvVariable.AD_FREE_TEXT, EvVariable.SETTINGS_AD_FREE_CLICK);
        addCloseButton();
    }

    /**
     * Appends the state to the label: for example, text "Music" with on = true gives "Music: On".
     */
    private static String toggleText(String text, boolean on) {
        return text + (on ? ": On" : ": Off");
    }

    @Override
    protected void clicked(String name) {
        // Every click is logged, including close and clicks on names the switch does not handle.
        launcher.setEvent(name);
        switch (name) {
            case EvVariable.SETTINGS_MUSIC_CLICK:
                launcher.playMusic = !launcher.playMusic;
                // The new state is saved as an enable or disable string and flushed at once, so it
                // survives the app being killed right after the tap.
                launcher.preferences.putString(EvVariable.MUSIC_STATUS, launcher.playMusic ? EvVariable.MUSIC_ENABLE : EvVariable.MUSIC_DISABLE).flush();
                musicButton.setText(toggleText(EvVariable.MUSIC_TEXT, launcher.playMusic));
                // Only the track for the current context is switched; the other track is left as
                // it was.
                if (inGame) {
                    if (launcher.playMusic) launcher.starGamePlayMusic(); else launcher.stopGamePlayMusic();
                } else {
                    if (launcher.playMusic) launcher.startGameMusic(); else launcher.stopGameMusic();
                }
                break;
            case EvVariable.SETTINGS_SOUND_CLICK:
                launcher.playSounds = !launcher.playSounds;
                launcher.preferences.putString(EvVariable.SOUND_STATUS, launcher.playSounds ? EvVariable.SOUND_ENABLE : EvVariable.SOUND_DISABLE).flush();
                soundButton.setText(toggleText(EvVariable.SOUND_TEXT, launcher.playSounds));
                break;
            case EvVariable.SETTINGS_FAQ_CLICK:
                launcher.faqDialog = new FaqDialog(launcher).show(getStage());
                break;
            case EvVariable.SETTINGS_GET_IN_TOUCH_CLICK:
                launcher.getInTouchDialog = new GetInTouchDialog(launcher).show(getStage());
                break;
            case EvVariable.SETTINGS_MORE_APPS_CLICK:
                // The more-apps dialog opens only when checkInternet reports a connection;
                // otherwise childDialog keeps its previous value.
                if (launcher.checkInternet(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"), true)) {
                    childDialog = EvCommon.getInstance().callMoreAppsDialog(skin, getStage());
                }
                break;
            case EvVariable.SETTINGS_TRAILER_CLICK:
                launcher.setEvent(EvVariable.TRAILER_SCREEN_ANALYTICS);
                launcher.showTrailerPage();
                break;
            case EvVariable.SETTINGS_AD_FREE_CLICK:
                childDialog = new AdFreeDialog(launcher).show(getStage());
                break;
            case EvVariable.CLOSE_DIALOG:
                // Uses the no-argument dismiss. Removing the dialog is left to the DialogDismiss,
                // and remove() below then also closes childDialog.
                dialogDismiss.dismiss();
                break;
        }
    }

    @Override
    public boolean remove() {
        // Clearing the field after removal means a second remove() does not try to remove the same
        // child again.
        if (childDialog != null) {
            childDialog.remove();
            childDialog = null;
        }
        return super.remove();
    }
}
