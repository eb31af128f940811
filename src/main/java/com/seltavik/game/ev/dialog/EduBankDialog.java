/*
 * Shows the player's edubank as a full-stage dialog built through OverlayDialog.build: it loads
 * the textures, then lays out a header, two tab buttons and a scroll pane whose inner listTable is
 * emptied and refilled by showList. One shared clickListener handles every button by its actor
 * name. Closing is left to the caller, and entity buttons open a detail dialog. At most one detail
 * dialog is kept in launcher.eduBankDetailDialog at a time.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.super_theme.pojo.Edubank;

/**
 * The edubank: what the player has collected, in two lists. "Trivia" holds the entities of the
 * external and internal trivia (newest first, each opening its detail in
 * launcher.eduBankDetailDialog), "EduMsg" the collected fact messages. The type passed
 * ("typeExternalTrivia", "typeInternalTrivia" or "typeEduMessages") picks the list shown first.
 * The close button calls dismiss(): the caller decides what closing means.
 */
public class EduBankDialog extends OverlayDialog {

    private final GdxLauncher launcher;
    private final Stage stage;
    private final DialogDismiss dialogDismiss;
    private final String type;
    private String closeBgPath, itemBgPath;
    private Texture overlayTexture, edubankTexture, closeBgTexture, closeTexture, itemBgTexture;
    private final Table listTable = new Table();

    public EduBankDialog(GdxLauncher launcher, Skin skin, Stage stage, DialogDismiss dialogDismiss, String type) {
        super(skin);
        this.launcher = launcher;
        this.stage = stage;
        this.dialogDismiss = dialogDismiss;
        this.type = type;
        launcher.setEvent(EvVariable.EDUBANK_SCREEN_ANALYTICS);
        // build runs last so that launcher and type are already set when postAssetLoading reads
        // them; clickListener and listTable are field initializers, which Java runs before this
        // constructor body.
        build();
    }

    @Override
    protected void loadAssets() {
        // Each random background is picked once and stored, because initializeAssets must fetch
        // exactly the path that was queued; picking again could name a texture that was never
        // loaded.
        closeBgPath = randomCircularBg();
        itemBgPath = randomRectangularBg();
        load(transparentBg());
        load(icon("commonedubankicon"));
        load(icon("commoncloseicon"));
        load(closeBgPath);
        load(itemBgPath);
    }

    @Override
    protected void initializeAssets() {
        overlayTexture = get(transparentBg());
        edubankTexture = get(icon("commonedubankicon"));
        closeTexture = get(icon("commoncloseicon"));
        closeBgTexture = get(closeBgPath);
        itemBgTexture = get(itemBgPath);
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(overlayTexture).getDrawable());
        Table table = getContentTable();
        table.top();
        EvWidget.getInstance().AddActorToTable(table, new Image(edubankTexture), 6f, 10f);
        // The close button is named EvVariable.CLOSE_DIALOG, the name the click handler switches
        // on to call dismiss().
        EvWidget.getInstance().AddActorToTable(table, EvWidget.getInstance().createButton(skin, closeBgTexture, closeTexture, EvVariable.CLOSE_DIALOG, clickListener), 10f, 18f);
        table.row();
        // The "Trivia" tab carries the name TYPE_EXTERNAL_TRIVIA, but showList treats every type
        // other than TYPE_EDU_MESSAGES as trivia, so this tab lists both the external and the
        // internal entities.
        EvWidget.getInstance().AddActorToTable(table, textButton("Trivia", itemBgTexture, EvVariable.TYPE_EXTERNAL_TRIVIA, clickListener), 2.6f, 14f, 10f, 0, 10f, 0);
        EvWidget.getInstance().AddActorToTable(table, textButton(EvVariable.EDU_MESSAGE_LABEL, itemBgTexture, EvVariable.TYPE_EDU_MESSAGES, clickListener), 2.6f, 14f, 10f, 0, 10f, 0);
        table.row();
        listTable.top();
        // colspan(2) stretches the scroll pane under both tab buttons; expand and fill give it the
        // rest of the dialog's height.
        table.add(new ScrollPane(listTable, skin)).colspan(2).expand().fill();
        // A null or unrecognised type fails the equals test in showList and so shows the trivia
        // list.
        showList(type);
    }

    /** Fills the list with the entities ("Trivia") or, for "typeEduMessages", the messages. */
    private void showList(String listType) {
        // Clearing first means switching tabs replaces the rows instead of appending to them.
        listTable.clearChildren();
        if (EvVariable.TYPE_EDU_MESSAGES.equals(listType)) {
            for (Object message : UserDBProvider.getInstance().getEdubankController().getEntity(EvVariable.SHOW_MESSAGE_ON_EDUBANK)) {
                // Every returned object is cast to Edubank, so the controller has to return only
                // Edubank instances here.
                EvWidget.getInstance().AddActorToTable(listTable, label(((Edubank) message).getName(), 0.4f), 1.2f, 9f, 6f, 0, 6f, 0);
                listTable.row();
            }
        } else {
            // External entities are added first, so they are listed above the internal ones.
            addEntities(EvVariable.SHOW_EXTERNAL_TRIVIA_ENTITY_ON_EDUBANK, EvVariable.CALL_EDUBANK_DETAIL_FOR_EXTERNAL_TRIVIA_ENTITY);
            addEntities(EvVariable.SHOW_INTERNAL_TRIVIA_ENTITY_ON_EDUBANK, EvVariable.CALL_EDUBANK_DETAIL_FOR_INTERNAL_TRIVIA_ENTITY);
        }
    }

    private void addEntities(String datatype, String detailName) {
        for (Object entity : UserDBProvider.getInstance().getEdubankController().getEntity(datatype)) {
            TextButton button = textButton(((Edubank) entity).getName(), itemBgTexture, detailName, clickListener);
            // The entity rides on the button so the click handler can read its id without a
            // lookup.
            button.setUserObject(entity);
            EvWidget.getInstance().AddActorToTable(listTable, button, 1.3f, 12f, 6f, 0, 6f, 0);
            listTable.row();
        }
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            String callingType = event.getListenerActor().getName();
            switch (callingType) {
                case EvVariable.CLOSE_DIALOG:
                    dialogDismiss.dismiss();
                    break;
                case EvVariable.TYPE_EXTERNAL_TRIVIA:
                case EvVariable.TYPE_EDU_MESSAGES:
                    showList(callingType);
                    break;
                case EvVariable.CALL_EDUBANK_DETAIL_FOR_EXTERNAL_TRIVIA_ENTITY:
                case EvVariable.CALL_EDUBANK_DETAIL_FOR_INTERNAL_TRIVIA_ENTITY:
                    // The previous detail dialog is removed first, so repeated clicks never stack
                    // detail dialogs on the stage.
                    if (launcher.eduBankDetailDialog != null) {
                        launcher.eduBankDetailDialog.remove();
                    }
                    // callingType tells the detail dialog whether the id belongs to an external or
                    // an internal trivia entity.
                    launcher.eduBankDetailDialog = new EduBankDetailDialog(launcher, skin, callingType,
                            ((Edubank) event.getListenerActor().getUserObject()).getId()).show(stage);
                    break;
                default:
                    break;
            }
        }
    };
}
