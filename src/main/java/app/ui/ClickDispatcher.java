/*
 * Routes a single View.OnClickListener class to many click actions. The int type picks how the two
 * stored objects are cast and which callback receives the click. Cases 0 and 1 close a dialog and
 * then run an action. Cases 2 to 5 pass a list item to its adapter's callback. Case 6 switches the
 * player's danmaku source, and the remaining cases pass search picks to an adapter listener.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

import app.detail.load.EpisodeAdapter;
import app.favorite.FavoriteAdapter;
import app.history.HistoryAdapter;
import app.net.FunctionRef;
import com.soldaza.tv.data.local.FavoriteStore;
import com.soldaza.tv.data.local.HistoryStore;
import com.soldaza.tv.data.model.DanmakuSourceResult;
import com.soldaza.tv.data.model.Episode;
import com.soldaza.tv.data.model.SearchSuggestion;
import com.soldaza.tv.proto.HotSearchItem;
import com.soldaza.tv.proto.VideoItem;
import com.soldaza.tv.ui.player.PlayerActivity;
import kotlin.jvm.functions.Function0;
import search.HotSuggestionAdapter;
import search.HistoryResultAdapter;
import search.SearchResultEntry;
import search.SearchSelectionHandler;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Values 0 to 9 have their own case, and any other value falls to the default
     * search-suggestion branch.
     */
    public final int type;
    public final Object payload;
    public final Object target;

    /**
     * The constructor's first argument becomes payload and its third becomes target, and the two
     * must match the casts of the chosen type.
     */
    public ClickDispatcher(Object payload, int type, Object action) {
        this.type = type;
        this.payload = payload;
        this.target = action;
    }

    // Dispatches the click by type: dismisses dialogs, forwards items to adapter callbacks
    // or selects a danmaku source.
    @Override public void onClick(View view) {
        // The locals swap the field names: input is the field target, which holds the item or
        // callback, and the local target is payload, which holds the dialog, adapter or result.
        int actionType = this.type; Object input = this.target; Object target = this.payload;
        switch (actionType) {
            case 0: {
                Dialog dialog = (Dialog) target;
                Function0 callback = (Function0) input;
                // The dialog is dismissed before the callback runs, so the callback sees it
                // already closed.
                dialog.dismiss();
                callback.invoke();
                break;
            }
            case 1: {
                Dialog dialog = (Dialog) target;
                ExtraAction action = (ExtraAction) input;
                dialog.dismiss();
                // The action's own onClick function runs after the dialog closes.
                action.onClick.invoke();
                break;
            }
            case 2: {
                VodCardAdapter adapter = (VodCardAdapter) target;
                VideoItem item = (VideoItem) input;
                // Cases 2 to 5 differ only in adapter type and callback field; each passes the
                // bound item unchanged.
                adapter.onItemClick.invoke(item);
                break;
            }
            case 3: {
                EpisodeAdapter adapter = (EpisodeAdapter) target;
                Episode episode = (Episode) input;
                adapter.onItemClick.invoke(episode);
                break;
            }
            case 4: {
                FavoriteAdapter adapter = (FavoriteAdapter) target;
                FavoriteStore.Record record = (FavoriteStore.Record) input;
                adapter.listener.invoke(record);
                break;
            }
            case 5: {
                HistoryAdapter adapter = (HistoryAdapter) target;
                HistoryStore.Record record = (HistoryStore.Record) input;
                adapter.itemHandler.invoke(record);
                break;
            }
            case 6: {
                DanmakuSourceResult result = (DanmakuSourceResult) target;
                PlayerActivity activity = (PlayerActivity) input;
                // The static preferredDanmakuSourceId and the activity's danmakuSourceId both
                // receive the chosen id before the danmaku list is refreshed.
                PlayerActivity.preferredDanmakuSourceId = result.getId();
                activity.danmakuSourceId = result.getId();
                activity.updateDanmakuItems();
                break;
            }
            case 7: {
                HotSuggestionAdapter adapter = (HotSuggestionAdapter) target;
                HotSearchItem suggestion = (HotSearchItem) input;
                ((SearchSelectionHandler) (adapter.listener)).invoke(suggestion);
                break;
            }
            case 8: {
                HistoryResultAdapter adapter = (HistoryResultAdapter) target;
                String text = (String) input;
                ((SearchSelectionHandler) (adapter.callback)).invoke(text);
                break;
            }
            // Case 9 and the default send results through a FunctionRef instead.
            case 9: {
                HistoryResultAdapter adapter = (HistoryResultAdapter) target;
                SearchResultEntry entry = (SearchResultEntry) input;
                ((FunctionRef) adapter.callback).invoke(entry);
                break;
            }
            // This branch also catches unexpected type values, such as negatives, and then fails
            // its casts if the objects don't match.
            default: {
                HotSuggestionAdapter adapter = (HotSuggestionAdapter) target;
                SearchSuggestion result = (SearchSuggestion) input;
                ((FunctionRef) adapter.listener).invoke(result);
            }
        }
    }
}
