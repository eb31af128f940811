/*
 * Fills a ListDialog with every "faq" message as wrapped text in a scroll pane under the title,
 * followed by a close button.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.StaticObjectProvider;

/**
 * The questions and answers (the "faq" messages) in a scroll pane; kept in
 * launcher.faqDialog while shown.
 */
public class FaqDialog extends ListDialog {

    public FaqDialog(GdxLauncher launcher) {
        super(launcher, launcher.skinGame, EvVariable.FAQ_TEXT);
        // The ListDialog constructor has already loaded the textures and added the title, so this
        // call appends the rows beneath it.
        postAssetLoading();
    }

    @Override
    protected void postAssetLoading() {
        Table faqTable = new Table();
        faqTable.top();
        for (String faq : StaticObjectProvider.getInstance().getAppMessageController().getValues("faq")) {
            addText(faqTable, faq, EvVariable.ARIAL_BLACK, 0.3f);
        }
        EvWidget.getInstance().AddActorToTable(getContentTable(), new ScrollPane(faqTable, skin), ROW_WIDTH, 2.2f);
        getContentTable().row();
        addCloseButton();
    }

    @Override
    protected void clicked(String name) {
        // The close button is the only button, so any click closes the dialog.
        finish();
    }

    @Override
    public boolean remove() {
        // The launcher reference is cleared only if it still points at this dialog, so a newer
        // FaqDialog kept there is not lost.
        if (launcher.faqDialog == this) {
            launcher.faqDialog = null;
        }
        return super.remove();
    }
}
