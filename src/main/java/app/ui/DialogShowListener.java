package app.ui;

import android.content.DialogInterface;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final AlertDialog dialog;
    public final TvOnlyDialogController owner;

    public DialogShowListener(AlertDialog dialog, TvOnlyDialogController owner) {
        this.dialog = dialog;
        this.owner = owner;
    }

    @Override public final void onShow(DialogInterface d) {
        // The listener is attached after show because the button exists only once the dialog is
        // shown. Doing it then also replaces the default handler, which would dismiss the dialog.
        // Download opens the app's store page; the dialog stays up for when the user comes back.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v -> owner.activity.startActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.activity.getPackageName()))));
    }
}
