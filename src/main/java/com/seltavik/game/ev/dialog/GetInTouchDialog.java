/*
 * Builds a ListDialog with a feedback button, a share button and a close button, and hands each
 * click to the launcher by the button's name.
 */
package com.seltavik.game.ev.dialog;

import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;

/**
 * Feedback mail or a Facebook share, both handed to the platform; kept in
 * launcher.getInTouchDialog while shown.
 */
public class GetInTouchDialog extends ListDialog {

    private static final String FEEDBACK_BUTTON = "feedbackMail";

    public GetInTouchDialog(GdxLauncher launcher) {
        super(launcher, launcher.skinGame, EvVariable.GET_IN_TOUCH_TEXT);
        postAssetLoading();
    }

    @Override
    protected void postAssetLoading() {
        addButton("Send Feedback", FEEDBACK_BUTTON);
        addButton("Share on Facebook", EvVariable.FB_SHARE_BUTTON);
        addCloseButton();
    }

    @Override
    protected void clicked(String name) {
        // A name matching none of these cases is ignored.
        switch (name) {
            case FEEDBACK_BUTTON:
                launcher.submitFeedbackMail();
                break;
            case EvVariable.FB_SHARE_BUTTON:
                launcher.postOnFb();
                break;
            case EvVariable.CLOSE_DIALOG:
                finish();
                break;
        }
    }

    @Override
    public boolean remove() {
        // The launcher field is cleared only while it still holds this instance.
        if (launcher.getInTouchDialog == this) {
            launcher.getInTouchDialog = null;
        }
        return super.remove();
    }
}
