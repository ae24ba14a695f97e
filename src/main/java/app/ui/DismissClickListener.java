/*
 * Click listener that closes the dialog it was built with, for buttons placed inside that dialog.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener  {

    /**
     * Values 0 to 3 have their own branch, and any other value goes to default.
     */
    public final int actionType;
    public final Dialog dialog;

    public DismissClickListener (Dialog dialog, int actionType) {
        this.actionType = actionType;
        this.dialog = dialog;
    }

    @Override public void onClick(View view) {
        // Every action type dismisses the dialog.
        switch (actionType) {
            case 0: dialog.dismiss(); break;
            case 1: dialog.dismiss(); break;
            case 2: dialog.dismiss(); break;
            case 3: {
                dialog.dismiss();
            } break;
            default:
                dialog.dismiss();
        }
    }
}
