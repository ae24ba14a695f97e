package app.ui;

import android.content.DialogInterface;

import d3.ActionClickListener;
import h.AppDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AppDialog dialog;
    public final TvOnlyDialogController owner;

    public DialogShowListener(AppDialog dialog, TvOnlyDialogController owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override public final void onShow(DialogInterface d) {
        // The listener is attached after show because the button exists only once the dialog is
        // shown. Doing it then also replaces the default handler, which would dismiss the dialog.
        dialog.alert.positiveButton.setOnClickListener(new ActionClickListener(owner, 5));
    }
}
