/*
 * A singleton created on first use that holds shared helpers: size scaling against the design
 * screen, textures drawn into a Pixmap, and thin wrappers that build and show the game's dialogs.
 * Most dialog helpers create the dialog, call show(stage) and return what show gives back, so the
 * caller can hide it later. Some also keep the dialog in a launcher field so other code can reach
 * it. The dracoin helpers read and write through UserDBProvider and StaticObjectProvider. A
 * purchase is started on launcher.purchaseManager, and its result arrives later through the
 * InAppObserver stored on the launcher.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.seltavik.game.ev.constant.EvConstant;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.dialog.MoreAppsDialog;
import com.seltavik.game.ev.dialog.SettingDialog;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.seltavik.game.ev.dialog.DracoinsRewardDialog;
import com.seltavik.game.ev.dialog.InAppDialog;
import com.seltavik.game.ev.dialog.SpinWheelDialog;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.screen.AbstractScreen;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.dialog.AlertDialog;
import com.seltavik.game.ev.dialog.AppRateDialog;
import com.seltavik.game.ev.dialog.EduBankDialog;
import com.seltavik.game.ev.dialog.InternalTriviaDialog;
import com.seltavik.game.ev.dialog.PauseDialog;
import com.seltavik.game.ev.dialog.RewardDialog;
import com.seltavik.game.ev.dialog.TimeBoosterDialog;
import com.seltavik.game.ev.dialog.TransitionDialog;

/**
 * Common helpers: sizes proportional to the 720 x 1280 design screen, plain and gradient textures,
 * and image file names.
 */
public class EvCommon {

    private static final float DESIGN_WIDTH = 720f;
    private static final float DESIGN_HEIGHT = 1280f;
    private static final int GRADIENT_SIZE = 64;
    private static EvCommon instance;

    public static EvCommon getInstance() {
        if (instance == null) {
            instance = new EvCommon();
        }
        return instance;
    }

    /**
     * Used only by getPropotionateFontFactor.
     */
    private static final float DESIGN_FONT_FACTOR = 4f;

    /** A width given for the design screen, scaled to this screen. */
    public float getPropotionateWidth(float designWidth) {
        // A design width of 30 on a 1080-wide screen gives 30 × 1080 / 720 = 45.
        return designWidth * EvConstant.SCREEN_GRAPHICS_WIDTH / DESIGN_WIDTH;
    }

    public float getPropotionateHeight(float designHeight) {
        // A design height of 40 on a 1920-high screen gives 40 × 1920 / 1280 = 60.
        return designHeight * EvConstant.SCREEN_GRAPHICS_HEIGHT / DESIGN_HEIGHT;
    }

    /**
     * A font scale given for the design screen, scaled with the screen width. The design's fonts
     * were about four times the line height of the skin's one 15 px font.
     */
    public float getPropotionateFontFactor(float designScale) {
        // A design scale of 1 on a 1080-wide screen gives 1.5 × 4 = 6.
        return getPropotionateWidth(designScale) * DESIGN_FONT_FACTOR;
    }

    /** Corner colours top-left, top-right, bottom-left, bottom-right, blended in between. */
    public Texture getGradientTexture(Color topLeft, Color topRight, Color bottomLeft, Color bottomRight) {
        Pixmap pixmap = new Pixmap(GRADIENT_SIZE, GRADIENT_SIZE, Pixmap.Format.RGBA8888);
        // These three colours are reused for every pixel; set() comes before each lerp because
        // lerp changes the colour in place.
        Color top = new Color(), bottom = new Color(), mixed = new Color();
        // Dividing by 63 makes the first column t = 0 and the last t = 1 exactly, so the edges
        // take the exact corner colours.
        float last = GRADIENT_SIZE - 1;
        for (int x = 0; x < GRADIENT_SIZE; x++) {
            // The top and bottom edge colours for column x; at x = 63 they are topRight and
            // bottomRight.
            top.set(topLeft).lerp(topRight, x / last);
            bottom.set(bottomLeft).lerp(bottomRight, x / last);
            for (int y = 0; y < GRADIENT_SIZE; y++) {
                // Pixmap row 0 is the top, so the top colours land at the top of the texture.
                pixmap.setColor(mixed.set(top).lerp(bottom, y / last));
                pixmap.drawPixel(x, y);
            }
        }
        Texture texture = new Texture(pixmap);
        // Linear filtering blends the 64 × 64 pixels smoothly when the texture is stretched.
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // The pixmap is not needed once the texture exists; the caller owns the returned texture
        // and must dispose it.
        pixmap.dispose();
        return texture;
    }

    /** A one-pixel texture of the colour, to be stretched. */
    public Texture getTexture(Color color) {
        Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
        pixmap.setColor(color);
        pixmap.fill();
        Texture texture = new Texture(pixmap);
        // As with the gradient, the caller must dispose the returned texture.
        pixmap.dispose();
        return texture;
    }

    /** The file name of an image path: what follows the last '/'. */
    public String getImageName(String imagePath) {
        // A path with no '/' gives lastIndexOf -1, so the whole string is returned; "a/b/c.png"
        // gives "c.png".
        return imagePath.substring(imagePath.lastIndexOf('/') + 1);
    }

    /** The settings dialog shown on the stage; its close button calls dialogDismiss.dismiss(). */
    public Dialog getSettingDialog(GdxLauncher launcher, Stage stage, DialogDismiss dialogDismiss, boolean inGame) {
        return new SettingDialog(launcher, dialogDismiss, inGame).show(stage);
    }

    /** The other apps of the configuration, shown on the stage; each opens its store page. */
    public Dialog callMoreAppsDialog(Skin skin, Stage stage) {
        // The launcher is taken from Gdx.app's listener, so that listener must be a GdxLauncher or
        // the cast throws.
        return new MoreAppsDialog((GdxLauncher) Gdx.app.getApplicationListener(), skin).show(stage);
    }

    /**
     * The rewards dialog on the stage, kept in launcher.rewardDialog. A notification id (107, 108,
     * 109; -1 for none) makes it collect the hourly or daily dracoins or spin at once.
     */
    public void callDailyRewardsDialog(GdxLauncher launcher, AbstractScreen screen, Stage stage, DialogDismiss dialogDismiss, int notificationId) {
        // The dialog is kept on the launcher before it is shown, so other code can reach the open
        // dialog.
        launcher.rewardDialog = new DracoinsRewardDialog(launcher, screen, stage, dialogDismiss, notificationId);
        launcher.rewardDialog.show(stage);
    }

    /** Credits a rewarded video's "Earn Dracoins"; the label, if given, shows the new balance. */
    public void addVideoReward(Label balanceLabel) {
        UserController user = UserDBProvider.getInstance().getUserController();
        // The configured reward is parsed and added on each call; text that is not a number throws
        // before the balance changes.
        user.setDracoinsBalance(user.getDracoinsBalance() + Integer.parseInt(StaticObjectProvider.getInstance().getConfigController().getValue("Earn Dracoins")));
        if (balanceLabel != null) {
            balanceLabel.setText(user.getDracoinsBalance() + "");
        }
    }

    /** The daily wheel on the stage, kept in launcher.spinWheelDialog. */
    public void callSpinWheelDialog(GdxLauncher launcher, Stage stage, Skin skin, DialogDismiss dialogDismiss) {
        // Keeps the dialog that show() returns.
        launcher.spinWheelDialog = new SpinWheelDialog(launcher, skin, dialogDismiss).show(stage);
    }

    /** The store on the stage, kept in launcher.inAppDialog; source names where it was opened from. */
    public void callInAppDialog(GdxLauncher launcher, Skin skin, Stage stage, AbstractScreen screen, InAppDialogCallback callback, String source) {
        launcher.inAppDialog = new InAppDialog(launcher, skin, screen, callback, source);
        launcher.inAppDialog.show(stage);
    }

    /**
     * Buys the product through launcher.purchaseManager; InAppObserver credits a paid answer and
     * tells the callback. source names where the purchase started (null: not from the store).
     */
    public void executeInApp(GdxLauncher launcher, String productId, InAppDialogCallback callback, String source) {
        // A new observer replaces the old one on every purchase, so only the latest purchase's
        // callback hears the result.
        launcher.inAppObserver = new InAppObserver(launcher, callback, source);
        launcher.showToast(EvVariable.MSG_CONNECT_STORE);
        launcher.purchaseManager.purchase(productId);
    }

    /** The pause menu on the stage; its choice comes back as pauseResumeClick / pauseRestartClick / pauseHomeClick. */
    public Dialog getPauseDialog(GdxLauncher launcher, Stage stage, Skin skin, DialogDismiss dialogDismiss) {
        return new PauseDialog(launcher, skin, dialogDismiss).show(stage);
    }

    public Dialog getTimeBoosterDialog(GdxLauncher launcher, Stage stage, Skin skin, DialogDismiss dialogDismiss) {
        return new TimeBoosterDialog(launcher, skin, dialogDismiss).show(stage);
    }

    /** A qualifier detail question; the answer comes back as internalTriviaCorrectClick / internalTriviaIncorrectClick. */
    public Dialog getInternalTriviaDialog(GdxLauncher launcher, Skin skin, Stage stage, AbstractScreen screen, DialogDismiss dialogDismiss) {
        return new InternalTriviaDialog(launcher, skin, dialogDismiss).show(stage);
    }

    /**
     * The edubank listing by type. Embedded, it is not shown: the caller places its content table on
     * a page of its own (the score card).
     */
    public Dialog getEduBankDialog(GdxLauncher launcher, Skin skin, Stage stage, DialogDismiss dialogDismiss, boolean embedded, String type) {
        Dialog dialog = new EduBankDialog(launcher, skin, stage, dialogDismiss, type);
        // When embedded, the dialog comes back unshown, and the caller must place its content.
        return embedded ? dialog : dialog.show(stage);
    }

    /**
     * An alert with one button. Image arguments are keys of the standard components; the button's
     * dismiss string comes back through dialogDismiss. The constraint and the flag (false at every
     * call) only mark the kind of alert.
     */
    public Dialog getAlertDialog(GdxLauncher launcher, int constraint, Skin skin, DialogDismiss dialogDismiss, Stage stage, String bgKey,
                                 String iconKey, String text, String icon2Key, String text2, boolean flag, String buttonBgKey,
                                 String buttonText, String dismissType) {
        // The image keys are passed in the order bg, icon, icon2, buttonBg.
        return new AlertDialog(launcher, skin, dialogDismiss, new String[]{bgKey, iconKey, icon2Key, buttonBgKey}, text, text2,
                new String[]{buttonText}, new String[]{dismissType}).show(stage);
    }

    /** An alert with two buttons, the second on the right. */
    public Dialog getAlertDialog(GdxLauncher launcher, int constraint, Skin skin, DialogDismiss dialogDismiss, Stage stage, String bgKey,
                                 String iconKey, String text, String icon2Key, String text2, boolean flag, String buttonBgKey,
                                 String buttonText, String dismissType, String button2BgKey, String button2Text, String dismissType2) {
        // The second button's key is added fifth; button texts and dismiss types pair up by index.
        return new AlertDialog(launcher, skin, dialogDismiss, new String[]{bgKey, iconKey, icon2Key, buttonBgKey, button2BgKey}, text, text2,
                new String[]{buttonText, button2Text}, new String[]{dismissType, dismissType2}).show(stage);
    }

    /**
     * The sticker for duration seconds, pulsing pulses times, with an optional text; at the end
     * dialogDismiss (if any) hears dismiss(type). STICKER_INDICATOR is the only constraint.
     */
    public void callTransitionDialog(GdxLauncher launcher, Stage stage, Skin skin, int constraint, float duration, int pulses,
                                     String stickerName, String text, Color textColor, DialogDismiss dialogDismiss, String type) {
        new TransitionDialog(skin, duration, pulses, stickerName, text, textColor, dialogDismiss, type).show(stage);
    }

    /** The rating prompt, kept in launcher.appRateDialog; once the store page was opened it reports apprateNoAction at once. */
    public void callAppirater(GdxLauncher launcher, Skin skin, Stage stage, DialogDismiss dialogDismiss, String title, String message) {
        // The preference defaults to false, so the prompt is shown until rating is marked
        // complete; after that dismiss is called at once, and dialogDismiss must not be null.
        if (launcher.preferences.getBoolean(EvVariable.APP_RATE_COMPLETED, false)) {
            dialogDismiss.dismiss(EvVariable.APPRATE_NO_ACTION);
        } else {
            launcher.appRateDialog = new AppRateDialog(launcher, skin, dialogDismiss, title, message).show(stage);
        }
    }

    /** The three-star bonus pop-up of the score card. */
    public Dialog getRewardDialog(Stage stage, Skin skin, int points) {
        // Shown at once; the returned dialog lets the caller hide it.
        return new RewardDialog(skin, points).show(stage);
    }
}
