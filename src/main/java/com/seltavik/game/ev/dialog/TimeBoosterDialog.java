package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;

/**
 * Class which creates and show time booster dialog screen on the gameplay screen..
 */
public class TimeBoosterDialog extends AbstractDialog {

    //texture declaration
    private Texture buyTimeIconTexture;
    private Texture closeBtnBgTexture;
    private Texture closeBtnTexture;
    private Texture transparentDarkOverlayBgTexture;

    //constant values
    private final String TIME_POSTFIX = "s";
    /**
     * The newline puts the currency word on a second line under the price. For example, an amount
     * of 50 shows as "50\nDracoins".
     */
    private final String DRACOINS_POSTFIX = "\nDracoins";

    //global Strings
    private String closeIconBgColor;

    private GdxLauncher launcher;
    private DialogDismiss dialogDismiss;

    public TimeBoosterDialog(GdxLauncher launcher, Skin skin, DialogDismiss dialogDismiss){
        super(skin);
        this.launcher = launcher;
        // Pauses the game before any asset loads, so play stays stopped while this dialog is built
        // and shown.
        this.launcher.pause = true; // setting pause when booster dialog open
        this.dialogDismiss = dialogDismiss;
        // Order matters: initializeAssets fetches what loadAssets queued, and postAssetLoading
        // builds the UI from those textures.
        loadAssets();
        initializeAssets();
        postAssetLoading();
    }

    /**
     * Called on the launch of the dialog to load all the assets.
     * Here the random close icon background is chosen before loading.
     */
    @Override
    protected void loadAssets() {
        // Must run before the load calls, because the circular background path uses
        // closeIconBgColor. initializeAssets reads the same field, so the texture it fetches is
        // the one loaded here.
        initializeRandomIconBG();
        assetManager.load("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaytransparentbg"), Texture.class);
        assetManager.load("Standard_component/BUY TIME/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("buytimeicon"), Texture.class);
        assetManager.load("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoncloseicon"), Texture.class);
        assetManager.load("Template/Background/Circular/" + closeIconBgColor, Texture.class);
        // Blocks until every queued texture is loaded. Without it, the assetManager.get calls in
        // initializeAssets would fail for assets not yet loaded.
        assetManager.finishLoading();
    }

    /**
     * Method to get texture from asset manager.
     */
    @Override
    protected void initializeAssets() {
        // Each path must match its load call exactly, so each getValue key must return the same
        // value here as during loading.
        transparentDarkOverlayBgTexture = assetManager.get("Standard_component/GAMEPLAY/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("gameplaytransparentbg"), Texture.class);
        buyTimeIconTexture = assetManager.get("Standard_component/BUY TIME/" + StaticObjectProvider.getInstance().getStandardComponentController().getValue("buytimeicon"), Texture.class);
        buyTimeIconTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        closeBtnBgTexture = assetManager.get("Template/Background/Circular/" + closeIconBgColor, Texture.class);
        closeBtnBgTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        closeBtnTexture = assetManager.get("Template/Icon/" + StaticObjectProvider.getInstance().getCommonElementController().getValue("commoncloseicon"), Texture.class);
        closeBtnTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    /**
     * Called after the asset loading
     * We set dialog background and content here
     */
    @Override
    protected void postAssetLoading() {
        setBackground(new Image(transparentDarkOverlayBgTexture).getDrawable());
        getContentTable().add(getContainerTable()).expand().fill();
    }

    /**
     * Method which chooses the close button icon color.
     */
    private void initializeRandomIconBG() {
        closeIconBgColor = StaticObjectProvider.getInstance().getCommonElementController().getRandomValue("backgroundcolor");
    }


    /**
     * Method in which we specify all the actors including close button, Time Booster message, time booster buttons and amounts.
     *
     * @return buyTimeContainer
     */
    private Table getContainerTable() {
        Table buyTimeContainer = new Table();
        // The layout is three columns (Low, Mid, High). The duration labels, icon buttons and
        // price labels line up by the order they are added in each row.
        buyTimeContainer.center().top();

        //creating close button on top right
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createButton(skin, new Image(closeBtnBgTexture), new Image(closeBtnTexture), "closeDialog", clickListener),
                10.0f, 18.0f, EvCommon.getInstance().getPropotionateWidth(45.0f), 0.0f, 0.0f, 0.0f, 3, Align.right);
        buyTimeContainer.row();

        //space
        EvWidget.getInstance().AddSpaceToTable(buyTimeContainer, 1.3f, 7.0f, 3);
        buyTimeContainer.row();

        //creating text label
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createTextlabel(skin, StaticObjectProvider.getInstance().getAppMessageController().getValue("msgTimeBoost"), "arialblackBold", Color.WHITE, 0.5f, Align.center),
                1.3f, 6.0f, 0.0f, EvCommon.getInstance().getPropotionateWidth(45.0f), 0.0f, 0.0f, 3, Align.center);
        buyTimeContainer.row();

        //creating time label text low
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createTextlabel(skin, StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster Low") + TIME_POSTFIX,
                "arialblackBold", Color.WHITE, 0.7f, Align.center), 4.0f, 11.0f);

        //creating time label text mid
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createTextlabel(skin, StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster Mid") + TIME_POSTFIX,
                "arialblackBold", Color.WHITE, 0.7f, Align.center), 4.0f, 11.0f);

        //creating time label text high
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createTextlabel(skin, StaticObjectProvider.getInstance().getConfigController().getRefillValue("Time Booster High") + TIME_POSTFIX,
                "arialblackBold", Color.WHITE, 0.7f, Align.center), 4.0f, 11.0f);
        // The button names below must match the cases in clickListener, or the clicks are ignored.
        buyTimeContainer.row();

        //creating icon button low
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createButton(buyTimeIconTexture, 4.0f, 7.0f, "buyTimeLow", clickListener), 6.0f, 11.5f, 0.0f, 40.0f, 0.0f, 0.0f);

        //creating icon button mid
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createButton(buyTimeIconTexture, "buyTimeMid", clickListener), 5.0f, 9.0f);

        //creating icon button high
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createButton(buyTimeIconTexture, "buyTimeHigh", clickListener), 3.8f, 7.5f, 0.0f, 0.0f, 0.0f, 40.0f);
        buyTimeContainer.row();

        //creating button text low
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createTextlabel(skin, StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Time Booster Low") + DRACOINS_POSTFIX,
                "arialblackBold", Color.WHITE, 0.45f, Align.center), 4.0f, 13.0f);

        //creating button text mid
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createTextlabel(skin, StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Time Booster Mid") + DRACOINS_POSTFIX,
                "arialblackBold", Color.WHITE, 0.45f, Align.center), 4.0f, 13.0f);

        //creating button text high
        EvWidget.getInstance().AddActorToTable(buyTimeContainer, EvWidget.getInstance().createTextlabel(skin, StaticObjectProvider.getInstance().getConfigController().getRefillAmount("Time Booster High") + DRACOINS_POSTFIX,
                "arialblackBold", Color.WHITE, 0.45f, Align.center), 4.0f, 13.0f);

        return buyTimeContainer;
    }

    /**
     * Add Click Listeners on the actors of this class, here we add click listeners to the buttons.
     */
    private ClickListener clickListener = new ClickListener() {
        /**
         * Called when a mouse button or touch (virtual mouse) goes up over this listener's actor.
         */
        @Override
        public void clicked(InputEvent event, float x, float y) {
            // The sound plays for every click, including names that fall through to default.
            launcher.popSoundClicked();
            // getListenerActor returns the button the listener is attached to, not the image
            // inside it, so the button name is read. A button with no name would make the switch
            // throw a NullPointerException.
            String callingType = event.getListenerActor().getName();
            // Each case passes the actor name on unchanged, so the DialogDismiss implementation
            // tells a purchase tier from a close by that string.
            switch (callingType) {
                case "buyTimeLow":
                    dialogDismiss.dismiss("buyTimeLow");
                    break;

                case "buyTimeMid":
                    dialogDismiss.dismiss("buyTimeMid");
                    break;

                case "buyTimeHigh":
                    dialogDismiss.dismiss("buyTimeHigh");
                    break;

                case "closeDialog":
                    dialogDismiss.dismiss("closeDialog");
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Hides and removes this dialog; removing disposes its loaded textures.
     */
    @Override
    protected void finish() {
        // Removal comes last because remove disposes the textures this dialog still draws with.
        hide();
        clear();
        cancel();
        remove();
    }

    /**
     * Overridden so every removal path also disposes the textures. The dialog must not be shown or
     * drawn after it is removed.
     */
    @Override
    public boolean remove() {
        dispose();
        return super.remove();
    }

    /**
     * Here we dispose all the loaded textures of this time booster dialog
     */
    @Override
    protected void dispose() {
        buyTimeIconTexture.dispose();
        closeBtnBgTexture.dispose();
        closeBtnTexture.dispose();
        transparentDarkOverlayBgTexture.dispose();
        // The asset manager is disposed after the individual textures.
        assetManager.dispose();
    }
}
