/*
 * Blocks use on non-TV devices with a dialog that cannot be cancelled, offering the store page or
 * exit. The current dialog is kept so repeated calls do not stack copies, and BaseActivity
 * dismisses and clears it on destroy.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;

import com.kankan.tv.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.util.DeviceUtils;

public final class TvOnlyDialogController {
    public final AppCompatActivity activity;
    public AlertDialog dialog;

    public TvOnlyDialogController(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns true for any non-TV device, whether or not a new dialog was built this call.
     */
    public final boolean showTvOnlyDialog() {
        Activity activity = this.activity;
        if (!DeviceUtils.isNonTvDevice(activity)) return false;
        Dialog dialog = this.dialog;
            boolean shouldCreateDialog = true;
        // A dialog that was dismissed but not cleared is replaced by a new one.
        if (dialog != null && dialog.isShowing()) shouldCreateDialog = false;
        // This avoids showing a window for an activity that is finishing or already destroyed.
        if (shouldCreateDialog && !activity.isFinishing() && !activity.isDestroyed()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.tv_only_title);
            builder.setMessage(R.string.tv_only_message);
            // The positive button gets no listener here because DialogShowListener sets one after
            // show, which keeps the dialog open.
            AlertDialog.Builder configured = builder.setPositiveButton(R.string.tv_only_download, null)
                    .setNegativeButton(R.string.tv_only_exit, new ExitClickListener(this));
            // Not cancellable, so Back and outside touches cannot dismiss it.
            configured.setCancelable(false);
            AlertDialog createdDialog   = configured.create();
            // The show listener must be set before show() or it would not fire.
            createdDialog.setOnShowListener(new DialogShowListener(createdDialog, this));
            createdDialog.show();
            this.dialog = createdDialog;
        }
        return true;
    }

}
