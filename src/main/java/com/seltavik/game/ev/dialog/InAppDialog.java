package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * The in-app store dialog (dracoin packs, video reward), kept in GdxLauncher.inAppDialog.
 * Skeleton: its content comes with the dracoins work.
 */
public class InAppDialog extends AbstractDialog {

    public InAppDialog(Skin skin) {
        super(skin);
    }

    /** Called after a rewarded video: credits the video's dracoins on the open store. */
    public void addVideoRewardsDracoins() {
    }

    @Override
    protected void loadAssets() {
    }

    @Override
    protected void initializeAssets() {
    }

    @Override
    protected void postAssetLoading() {
    }

    @Override
    protected void finish() {
    }

    @Override
    protected void dispose() {
    }
}
