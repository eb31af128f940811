/*
 * Shows one collected entity in full. The constructor reads the entity from GameDbProvider before
 * build(), because the title and text are needed for the layout. It also logs an analytics event
 * each time a dialog is created. The layout puts a close button at the top right, then the title,
 * then the text on a hint background. Only the close button closes it, and remove() clears the
 * launcher's reference.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.super_theme.pojo.QualifierDetail;
import com.seltavik.game.theme.pojo.ObjectMaster;

/**
 * One collected entity in full, opened from the edubank and kept in launcher.eduBankDetailDialog:
 * an external trivia entity shows its object_master name and answer, an internal one its
 * qualifier detail name and clue.
 */
public class EduBankDetailDialog extends OverlayDialog {

    private final GdxLauncher launcher;
    private final String title, text;
    private String closeBgPath;
    private Texture overlayTexture, textBgTexture, closeBgTexture, closeTexture;

    public EduBankDetailDialog(GdxLauncher launcher, Skin skin, String detailType, int id) {
        super(skin);
        this.launcher = launcher;
        // Calling equals on the constant copes with a null detailType. Any value other than the
        // internal-trivia constant, null included, reads object_master.
        if (EvVariable.CALL_EDUBANK_DETAIL_FOR_INTERNAL_TRIVIA_ENTITY.equals(detailType)) {
            // id must name a row the controller returns, because the next line calls getName on
            // the result.
            QualifierDetail qualifierDetail = GameDbProvider.getInstance().getQualifierDetailController().getDetail(id);
            title = qualifierDetail.getName();
            text = qualifierDetail.getDetail();
        } else {
            ObjectMaster objectMaster = GameDbProvider.getInstance().getObjectMasterController().getDetailForEdubank(id);
            title = objectMaster.getName();
            text = objectMaster.getAnswer();
        }
        // Logged in the constructor, so every dialog built counts once.
        launcher.setEvent(EvVariable.EDUBANK_DETAIL_SCREEN_ANALYTICS);
        build();
    }

    @Override
    protected void loadAssets() {
        // loadAssets must run before initializeAssets, which fetches this stored path. The
        // background is picked at random once per dialog.
        closeBgPath = randomCircularBg();
        load(transparentBg());
        load(standardComponent("HINT", "hinthintbg"));
        load(icon("commoncloseicon"));
        load(closeBgPath);
    }

    @Override
    protected void initializeAssets() {
        overlayTexture = get(transparentBg());
        textBgTexture = get(standardComponent("HINT", "hinthintbg"));
        closeTexture = get(icon("commoncloseicon"));
        closeBgTexture = get(closeBgPath);
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(overlayTexture).getDrawable());
        Table table = getContentTable();
        // Aligned right, so the close button sits at the right end of the top row.
        EvWidget.getInstance().AddActorToTable(table, EvWidget.getInstance().createButton(skin, closeBgTexture, closeTexture, EvVariable.CLOSE_DIALOG, clickListener),
                10f, 18f, 0, 0, 20f, 20f, Align.right);
        table.row();
        EvWidget.getInstance().AddActorToTable(table, label(title, 0.7f), 1.2f, 8f);
        table.row();
        // The text gets a table of its own, so the hint background wraps only the text and not the
        // title.
        Table textTable = new Table();
        textTable.setBackground(new Image(textBgTexture).getDrawable());
        EvWidget.getInstance().AddActorToTable(textTable, label(text, 0.45f), 1.4f, 3f);
        EvWidget.getInstance().AddActorToTable(table, textTable, 1.2f, 2.5f);
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            // Only the actor named CLOSE_DIALOG closes the dialog; other named actors just play
            // the pop sound.
            if (EvVariable.CLOSE_DIALOG.equals(event.getListenerActor().getName())) {
                finish();
            }
        }
    };

    /** Removing it, by its close button or a caller, also clears launcher.eduBankDetailDialog. */
    @Override
    public boolean remove() {
        // The identity check leaves the field alone when it already holds another detail dialog.
        if (launcher.eduBankDetailDialog == this) {
            launcher.eduBankDetailDialog = null;
        }
        return super.remove();
    }
}
