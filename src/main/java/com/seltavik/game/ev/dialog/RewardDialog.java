/*
 * Shows a short, self-closing pop-up announcing a dracoin reward of a given size. The dialog loads
 * its background and character textures, builds a boxed table with the character above the reward
 * text, and places that box in the content table. When show() is called it schedules its own
 * fade-out and removal, so the caller never closes it.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.EvWidget;

/**
 * The score card's three-star bonus pop-up: the reward character and "Reward: N dracoins". Its
 * stage takes no input, so it leaves by itself after SHOW_SECONDS.
 */
public class RewardDialog extends OverlayDialog {

    private static final float SHOW_SECONDS = 3f;
    /**
     * This value is only displayed; nothing in this class credits it to the user.
     */
    private final int points;
    private Texture overlayTexture, rewardBgTexture, characterTexture;

    public RewardDialog(Skin skin, int points) {
        super(skin);
        this.points = points;
        build();
    }

    @Override
    protected void loadAssets() {
        load(transparentBg());
        load(standardComponent("SCORE CARD", "scorecardrewardbg"));
        load(standardComponent("SCORE CARD", "rewardcharacter"));
    }

    @Override
    protected void initializeAssets() {
        overlayTexture = get(transparentBg());
        rewardBgTexture = get(standardComponent("SCORE CARD", "scorecardrewardbg"));
        characterTexture = get(standardComponent("SCORE CARD", "rewardcharacter"));
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(overlayTexture).getDrawable());
        Table box = new Table();
        box.setBackground(new Image(rewardBgTexture).getDrawable());
        EvWidget.getInstance().AddActorToTable(box, new Image(characterTexture), 4f, 7.5f);
        box.row();
        // The text joins header, amount and coin label with single spaces: with points = 50 it
        // reads REWARD_HEADER + " 50 " + DRACOIN_LABEL.
        EvWidget.getInstance().AddActorToTable(box, label(EvVariable.REWARD_HEADER + " " + points + " " + EvVariable.DRACOIN_LABEL, 0.6f), 1.5f, 9f);
        // The box, not the bare label, goes into the content table, so the reward background
        // frames both the character and the text.
        EvWidget.getInstance().AddActorToTable(getContentTable(), box, 1.3f, 3f);
    }

    @Override
    public Dialog show(Stage stage) {
        super.show(stage);
        // The removal is queued only after super.show has added the dialog to the stage. It runs 3
        // seconds of delay, then a 0.4-second fade, so the dialog is on screen about 3.4 seconds
        // in all.
        addAction(Actions.sequence(Actions.delay(SHOW_SECONDS), Actions.fadeOut(0.4f), Actions.removeActor()));
        return this;
    }
}
