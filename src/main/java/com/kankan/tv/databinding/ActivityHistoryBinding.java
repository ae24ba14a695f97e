/*
 * Finds the history screen's list, buttons, loading views and empty view in the activity_history
 * layout once and exposes them as final fields. The inflate overloads end in bind, which casts the
 * root to FrameLayout. There are no aliases here, so each field maps to its own id.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kankan.tv.R;

/** View binding of layout/activity_history.xml. */
public final class ActivityHistoryBinding {
    private final FrameLayout rootView;
    public final RecyclerView recyclerView;
    public final View clearButton;
    public final Button manageButton;
    public final View loadingLayout;
    public final TextView loadingText;
    public final View emptyView;

    /**
     * An id missing from the layout leaves its field null. A view of a different class than the
     * field throws ClassCastException when it is assigned.
     */
    private ActivityHistoryBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.recyclerView = rootView.findViewById(R.id.recyclerView);
        this.clearButton = rootView.findViewById(R.id.clearButton);
        this.manageButton = rootView.findViewById(R.id.manageButton);
        this.loadingLayout = rootView.findViewById(R.id.loadingLayout);
        this.loadingText = rootView.findViewById(R.id.loadingText);
        this.emptyView = rootView.findViewById(R.id.emptyView);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent supplies layout params while the root is added by hand. As a result, getRoot
        // returns the inflated FrameLayout even when the layout was attached.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityHistoryBinding bind(View rootView) {
        return new ActivityHistoryBinding((FrameLayout) rootView);
    }
}
