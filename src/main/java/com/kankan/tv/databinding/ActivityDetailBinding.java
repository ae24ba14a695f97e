/*
 * Binds the detail screen's views from the activity_detail layout into final fields that callers
 * read directly. Both inflate overloads turn the layout into a FrameLayout root and pass it to
 * bind, which runs the constructor; bind also accepts a root that was inflated elsewhere. The
 * second block of fields does no lookups of its own. Each of those fields holds the same view
 * object as a field in the first block, so a change made through either name shows on the same
 * widget.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kankan.tv.R;

/** View binding of layout/activity_detail.xml. */
public final class ActivityDetailBinding {
    private final FrameLayout rootView;
    public final ImageView backdropImage;
    public final ImageView posterImage;
    public final TextView tvTitle;
    public final TextView metaText;
    public final TextView creditsText;
    public final TextView remarksText;
    public final TextView blurbText;
    public final Button btnPlay;
    public final Button btnFavorite;
    public final Button btnBlurb;
    public final TextView tvSourceHeader;
    public final ProgressBar progressExternalSources;
    public final RecyclerView rvSources;
    public final TextView tvEpisodeHeader;
    public final Button btnEpisodeSort;
    public final RecyclerView rvEpisodes;
    public final LinearLayout layoutDetailStatus;
    public final ProgressBar progressDetailStatus;
    public final TextView tvLoading;
    // Other names the code uses for the same views.
    public final TextView titleText;
    public final TextView title;
    public final Button playButton;
    public final Button primaryButton;
    public final Button actionButton;
    public final Button blurbButton;
    public final TextView sourceHeader;
    public final ProgressBar sourceProgress;
    public final RecyclerView episodeList;

    /**
     * Each lookup searches the root and its descendants by id. An id the layout lacks leaves its
     * field null. A view of a different class than the field throws ClassCastException here, when
     * the result is assigned.
     */
    private ActivityDetailBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.backdropImage = rootView.findViewById(R.id.backdropImage);
        this.posterImage = rootView.findViewById(R.id.posterImage);
        this.tvTitle = rootView.findViewById(R.id.tvTitle);
        this.metaText = rootView.findViewById(R.id.metaText);
        this.creditsText = rootView.findViewById(R.id.creditsText);
        this.remarksText = rootView.findViewById(R.id.remarksText);
        this.blurbText = rootView.findViewById(R.id.blurbText);
        this.btnPlay = rootView.findViewById(R.id.btnPlay);
        this.btnFavorite = rootView.findViewById(R.id.btnFavorite);
        this.btnBlurb = rootView.findViewById(R.id.btnBlurb);
        this.tvSourceHeader = rootView.findViewById(R.id.tvSourceHeader);
        this.progressExternalSources = rootView.findViewById(R.id.progressExternalSources);
        this.rvSources = rootView.findViewById(R.id.rvSources);
        this.tvEpisodeHeader = rootView.findViewById(R.id.tvEpisodeHeader);
        this.btnEpisodeSort = rootView.findViewById(R.id.btnEpisodeSort);
        this.rvEpisodes = rootView.findViewById(R.id.rvEpisodes);
        this.layoutDetailStatus = rootView.findViewById(R.id.layoutDetailStatus);
        this.progressDetailStatus = rootView.findViewById(R.id.progressDetailStatus);
        this.tvLoading = rootView.findViewById(R.id.tvLoading);
        // The aliases come after the lookups because they copy fields that were just assigned; the
        // compiler rejects reading a final field before it is set. titleText and title both point
        // at tvTitle, and playButton and primaryButton both point at btnPlay.
        this.titleText = tvTitle;
        this.title = tvTitle;
        this.playButton = btnPlay;
        this.primaryButton = btnPlay;
        this.actionButton = btnFavorite;
        this.blurbButton = btnBlurb;
        this.sourceHeader = tvSourceHeader;
        this.sourceProgress = progressExternalSources;
        this.episodeList = rvEpisodes;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent while not attaching lets the inflater build the root's layout params from
        // parent. The root is then added by hand, so the binding holds the inflated FrameLayout
        // rather than parent. When attachToParent is true, parent must not be null.
        View root = inflater.inflate(R.layout.activity_detail, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static ActivityDetailBinding bind(View rootView) {
        return new ActivityDetailBinding((FrameLayout) rootView);
    }
}
