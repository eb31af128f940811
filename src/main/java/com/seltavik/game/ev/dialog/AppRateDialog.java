/*
 * The rating prompt. It lays out a rate icon, a title, a message and two buttons side by side in a
 * two-column box, with randomly chosen backgrounds. Each button closes the dialog before reporting
 * to dialogDismiss. remove() clears the launcher's reference however the dialog goes away.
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
 * The rating prompt, kept in launcher.appRateDialog while shown. "Rate Now" opens the store page
 * and reports dismiss("apprateOuterAction"): play resumes when the player comes back to the game.
 * "Later" reports dismiss("apprateNoAction").
 */
public class AppRateDialog extends OverlayDialog {

    private final GdxLauncher launcher;
    private final DialogDismiss dialogDismiss;
    private final String title, message;
    private String boxBgPath, iconBgPath, buttonBgPath;
    private Texture overlayTexture, boxBgTexture, iconBgTexture, rateTexture, buttonBgTexture;

    public AppRateDialog(GdxLauncher launcher, Skin skin, DialogDismiss dialogDismiss, String title, String message) {
        super(skin);
        this.launcher = launcher;
        this.dialogDismiss = dialogDismiss;
        this.title = title;
        this.message = message;
        build();
    }

    @Override
    protected void loadAssets() {
        // loadAssets must run before initializeAssets, which fetches these stored paths. Drawing
        // the paths again could pick a file that was never loaded. The box and button backgrounds
        // are drawn separately, so they may differ.
        boxBgPath = randomRectangularBg();
        iconBgPath = randomCircularBg();
        buttonBgPath = randomRectangularBg();
        load(transparentBg());
        load(boxBgPath);
        load(iconBgPath);
        load(buttonBgPath);
        load(icon("commonrateiticon"));
    }

    @Override
    protected void initializeAssets() {
        overlayTexture = get(transparentBg());
        boxBgTexture = get(boxBgPath);
        iconBgTexture = get(iconBgPath);
        buttonBgTexture = get(buttonBgPath);
        rateTexture = get(icon("commonrateiticon"));
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(overlayTexture).getDrawable());
        Table box = new Table();
        box.setBackground(new Image(boxBgTexture).getDrawable());
        // Two columns, so each single widget spans both button cells while the two buttons share
        // the last row.
        EvWidget.getInstance().AddActorToTable(box, EvWidget.getInstance().createButton(new Image(iconBgTexture).getDrawable(), new Image(rateTexture)), 6f, 10f, 2);
        box.row();
        EvWidget.getInstance().AddActorToTable(box, label(title, 0.6f), 1.5f, 12f, 2);
        box.row();
        EvWidget.getInstance().AddActorToTable(box, label(message, 0.45f), 1.5f, 7f, 2);
        box.row();
        // Both buttons share buttonBgTexture. Their names are the click constants the listener
        // switches on.
        EvWidget.getInstance().AddActorToTable(box, textButton("Rate Now", buttonBgTexture, EvVariable.APPRATE_POSITIVE_CLICK, clickListener), 3.5f, 14f, 10f, 10f, 20f, 10f);
        EvWidget.getInstance().AddActorToTable(box, textButton("Later", buttonBgTexture, EvVariable.APPRATE_NEGATIVE_CLICK, clickListener), 3.5f, 14f, 10f, 10f, 20f, 10f);
        getContentTable().add(box);
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            switch (event.getListenerActor().getName()) {
                case EvVariable.APPRATE_POSITIVE_CLICK:
                    // The dialog closes first, then the store opens, and only then does the caller
                    // hear the outer action.
                    finish();
                    launcher.openNativeStoreForRate();
                    dialogDismiss.dismiss(EvVariable.APPRATE_OUTER_ACTION);
                    break;
                case EvVariable.APPRATE_NEGATIVE_CLICK:
                    finish();
                    dialogDismiss.dismiss(EvVariable.APPRATE_NO_ACTION);
                    break;
                // A click from an actor with any other name does nothing.
                default:
                    break;
            }
        }
    };

    /** Removing it, by a button or a caller's BACK, also clears launcher.appRateDialog. */
    @Override
    public boolean remove() {
        // The identity check leaves the field alone when it already points at another dialog, such
        // as one shown after this one.
        if (launcher.appRateDialog == this) {
            launcher.appRateDialog = null;
        }
        return super.remove();
    }
}
