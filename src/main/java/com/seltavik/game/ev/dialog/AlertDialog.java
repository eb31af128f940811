/*
 * A reusable alert. The constructor stores its inputs before calling build(), so the loading and
 * layout steps can see them. textures mirrors keys index by index: textures[0] is the box
 * background and textures[3 + i] is the background of button i. A click plays the pop sound and
 * passes the button's name, taken from dismissTypes, to dialogDismiss.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvWidget;

/**
 * An alert box: optional icon, text, optional second icon and second text, then one or two
 * buttons. Images are keys of "Standard_component/ALERT/". A button's name is the dismiss string it
 * sends; the caller closes the alert.
 */
public class AlertDialog extends OverlayDialog {

    private final GdxLauncher launcher;
    private final DialogDismiss dialogDismiss;
    private final String[] keys;
    private final String text, text2;
    private final String[] buttonLabels, dismissTypes;
    private final Texture[] textures;
    private Texture overlayTexture;

    /**
     * keys: background, icon, second icon, first button, second button (icons and the second button
     * may be null); buttonLabels and dismissTypes hold one entry per button.
     */
    public AlertDialog(GdxLauncher launcher, Skin skin, DialogDismiss dialogDismiss, String[] keys, String text, String text2,
                       String[] buttonLabels, String[] dismissTypes) {
        super(skin);
        this.launcher = launcher;
        this.dialogDismiss = dialogDismiss;
        this.keys = keys;
        this.text = text;
        this.text2 = text2;
        this.buttonLabels = buttonLabels;
        this.dismissTypes = dismissTypes;
        // Sized like keys so the indices match. A null key leaves a null texture, which addIcon
        // skips.
        this.textures = new Texture[keys.length];
        build();
    }

    @Override
    protected void loadAssets() {
        load(transparentBg());
        for (String key : keys) {
            if (key != null) {
                load(standardComponent("ALERT", key));
            }
        }
    }

    @Override
    protected void initializeAssets() {
        overlayTexture = get(transparentBg());
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                textures[i] = get(standardComponent("ALERT", keys[i]));
            }
        }
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(overlayTexture).getDrawable());
        Table box = new Table();
        box.setBackground(new Image(textures[0]).getDrawable());
        // One column per button, so the icon and text rows span every button cell. With two
        // buttons, each row spans 2 and both buttons sit side by side.
        int columns = buttonLabels.length;
        addIcon(box, textures[1], columns);
        EvWidget.getInstance().AddActorToTable(box, label(text, 0.5f), 1.5f, 8f, columns);
        box.row();
        addIcon(box, textures[2], columns);
        // A null second text adds neither a label nor a row; a null second icon is handled inside
        // addIcon.
        if (text2 != null) {
            EvWidget.getInstance().AddActorToTable(box, label(text2, 0.4f), 1.5f, 8f, columns);
            box.row();
        }
        for (int i = 0; i < columns; i++) {
            // Button i takes textures[3 + i]. keys therefore needs 3 + buttonLabels.length
            // entries, and dismissTypes at least as many entries as buttonLabels.
            EvWidget.getInstance().AddActorToTable(box, textButton(buttonLabels[i], textures[3 + i], dismissTypes[i], clickListener),
                    4f, 14f, 10f, 10f, 20f, 10f);
        }
        getContentTable().add(box);
    }

    private void addIcon(Table box, Texture icon, int columns) {
        if (icon != null) {
            EvWidget.getInstance().AddActorToTable(box, new Image(icon), 7f, 12.5f, 20f, 0, 0, 0, columns, 1);
            box.row();
        }
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            // The listener actor is the button this listener was added to, and its name is that
            // button's dismiss type.
            dialogDismiss.dismiss(event.getListenerActor().getName());
        }
    };
}
