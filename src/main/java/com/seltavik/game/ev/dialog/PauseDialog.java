/*
 * Builds the in-game pause menu and reports the player's choice to its owner. The three menu
 * options are added as buttons in one table row, with their captions in the row below. Each button
 * carries its EvVariable click name, and that name is all the shared click listener uses to tell
 * them apart. On a valid click the dialog first closes itself with finish() and then passes the
 * same name to the DialogDismiss it was given.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvWidget;

/**
 * The game play's pause menu: resume, restart and home. A choice closes the dialog and is handed to
 * the screen as dismiss("pauseResumeClick" / "pauseRestartClick" / "pauseHomeClick").
 */
public class PauseDialog extends OverlayDialog {

    private final GdxLauncher launcher;
    private final DialogDismiss dialogDismiss;
    private String iconBgPath;
    private Texture overlayTexture, iconBgTexture, resumeTexture, restartTexture, homeTexture;

    public PauseDialog(GdxLauncher launcher, Skin skin, DialogDismiss dialogDismiss) {
        super(skin);
        this.launcher = launcher;
        this.dialogDismiss = dialogDismiss;
        build();
    }

    @Override
    protected void loadAssets() {
        // randomCircularBg() is called only once here and its result is kept in iconBgPath. This
        // is because initializeAssets must get() the same path that was loaded; a second random
        // pick could name a texture that was never loaded.
        iconBgPath = randomCircularBg();
        load(transparentBg());
        load(iconBgPath);
        load(icon("commonplaywithtext"));
        load(icon("commonrertyicon"));
        load(icon("commonhomeicon"));
    }

    @Override
    protected void initializeAssets() {
        // Runs after loadAssets, so every path fetched here must be one that loadAssets passed to
        // load().
        overlayTexture = get(transparentBg());
        iconBgTexture = get(iconBgPath);
        resumeTexture = get(icon("commonplaywithtext"));
        restartTexture = get(icon("commonrertyicon"));
        homeTexture = get(icon("commonhomeicon"));
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(overlayTexture).getDrawable());
        Table table = new Table();
        // The title spans three columns so it sits centred over the three choice buttons in the
        // next row.
        EvWidget.getInstance().AddActorToTable(table, label("Paused", 0.8f), 1.2f, 8f, 3);
        table.row();
        // The order of these three calls fixes the left-to-right order of the buttons, which must
        // match the order of the caption labels added below.
        addChoice(table, resumeTexture, EvVariable.PAUSE_RESUME_CLICK);
        addChoice(table, restartTexture, EvVariable.PAUSE_RESTART_CLICK);
        addChoice(table, homeTexture, EvVariable.PAUSE_HOME_CLICK);
        table.row();
        // Each caption is added as one cell in the row under the buttons, so it lines up with the
        // button in the same column.
        EvWidget.getInstance().AddActorToTable(table, label("Resume", 0.4f), 4f, 20f);
        EvWidget.getInstance().AddActorToTable(table, label("Restart", 0.4f), 4f, 20f);
        EvWidget.getInstance().AddActorToTable(table, label("Home", 0.4f), 4f, 20f);
        getContentTable().add(table).expand().fill();
    }

    /**
     * Every choice shares iconBgTexture as its circular background, and each gets a different
     * icon. The name is set on the button, and the click listener later reads it back through
     * getListenerActor().getName().
     */
    private void addChoice(Table table, Texture iconTexture, String name) {
        EvWidget.getInstance().AddActorToTable(table, EvWidget.getInstance().createButton(skin, iconBgTexture, iconTexture, name, clickListener),
                5f, 9f, 0, 10f, 0, 10f);
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The click sound plays for every click on a named button, even one the switch below
            // ignores.
            launcher.popSoundClicked();
            String callingType = event.getListenerActor().getName();
            switch (callingType) {
                case EvVariable.PAUSE_RESUME_CLICK:
                case EvVariable.PAUSE_RESTART_CLICK:
                case EvVariable.PAUSE_HOME_CLICK:
                    // The dialog is finished before the owner is told, so the owner's handling
                    // (for example restarting) runs with the pause menu already gone.
                    finish();
                    dialogDismiss.dismiss(callingType);
                    break;
                // Names other than the three pause choices leave the dialog open.
                default:
                    break;
            }
        }
    };
}
