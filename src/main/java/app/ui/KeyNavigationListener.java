/*
 * D-pad handler for list items. Type 0 serves a VodCardAdapter and any other type an
 * EpisodeAdapter. The two flags decide which keys the item handles, and returning true consumes
 * the key so the default focus search does not move. Only ACTION_DOWN events are examined, so
 * key-up always returns false.
 */
package app.ui;

import android.view.KeyEvent;
import android.view.View;

import app.detail.load.EpisodeAdapter;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function0;

public final class KeyNavigationListener implements View.OnKeyListener {
    public final int type;
    public final boolean enabledFlag;
    public final RecyclerView.Adapter handler;
    public final boolean secondFlag;

    public KeyNavigationListener(boolean enabledFlag, RecyclerView.Adapter handler, boolean secondFlag, int type) {
        this.type = type;
        this.enabledFlag = enabledFlag;
        this.handler = handler;
        this.secondFlag = secondFlag;
    }

    public boolean onKey (View view, int keyCode, KeyEvent event) {
        boolean result = false;
        switch (type) {
            case 0: {
                VodCardAdapter adapter = (VodCardAdapter) handler;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && enabledFlag) {
                        Function0 callback = adapter.onLeftEdge;
                        // Returning here skips the up-key check, and if onLeftEdge is null the
                        // left key is not consumed.
                        if (callback != null) { callback.invoke(); return true; }
                    }
                    // Key 19 is DPAD_UP. It is consumed only when onTopEdge is set.
                    if (keyCode == KeyEvent.KEYCODE_DPAD_UP && secondFlag) {
                        Function0 callback = adapter.onTopEdge;
                        // When onTopEdge is null the result stays false and focus moves as normal.
                        if (callback != null) { callback.invoke(); result = true; }
                    }
                }
            } break;
            default: {
                EpisodeAdapter adapter = (EpisodeAdapter) handler;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (enabledFlag && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        Function0 callback = adapter.onBoundaryFocus;
                        if (callback != null) { callback.invoke(); }
                        // The up key is consumed even when onBoundaryFocus is null, so focus never
                        // leaves upward from such an item.
                        result = true;
                    } else {
                        // The down key is swallowed with no action, which keeps focus from moving
                        // down out of this item.
                        if (secondFlag && keyCode == KeyEvent.KEYCODE_DPAD_DOWN) { result = true; }
                    }
                }
            }
        }
        return result;
    }
}
