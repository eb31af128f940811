/*
 * Builds a full-stage question dialog through OverlayDialog.build. The qualifier detail is fetched
 * once in the constructor, and postAssetLoading builds the clue and the shuffled option buttons
 * from it. Each option button's name marks it as right or wrong. The click handler stores a right
 * answer in the edubank, closes the dialog and then reports the result to the caller through
 * dismiss.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.interfaces.DialogDismiss;
import com.seltavik.game.ev.utility.EvWidget;
import com.seltavik.game.ev.utility.GameDbProvider;
import com.seltavik.game.ev.utility.UserDBProvider;
import com.seltavik.game.super_theme.pojo.QualifierDetail;

import java.util.Collections;
import java.util.List;

/**
 * The brain tile's question: a qualifier detail's clue with its name and up to three names of the
 * same type as options, in random order. The right option puts the item into the edubank; either
 * answer closes the dialog and is handed on as dismiss("internalTriviaCorrectClick" /
 * "internalTriviaIncorrectClick").
 */
public class InternalTriviaDialog extends OverlayDialog {

    private final GdxLauncher launcher;
    private final DialogDismiss dialogDismiss;
    private final QualifierDetail qualifierDetail;
    private String optionBgPath;
    private Texture overlayTexture, brainTexture, questionBgTexture, optionBgTexture;

    public InternalTriviaDialog(GdxLauncher launcher, Skin skin, DialogDismiss dialogDismiss) {
        super(skin);
        this.launcher = launcher;
        this.dialogDismiss = dialogDismiss;
        // The detail is fetched before build because postAssetLoading reads its clue and its name.
        this.qualifierDetail = GameDbProvider.getInstance().getQualifierDetailController().getQualifierDetail();
        launcher.setEvent(EvVariable.INTERNAL_TRIVIA_SCREEN_ANALYTICS);
        build();
    }

    @Override
    protected void loadAssets() {
        optionBgPath = randomRectangularBg();
        load(transparentBg());
        load(standardComponent("INTERNAL TRIVIA", "internaltriviaicon"));
        load(standardComponent("HINT", "hinthintbg"));
        load(optionBgPath);
    }

    @Override
    protected void initializeAssets() {
        overlayTexture = get(transparentBg());
        brainTexture = get(standardComponent("INTERNAL TRIVIA", "internaltriviaicon"));
        questionBgTexture = get(standardComponent("HINT", "hinthintbg"));
        optionBgTexture = get(optionBgPath);
    }

    @Override
    protected void postAssetLoading() {
        setBackground(new Image(overlayTexture).getDrawable());
        Table table = new Table();
        EvWidget.getInstance().AddActorToTable(table, new Image(brainTexture), 5f, 9f);
        table.row();
        Table question = new Table();
        question.setBackground(new Image(questionBgTexture).getDrawable());
        EvWidget.getInstance().AddActorToTable(question, label(qualifierDetail.getDetail(), 0.5f), 1.4f, 5f);
        EvWidget.getInstance().AddActorToTable(table, question, 1.2f, 4f, 20f, 0, 20f, 0);
        // The returned list is changed by add and shuffle, so it must be mutable.
        List<String> options = GameDbProvider.getInstance().getQualifierDetailController().getWrongOptions(qualifierDetail);
        // The right answer is appended and the list then shuffled, so it can end up in any
        // position.
        options.add(qualifierDetail.getName());
        Collections.shuffle(options);
        for (String option : options) {
            table.row();
            // Options are matched by text, so a wrong option equal to the right name is also
            // marked correct.
            String name = option.equals(qualifierDetail.getName()) ? EvVariable.OPTION_CORRECT_CLICK : EvVariable.OPTION_INCORRECT_CLICK;
            EvWidget.getInstance().AddActorToTable(table, textButton(option, optionBgTexture, name, clickListener), 1.4f, 11f, 8f, 0, 8f, 0);
        }
        getContentTable().add(table).expand().fill();
    }

    private final ClickListener clickListener = new ClickListener() {
        @Override
        public void clicked(InputEvent event, float x, float y) {
            launcher.popSoundClicked();
            switch (event.getListenerActor().getName()) {
                case EvVariable.OPTION_CORRECT_CLICK:
                    // The item is stored before the dialog closes and before the caller is told
                    // about the right answer.
                    UserDBProvider.getInstance().getEdubankController().insertEntityIntoEdubank(qualifierDetail);
                    // finish runs before dismiss, so the dialog's textures are already released
                    // when the caller reacts.
                    finish();
                    dialogDismiss.dismiss(EvVariable.INTERNAL_TRIVIA_CORRECT_CLICK);
                    break;
                case EvVariable.OPTION_INCORRECT_CLICK:
                    finish();
                    dialogDismiss.dismiss(EvVariable.INTERNAL_TRIVIA_INCORRECT_CLICK);
                    break;
                default:
                    break;
            }
        }
    };
}
