/*
 * Gives direct field access to the views of an inflated ranking layout whose root is a
 * LinearLayout: two RecyclerViews and a status TextView. Both inflate overloads build the view
 * tree and pass it to bind, and the constructor looks each view up once.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kankan.tv.R;

/** View binding of layout/activity_ranking.xml. */
public final class ActivityRankingBinding {
    private final LinearLayout rootView;
    public final RecyclerView categoryList;
    public final TextView statusText;
    public final RecyclerView rankingGrid;

    private ActivityRankingBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // findViewById searches the whole tree under the root and returns null for an id the
        // layout lacks, so a missing view surfaces later as a null field, not here.
        this.categoryList = rootView.findViewById(R.id.categoryList);
        this.statusText = rootView.findViewById(R.id.statusText);
        this.rankingGrid = rootView.findViewById(R.id.rankingGrid);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityRankingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityRankingBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching
        // happens by hand on the next line, so attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_ranking, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityRankingBinding bind(View rootView) {
        return new ActivityRankingBinding((LinearLayout) rootView);
    }
}
