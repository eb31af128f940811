/*
 * Fills a ListDialog with one button per configured app and logs a screen event when it is built.
 */
package com.seltavik.game.ev.dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.utility.StaticObjectProvider;

/**
 * The other apps ("name|package" values of "More App" in the configuration), each button named
 * by its package and opening that app's store page.
 */
public class MoreAppsDialog extends ListDialog {

    public MoreAppsDialog(GdxLauncher launcher, Skin skin) {
        super(launcher, skin, EvVariable.MORE_APPS_TEXT);
        postAssetLoading();
    }

    @Override
    protected void postAssetLoading() {
        launcher.setEvent(EvVariable.MORE_APPS_SCREEN_ANALYTICS);
        for (String app : StaticObjectProvider.getInstance().getConfigController().getValues("More App")) {
            // split takes a regex, so the pipe is escaped; "Name|pkg" gives the text "Name" and
            // the button name "pkg". A value without a pipe throws at index [1].
            addButton(app.split("\\|")[0], app.split("\\|")[1]);
        }
        addCloseButton();
    }

    @Override
    protected void clicked(String name) {
        // Every name other than the close button's is treated as a package id.
        switch (name) {
            case EvVariable.CLOSE_DIALOG:
                finish();
                break;
            default:
                launcher.setEventWithParam(EvVariable.CROSS_PROMO_ALL_APP, name);
                launcher.openAppUsingPkgID(name);
                break;
        }
    }
}
