/*
 * Runnable that DialogShowAction posts to a button so focus moves after layout. Type 0 focuses the
 * primary button, and any other value focuses the secondary button.
 */
package app.ui;

import android.widget.Button;

import com.kankan.tv.databinding.DialogUpdateBinding;

public final class FocusRunnable implements Runnable {
    public final int type;
    public final DialogUpdateBinding holder;

    public FocusRunnable(DialogUpdateBinding holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override public void run() {
        switch (type) {
            case 0: {
                ((Button) holder.primaryButton).requestFocus();
                break;
            }
            default: ((Button) holder.secondaryButton).requestFocus();
        }
    }
}
