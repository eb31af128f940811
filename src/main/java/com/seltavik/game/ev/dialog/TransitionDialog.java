/*
 * Shows a timed sticker overlay that pulses and then removes itself. The constructor stores the
 * sticker path and options, then calls build(), which loads the overlay and sticker textures and
 * adds the sticker (plus the text, if any) to the content table. show() starts the pulse on that
 * sticker and queues the end of the dialog. At the end the DialogDismiss, if one was given, is
 * told the type before the dialog leaves the stage.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvWidget;

/**
 * A sticker ("Standard_component/STICKER/" + name) shown over the stage for a given time, pulsing
 * the given number of times, with an optional text under it. When the time is up it removes itself
 * and, if a DialogDismiss was given, reports dismiss(type).
 */
public class TransitionDialog extends OverlayDialog {

    private final String stickerPath, text, type;
    private final Color textColor;
    private final float duration;
    private final int pulses;
    private final DialogDismiss dialogDismiss;
    private Texture overlayTexture, stickerTexture;

    public TransitionDialog(Skin skin, float duration, int pulses, String stickerName, String text, Color textColor,
                            DialogDismiss dialogDismiss, String type) {
        super(skin);
        // Only the sticker name comes from the caller; the folder is fixed.
        this.stickerPath = "Standard_component/STICKER/" + stickerName;
        this.text = text;
        this.textColor = textColor;
        this.duration = duration;
        this.pulses = pulses;
        this.dialogDismiss = dialogDismiss;
        this.type = type;
        build();
    }

    /** Shows it, pulses the sticker once it has its size, and schedules the end. */
    @Override
    public Dialog show(Stage stage) {
        super.show(stage);
        // The sticker is always the first child because postAssetLoading adds it before the
        // optional label.
        Image sticker = (Image) getContentTable().getChildren().first();
        sticker.setOrigin(Align.center);
        // Each pulse is an equal grow and shrink, each taking half of one pulse's share of the
        // duration. With duration 2 and pulses 2, each half takes 0.5 seconds, so the pulses end
        // as the dialog's delay runs out.
        float pulse = duration / pulses / 2;
        sticker.addAction(Actions.repeat(pulses, Actions.sequence(Actions.scaleTo(1.15f, 1.15f, pulse), Actions.scaleTo(1f, 1f, pulse))));
        addAction(Actions.sequence(Actions.delay(duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                if (dialogDismiss != null) {
                    // The dismiss fires before removeActor, so the owner runs its handling while
                    // the overlay is still on the stage.
                    dialogDismiss.dismiss(type);
                }
            }
        }), Actions.removeActor()));
        return this;
    }

    @Override
    protected void loadAssets() {
        load(transparentBg());
        load(stickerPath);
    }

    @Override
    protected void initializeAssets() {
        overlayTexture = get(transparentBg());
        stickerTexture = get(stickerPath);
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(overlayTexture).getDrawable());
        EvWidget.getInstance().AddActorToTable(getContentTable(), new Image(stickerTexture), 1.6f, 3.5f);
        // A null text gives a sticker-only layout with no second row.
        if (text != null) {
            getContentTable().row();
            Label label = EvWidget.getInstance().createTextlabel(skin, text, "arialblackBold", textColor, 0.6f, Align.center);
            EvWidget.getInstance().AddActorToTable(getContentTable(), label, 1.3f, 10f);
        }
    }
}
