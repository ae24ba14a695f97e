/*
 * Dialog button handler that finishes the owner's activity together with the activities below it
 * in its task, so the app closes.
 */
package app.ui;

import android.content.DialogInterface;

public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final TvOnlyDialogController owner;

    public ExitClickListener(TvOnlyDialogController owner) {
        this.owner = owner;
    }

    @Override public final void onClick(DialogInterface d, int which) {
        owner.activity.finishAffinity();
    }
}
