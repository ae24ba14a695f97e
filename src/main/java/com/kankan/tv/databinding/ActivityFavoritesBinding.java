/*
 * Looks up the favorites screen's views in the activity_favorites layout once and keeps them in
 * final fields. Both inflate overloads and bind end in the constructor, which does every lookup.
 * Several fields are second names for one view object, so callers that use different names still
 * act on the same widget.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kankan.tv.R;

/** View binding of layout/activity_favorites.xml. */
public final class ActivityFavoritesBinding {
    private final FrameLayout rootView;
    public final RecyclerView rvFavorites;
    /** The favorites grid under the name the app/favorite helpers use. */
    public final RecyclerView recyclerView;
    public final RecyclerView rvFolderTabs;
    public final View btnClear;
    public final TextView btnUpdates;
    /** One loading overlay, named layoutLoading, statusContainer and loadingPanel by its callers. */
    public final View layoutLoading;
    public final View statusContainer;
    public final View loadingPanel;
    public final TextView statusText;
    public final TextView tvEmpty;
    public final View tvHint;

    private ActivityFavoritesBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.rvFavorites = rootView.findViewById(R.id.rvFavorites);
        // Copied from rvFavorites instead of looked up again, and both fields are final, so the
        // two names always refer to the same list.
        this.recyclerView = rvFavorites;
        this.rvFolderTabs = rootView.findViewById(R.id.rvFolderTabs);
        this.btnClear = rootView.findViewById(R.id.btnClear);
        this.btnUpdates = rootView.findViewById(R.id.btnUpdates);
        this.layoutLoading = rootView.findViewById(R.id.layoutLoading);
        // Both aliases take layoutLoading's value, so they are null exactly when that id is
        // missing from the layout.
        this.statusContainer = layoutLoading;
        this.loadingPanel = layoutLoading;
        this.statusText = rootView.findViewById(R.id.statusText);
        this.tvEmpty = rootView.findViewById(R.id.tvEmpty);
        this.tvHint = rootView.findViewById(R.id.tvHint);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFavoritesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation. The root is attached
        // afterwards, and only when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_favorites, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityFavoritesBinding bind(View rootView) {
        return new ActivityFavoritesBinding((FrameLayout) rootView);
    }
}
