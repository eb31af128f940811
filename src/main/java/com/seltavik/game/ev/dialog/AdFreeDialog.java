/*
 * Adds a message and an OK and a CANCEL button to a ListDialog. OK starts the purchase of the
 * remove-ads entitlement through EvCommon.executeInApp. Of the purchase callbacks, only restore
 * acts here: it makes the app ad free and shows a toast. Completion and dismissal do nothing in
 * this class.
 */
package com.seltavik.game.ev.dialog;

import com.seltavik.game.GdxLauncher;
import com.seltavik.game.ev.constant.EvVariable;
import com.seltavik.game.ev.interfaces.InAppDialogCallback;
import com.seltavik.game.ev.utility.EvCommon;
import com.seltavik.game.ev.utility.StaticObjectProvider;

/**
 * The ad-free offer of the settings: OK buys "com.seltavik.game.removeads" through the store
 * (a paid answer makes the app ad free there; one bought before does it here), CANCEL closes.
 */
public class AdFreeDialog extends ListDialog {

    public AdFreeDialog(GdxLauncher launcher) {
        super(launcher, launcher.skinGame, EvVariable.AD_FREE_TEXT);
        // Runs straight after the super constructor, so it relies on ListDialog having already set
        // launcher.
        postAssetLoading();
    }

    @Override
    protected void postAssetLoading() {
        addText(getContentTable(), StaticObjectProvider.getInstance().getAppMessageController().getValue("msgAdsFree"), EvVariable.ARIAL_BLACK, 0.3f);
        addButton(EvVariable.POSITIVE_BUTTON_OK, EvVariable.ALERT_ADFREE_BUTTON);
        addButton(EvVariable.NEGATIVE_BUTTON_CANCLE, EvVariable.ALERT_ADFREE_CANCEL_BUTTON);
    }

    @Override
    protected void clicked(String name) {
        // Every click closes the dialog before acting on it, so CANCEL needs no case of its own.
        finish();
        switch (name) {
            case EvVariable.ALERT_ADFREE_BUTTON:
                EvCommon.getInstance().executeInApp(launcher, "com.seltavik.game.removeads", new InAppDialogCallback() {
                    @Override
                    public void purchaseComplete() {
                    }

                    @Override
                    public void purchaseRestore() {
                        launcher.setAppAdFree();
                        launcher.showToast(EvVariable.MSG_INAPP_ADFREE_PACKAGE_RESTORE);
                    }

                    @Override
                    public void dialogDismiss() {
                    }
                }, null);
                break;
        }
    }
}
