/*
 * Finishes setup for a dialog once it is shown: it makes the window background transparent, sets a
 * fixed width and puts focus on a starting button. Type 0 styles an update dialog at 680 dp and
 * also posts a text-height adjustment, and type 1 uses 560 dp. Any other type sets up the player
 * skip dialog. The work waits for onShow because the window and views are ready only then.
 */
package app.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.soldaza.tv.ui.player.PlayerActivity;

import com.kankan.tv.databinding.DialogUpdateBinding;
import com.kankan.tv.databinding.DialogPlayerSkipBinding;

public final class DialogShowAction implements DialogInterface.OnShowListener {
    public final int type;
    public final Dialog dialog;
    public final Object payload;
    public final Context context;

    /**
     * The payload must be the binding that matches the type, and the context is used for display
     * density.
     */
    public DialogShowAction(Dialog dialog, Object payload, Context context, int type) {
        this.type = type;
        this.dialog = dialog;
        this.payload = payload;
        this.context = context;
    }

    @Override public void onShow(DialogInterface d) {
        switch (type) {
            case 0: {
                DialogUpdateBinding request = (DialogUpdateBinding) payload;
                Window w = dialog.getWindow();
                // The window can be null, and then sizing is skipped while focus is still set.
                if (w != null) {
                    // A transparent window background leaves the dialog layout's own background as
                    // the visible frame.
                    w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The width is converted from dp to pixels; density 2.0 gives 1360 px. The height
                    // wraps the content.
                    w.setLayout((int) (680 * context.getResources().getDisplayMetrics().density), WindowManager.LayoutParams.WRAP_CONTENT);
                }

                TextView textView = (TextView) request.textView;
                // The height adjustment is posted so it runs after the text view has been laid
                // out.
                textView.post(new TextHeightRunnable(context, 8, request));
                Button btn = (Button) request.primaryButton;
                // Focus is posted too, so it is requested after the button is attached and
                // measured.
                btn.post(new FocusRunnable(request, 0));
                break;
            }
            case 1: {
                DialogUpdateBinding request = (DialogUpdateBinding) payload;
                Window w = dialog.getWindow();
                if (w != null) {
                    w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // At density 1.5 this gives 840 px.
                    w.setLayout((int) (560 * context.getResources().getDisplayMetrics().density), WindowManager.LayoutParams.WRAP_CONTENT);
                }
                ((Button) request.secondaryButton).post(new FocusRunnable(request, 1));
                break;
            }
            // Every other type expects a DialogPlayerSkipBinding payload and a PlayerActivity
            // context. Any other context fails the cast.
            default: {
                DialogPlayerSkipBinding b = (DialogPlayerSkipBinding) payload;
                PlayerActivity activity = (PlayerActivity) context;
                Window w = dialog.getWindow();
                if (w != null) {
                    w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    // The skip dialog gets its width from the activity's dp helper instead of
                    // multiplying by density here.
                    w.setLayout(activity.dp(680), WindowManager.LayoutParams.WRAP_CONTENT);
                }
                PlayerActivity.bindSkipDialog(b, activity);
                // Binding comes first, and focus is requested at once without posting.
                b.btnSkipEnabled.requestFocus();
            }
        }
    }
}
