/*
 * Builds a full-stage store through OverlayDialog.build: a close button, a balance label, one row
 * per pack, a video row and a restore row. All clicks go through clickListener, which picks a
 * branch by the actor's name. Purchase and restore results come back through storeCallback, which
 * wraps the caller's callback. dracLabel stays referenced so the balance can be refreshed after a
 * video reward. finish clears launcher.inAppDialog only when it still points here.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.InAppObserver;
import com.seltavik.game.ev.utility.StaticObjectProvider;
import com.seltavik.game.ev.utility.UserDBProvider;

/**
 * The in-app store, kept in GdxLauncher.inAppDialog: the dracoin balance, the four dracoin packs
 * (bought through EvCommon.executeInApp), a rewarded video and a restore of earlier purchases.
 * A completed purchase closes the store before the caller hears purchaseComplete.
 */
public class InAppDialog extends OverlayDialog {

    /**
     * The array order is the order the pack rows appear on screen.
     */
    private static final String[] PACKS = {EvVariable.PURCHASE_STARTER_PACK, EvVariable.PURCHASE_MEGA_PACK,
            EvVariable.PURCHASE_GRAND_PACK, EvVariable.PURCHASE_JUMBO_PACK};
    private static final String RESTORE = "restorePurchase";

    private Texture bgTexture, inappDracoinBgTexture, closeBtnBgTexture, closeBtnTexture, packBgTexture;
    private String closeBgPath, packBgPath;
    private Label dracLabel;

    private GdxLauncher launcher;
    private AbstractScreen screen;
    private InAppDialogCallback callback;
    private String source;

    /** source names where the store was opened ("Daily Dracoin Hit", "Game Component Hit"). */
    public InAppDialog(GdxLauncher launcher, Skin skin, AbstractScreen screen, InAppDialogCallback callback, String source) {
        super(skin);
        this.launcher = launcher;
        this.screen = screen;
        this.callback = callback;
        this.source = source;
        // The analytics event carries the source, so each store opening is logged together with
        // where it came from.
        launcher.setEventWithParam(EvVariable.INAPP_SCREEN_ANALYTICS, source);
        build();
    }

    /** Called after a rewarded video was credited: shows the new balance. */
    public void addVideoRewardsDracoins() {
        // The balance is read again from the user database rather than added to locally; dracLabel
        // is null until build has run.
        dracLabel.setText(UserDBProvider.getInstance().getUserController().getDracoinsBalance() + "");
    }

    @Override
    protected void loadAssets() {
        closeBgPath = randomCircularBg();
        packBgPath = randomRectangularBg();
        load(transparentBg());
        load(standardComponent("INAPP", "inappdracoinsbg"));
        load(icon("commoncloseicon"));
        load(closeBgPath);
        load(packBgPath);
    }

    @Override
    protected void initializeAssets() {
        bgTexture = get(transparentBg());
        inappDracoinBgTexture = get(standardComponent("INAPP", "inappdracoinsbg"));
        closeBtnTexture = get(icon("commoncloseicon"));
        closeBtnBgTexture = get(closeBgPath);
        packBgTexture = get(packBgPath);
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(bgTexture).getDrawable());
        getContentTable().add(getContainerTable()).expand().fill();
    }

    private Table getContainerTable() {
        Table container = new Table();
        container.center().top();

        // The close button is aligned right, with a left pad of getPropotionateWidth(45).
        EvWidget.getInstance().AddActorToTable(container, EvWidget.getInstance().createButton(skin, new Image(closeBtnBgTexture), new Image(closeBtnTexture), EvVariable.CLOSE_DIALOG, clickListener),
                10.0f, 18.0f, EvCommon.getInstance().getPropotionateWidth(45.0f), 0.0f, 0.0f, 0.0f, Align.right);
        container.row();

        // The label is kept in a field so addVideoRewardsDracoins can rewrite its text later.
        dracLabel = EvWidget.getInstance().createTextlabel(skin, "" + UserDBProvider.getInstance().getUserController().getDracoinsBalance(), EvVariable.BROSHK_NORMAL, Color.WHITE, 0.5f, Align.right);
        Table balance = new Table();
        EvWidget.getInstance().AddActorToTable(balance, dracLabel, EvConstant.SCREEN_GRAPHICS_HEIGHT / 80.0f, 0, 0, EvConstant.SCREEN_GRAPHICS_HEIGHT / 80.0f);
        EvWidget.getInstance().AddActorToTable(container, EvWidget.getInstance().createButton(skin, new Image(inappDracoinBgTexture), balance), 3.4f, 15);
        container.row();

        // Each pack button is named by its product id: a click buys it.
        for (String pack : PACKS) {
            // The button text joins the pack's refill value and amount, for example 100 and 0.99
            // give "100 Dracoins   0.99"; the button's name is the pack id that the default click
            // branch buys.
            addRow(container, textButton(StaticObjectProvider.getInstance().getConfigController().getRefillValue(pack) + " Dracoins   "
                    + StaticObjectProvider.getInstance().getConfigController().getRefillAmount(pack), packBgTexture, pack, clickListener));
        }
        // Newlines in the reward text become spaces so the row reads as one wrapped line.
        addRow(container, textButton(EvVariable.WATCH_VIDEO_REWARD_TEXT.replace("\n", " ") + "   +" + StaticObjectProvider.getInstance().getConfigController().getValue("Earn Dracoins"),
                packBgTexture, EvVariable.CALL_VIDEO_AD, clickListener));
        addRow(container, textButton("Restore Purchases", packBgTexture, RESTORE, clickListener));
        return container;
    }

    private void addRow(Table container, Actor button) {
        EvWidget.getInstance().AddActorToTable(container, button, 1.3f, 11f, EvCommon.getInstance().getPropotionateHeight(20), 0, 0, 0);
        container.row();
    }

    /** Closes the store on a completed purchase; other answers leave it open. */
    private final InAppDialogCallback storeCallback = new InAppDialogCallback() {
        @Override
        public void purchaseComplete() {
            // The store closes before the caller is notified, so the caller already sees it gone.
            finish();
            callback.purchaseComplete();
        }

        @Override
        public void purchaseRestore() {
            callback.purchaseRestore();
        }

        @Override
        public void dialogDismiss() {
            callback.dialogDismiss();
        }
    };

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            String name = event.getListenerActor().getName();
            switch (name) {
                case EvVariable.CLOSE_DIALOG:
                    // Closing also notifies the caller through dialogDismiss, which the store
                    // callback does not do on its own.
                    finish();
                    callback.dialogDismiss();
                    break;
                case EvVariable.CALL_VIDEO_AD:
                    // Availability is refreshed before the count is read; when the preference is
                    // missing the count defaults to 3.
                    launcher.updateVideoAdAvailability();
                    if (launcher.checkInternet(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgFeatureRequiresInternet"), true)) {
                        // A count of zero shows the daily-limit toast instead of the video.
                        if (launcher.preferences.getInteger(EvVariable.VIDEO_AD_AVAILABLE_COUNT, 3) > 0)
                            launcher.callVideoAdDialog(screen);
                        else
                            launcher.showToast(StaticObjectProvider.getInstance().getAppMessageController().getValue("msgDailyVideoLimitOver"));
                    }
                    break;
                case RESTORE:
                    // The observer is installed before restore is started, so the restore result
                    // reaches storeCallback tagged with this source.
                    launcher.inAppObserver = new InAppObserver(launcher, storeCallback, source);
                    launcher.purchaseManager.purchaseRestore();
                    break;
                default:
                    // Every name not matched above is treated as a product id; only the pack
                    // buttons carry such names.
                    EvCommon.getInstance().executeInApp(launcher, name, storeCallback, source);
                    break;
            }
        }
    };

    @Override
    protected void finish() {
        // super.finish removes the dialog and so disposes its textures before the launcher
        // reference is cleared.
        super.finish();
        if (launcher.inAppDialog == this) {
            launcher.inAppDialog = null;
        }
    }
}
