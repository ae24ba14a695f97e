/*
 * Collects the main screen's views from activity_main: the top bar, category browsing with its
 * filters, the ranking tabs and grid, the settings rows and the status overlay. The constructor
 * looks up each id once and then fills the alias block by copying fields it has already found.
 * Every alias is therefore the same object as a field in the first block, and no id is searched
 * twice. inflate and bind both end in this constructor.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kankan.tv.R;

/** View binding of layout activity_main; the second block holds the names other classes use for the same views. */
public final class ActivityMainBinding {
    /**
     * Kept as a View rather than a FrameLayout, so bind works on any root without a cast.
     */
    private final View rootView;
    public final ViewGroup topBar;
    public final TextView etTopSearch;
    public final TextView btnHistory;
    public final TextView btnFavorites;
    public final ViewGroup userProfile;
    public final ImageView ivUserAvatar;
    public final TextView tvUserName;
    public final RecyclerView rvCategories;
    public final RecyclerView rvSections;
    public final ViewGroup categoryContent;
    public final ViewGroup filterSummary;
    public final TextView tvFilterSummary;
    public final ViewGroup filterPanel;
    public final ViewGroup rowFilterClass;
    public final ViewGroup rowFilterArea;
    public final ViewGroup rowFilterYear;
    public final RecyclerView rvFilterClass;
    public final RecyclerView rvFilterArea;
    public final RecyclerView rvFilterYear;
    public final RecyclerView rvFilterSort;
    public final RecyclerView rvGrid;
    public final TextView tvGridPagingStatus;
    public final ViewGroup rankingContent;
    public final RecyclerView rvRankingTabs;
    public final TextView tvRankingStatus;
    public final RecyclerView rvRankingGrid;
    public final ViewGroup settingsContent;
    public final ViewGroup rowAutoSwitchSource;
    public final ViewGroup rowAutoPlayNext;
    public final ViewGroup rowRememberSpeed;
    public final ViewGroup rowShowClock;
    public final ViewGroup rowShowDoubanRating;
    public final ViewGroup rowImageCacheLimit;
    public final ViewGroup rowCleanCache;
    public final TextView tvAutoSwitchSourceValue;
    public final TextView tvAutoPlayNextValue;
    public final TextView tvRememberSpeedValue;
    public final TextView tvShowClockValue;
    public final TextView tvShowDoubanRatingValue;
    public final TextView tvImageCacheLimitValue;
    public final TextView tvCacheSize;
    public final ViewGroup layoutMainStatus;
    public final ProgressBar progressMainStatus;
    public final TextView tvLoading;

    /**
     * Alias names do not always match their targets, so go by the constructor. rankingList is the
     * ranking tabs, not the ranking grid. filterBar is the filter summary row, not the filter
     * panel. statusText is the grid paging label, not tvLoading.
     */
    public final RecyclerView categoryList;
    public final RecyclerView categoryScroll;
    public final RecyclerView videoGrid;
    public final RecyclerView rankingList;
    public final ViewGroup filterBar;
    public final ViewGroup gridContainer;
    public final ViewGroup rankingContainer;
    public final View clearCacheButton;
    public final View cacheLimitButton;
    public final TextView clearStatusText;
    public final TextView cacheSizeText;
    public final TextView statusText;

    /**
     * Every lookup runs once here against the root and its descendants. An id absent from the
     * layout leaves its field null. A view of a different class than the field throws
     * ClassCastException while the constructor assigns it.
     */
    private ActivityMainBinding(View root) {
        rootView = root;
        topBar = root.findViewById(R.id.topBar);
        etTopSearch = root.findViewById(R.id.etTopSearch);
        btnHistory = root.findViewById(R.id.btnHistory);
        btnFavorites = root.findViewById(R.id.btnFavorites);
        userProfile = root.findViewById(R.id.userProfile);
        ivUserAvatar = root.findViewById(R.id.ivUserAvatar);
        tvUserName = root.findViewById(R.id.tvUserName);
        rvCategories = root.findViewById(R.id.rvCategories);
        rvSections = root.findViewById(R.id.rvSections);
        categoryContent = root.findViewById(R.id.categoryContent);
        filterSummary = root.findViewById(R.id.filterSummary);
        tvFilterSummary = root.findViewById(R.id.tvFilterSummary);
        filterPanel = root.findViewById(R.id.filterPanel);
        rowFilterClass = root.findViewById(R.id.rowFilterClass);
        rowFilterArea = root.findViewById(R.id.rowFilterArea);
        rowFilterYear = root.findViewById(R.id.rowFilterYear);
        rvFilterClass = root.findViewById(R.id.rvFilterClass);
        rvFilterArea = root.findViewById(R.id.rvFilterArea);
        rvFilterYear = root.findViewById(R.id.rvFilterYear);
        rvFilterSort = root.findViewById(R.id.rvFilterSort);
        rvGrid = root.findViewById(R.id.rvGrid);
        tvGridPagingStatus = root.findViewById(R.id.tvGridPagingStatus);
        rankingContent = root.findViewById(R.id.rankingContent);
        rvRankingTabs = root.findViewById(R.id.rvRankingTabs);
        tvRankingStatus = root.findViewById(R.id.tvRankingStatus);
        rvRankingGrid = root.findViewById(R.id.rvRankingGrid);
        settingsContent = root.findViewById(R.id.settingsContent);
        rowAutoSwitchSource = root.findViewById(R.id.rowAutoSwitchSource);
        rowAutoPlayNext = root.findViewById(R.id.rowAutoPlayNext);
        rowRememberSpeed = root.findViewById(R.id.rowRememberSpeed);
        rowShowClock = root.findViewById(R.id.rowShowClock);
        rowShowDoubanRating = root.findViewById(R.id.rowShowDoubanRating);
        rowImageCacheLimit = root.findViewById(R.id.rowImageCacheLimit);
        rowCleanCache = root.findViewById(R.id.rowCleanCache);
        tvAutoSwitchSourceValue = root.findViewById(R.id.tvAutoSwitchSourceValue);
        tvAutoPlayNextValue = root.findViewById(R.id.tvAutoPlayNextValue);
        tvRememberSpeedValue = root.findViewById(R.id.tvRememberSpeedValue);
        tvShowClockValue = root.findViewById(R.id.tvShowClockValue);
        tvShowDoubanRatingValue = root.findViewById(R.id.tvShowDoubanRatingValue);
        tvImageCacheLimitValue = root.findViewById(R.id.tvImageCacheLimitValue);
        tvCacheSize = root.findViewById(R.id.tvCacheSize);
        layoutMainStatus = root.findViewById(R.id.layoutMainStatus);
        progressMainStatus = root.findViewById(R.id.progressMainStatus);
        tvLoading = root.findViewById(R.id.tvLoading);

        // The alias block has to follow the lookups because it copies their values; the compiler
        // rejects reading a final field before it is assigned. categoryList and categoryScroll are
        // both rvCategories.
        categoryList = rvCategories;
        categoryScroll = rvCategories;
        videoGrid = rvGrid;
        rankingList = rvRankingTabs;
        filterBar = filterSummary;
        gridContainer = categoryContent;
        rankingContainer = rankingContent;
        // The settings rows serve as the cache buttons: clearCacheButton is rowCleanCache and
        // cacheLimitButton is rowImageCacheLimit. Anything set through these names lands on the
        // whole row view.
        clearCacheButton = rowCleanCache;
        cacheLimitButton = rowImageCacheLimit;
        // clearStatusText and cacheSizeText are the same label, so text written through one
        // replaces text written through the other.
        clearStatusText = tvCacheSize;
        cacheSizeText = tvCacheSize;
        statusText = tvGridPagingStatus;
    }

    public View getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout's root layout_ attributes produce no layout params until the view
     * is added to a hierarchy.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent goes straight to the inflater. When it is true, the inflater returns
        // parent, which becomes the binding's root, and the id lookups run under parent. When it
        // is false, the inflated layout is the root.
        return bind(inflater.inflate(R.layout.activity_main, parent, attachToParent));
    }

    public static ActivityMainBinding bind(View root) {
        return new ActivityMainBinding(root);
    }
}
