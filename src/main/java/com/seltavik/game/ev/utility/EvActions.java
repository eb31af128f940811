/*
 * Builds scene2d actions through a singleton created on first use. Move helpers divide the screen
 * size by their arguments, so a larger argument means a point nearer the origin. The repeat
 * helpers fill a RepeatAction that the caller supplies with a two-step sequence and a count.
 * setScreenStartAction and setScreenEndAction frame a screen's life: the first fades the stage
 * root in from alpha 0; the second blocks input, fades out, then swaps screens on the next frame.
 */
package com.seltavik.game.ev.utility;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvConstant;
import com.seltavik.game.ev.screen.AbstractScreen;

/**
 * The game's actions. Move targets are divisors of the screen size (x = SCREEN_GRAPHICS_WIDTH / x,
 * y = SCREEN_GRAPHICS_HEIGHT / y); a repeat count of -1 repeats forever.
 */
public class EvActions {

    private static EvActions instance;

    public static EvActions getInstance() {
        if (instance == null) {
            // Later calls return this same object.
            instance = new EvActions();
        }
        return instance;
    }

    private static Action moveTo(float x, float y, float duration) {
        // With a width of 720, x = 4 gives 180 and x = 1 gives the far edge at 720.
        return Actions.moveTo(EvConstant.SCREEN_GRAPHICS_WIDTH / x, EvConstant.SCREEN_GRAPHICS_HEIGHT / y, duration);
    }

    /** Scales to (x1, y1) in d1, then to (x2, y2) in d2, count times. */
    public Action getRepeatScaleToAction(float x1, float y1, float d1, float x2, float y2, float d2, int count) {
        RepeatAction repeatAction = new RepeatAction();
        setRepeatScaleToAction(repeatAction, x1, y1, d1, x2, y2, d2, count);
        return repeatAction;
    }

    public void setRepeatScaleToAction(RepeatAction repeatAction, float x1, float y1, float d1, float x2, float y2, float d2,
                                       int count) {
        // RepeatAction restarts the same sequence on each pass, so each pass scales to (x1, y1)
        // and then to (x2, y2) again.
        repeat(repeatAction, Actions.sequence(Actions.scaleTo(x1, y1, d1), Actions.scaleTo(x2, y2, d2)), count);
    }

    /** Rotates to degrees1 in d1, then to degrees2 in d2, count times. */
    public void setRepeatRotateToAction(RepeatAction repeatAction, float degrees1, float d1, float degrees2, float d2, int count) {
        repeat(repeatAction, Actions.sequence(Actions.rotateTo(degrees1, d1), Actions.rotateTo(degrees2, d2)), count);
    }

    public void setRepeatMoveToAction(RepeatAction repeatAction, float x1, float y1, float d1, float x2, float y2, float d2,
                                      int count) {
        repeat(repeatAction, Actions.sequence(moveTo(x1, y1, d1), moveTo(x2, y2, d2)), count);
    }

    private static void repeat(RepeatAction repeatAction, Action action, int count) {
        // Replaces whatever action this RepeatAction held before.
        repeatAction.setAction(action);
        repeatAction.setCount(count);
    }

    /** Moves the label from where it is to (x, y) in duration, count times. */
    public void setLabelMoveToAction(Label label, float x, float y, float duration, int count) {
        // After the first pass the label is already at the target, so later passes keep it there
        // for duration each.
        label.addAction(Actions.repeat(count, moveTo(x, y, duration)));
    }

    /** Moves the label to (x1, y1) in d1, then slides it to (x2, y2) in d2. */
    public void setLabelMoveToAction(Label label, float x1, float y1, float d1, float x2, float y2, float d2) {
        label.addAction(Actions.sequence(moveTo(x1, y1, d1), moveTo(x2, y2, d2)));
    }

    /** Sets the label's alpha, then fades it in over duration. */
    public void setLabelFadeInAction(Label label, float alpha, float duration) {
        // alpha() applies at once and fadeIn() then runs to 1: with alpha 0.3 and 0.5 s, the label
        // goes from 0.3 to fully opaque in half a second.
        label.addAction(Actions.sequence(Actions.alpha(alpha), Actions.fadeIn(duration)));
    }

    /** Appends a move to (x1, y1) in d1 and one to (x2, y2) in d2. */
    public void setSequenceMoveToAction(SequenceAction sequenceAction, float x1, float y1, float d1, float x2, float y2, float d2) {
        // Both moves are added after whatever the sequence already holds.
        sequenceAction.addAction(moveTo(x1, y1, d1));
        sequenceAction.addAction(moveTo(x2, y2, d2));
    }

    /** Fades the stage in from transparent. */
    public void setScreenStartAction(Stage stage, float duration) {
        // Alpha is set to 0 before the fade starts, so the first frame is drawn transparent rather
        // than opaque.
        stage.getRoot().getColor().a = 0;
        stage.getRoot().addAction(Actions.fadeIn(duration));
    }

    /**
     * Stops input on the stage, fades it out, then switches the launcher to the state's screen and
     * disposes the screen left. Both happen at the start of the next frame, after the current
     * screen has finished rendering with its stage. A stage already leaving is not left twice.
     */
    public void setScreenEndAction(final AbstractScreen screen, final GdxLauncher launcher, Stage stage, final GdxLauncher.STATE state,
                                   float duration) {
        // A root with touch disabled means an end action is already queued; returning prevents a
        // second screen switch and a second dispose.
        if (stage.getRoot().getTouchable() == Touchable.disabled) {
            return;
        }
        stage.getRoot().setTouchable(Touchable.disabled);
        // run() fires only after the fade-out has finished.
        stage.getRoot().addAction(Actions.sequence(Actions.fadeOut(duration), Actions.run(new Runnable() {
            @Override
            public void run() {
                Gdx.app.postRunnable(new Runnable() {
                    @Override
                    public void run() {
                        launcher.setGameScreen(state);
                        screen.dispose();
                    }
                });
            }
        })));
    }
}
