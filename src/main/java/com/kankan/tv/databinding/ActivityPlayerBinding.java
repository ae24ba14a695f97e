/*
 * Holds the player screen's views from activity_player: the media3 PlayerView, the danmaku overlay
 * and its settings panel, the control and info overlays, the side panels with their source and
 * episode lists, and the settings buttons. All of them are looked up once in the constructor.
 * There are no alias fields, so each field stands for exactly one id. bind casts the root to
 * FrameLayout, and inflate always passes it a freshly inflated root.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import com.soldaza.tv.ui.player.DanmakuOverlayView;
import com.soldaza.tv.ui.player.PlayStateView;
import com.soldaza.tv.ui.player.PlayerSeekBar;

import com.kankan.tv.R;

/** View binding of layout/activity_player.xml. */
public final class ActivityPlayerBinding {
    /**
     * This is the root the binding was built on. rootLayout below is a separate lookup by id. It
     * is the same object as this root only if the root itself carries that id, because
     * findViewById checks the view itself before its children.
     */
    private final FrameLayout rootView;
    public final FrameLayout rootLayout;
    public final PlayerView playerView;
    public final DanmakuOverlayView overlayView;
    public final ProgressBar loadingView;
    public final TextView hintView;
    public final LinearLayout infoBar;
    public final TextView titleText;
    public final TextView speedText;
    public final LinearLayout controlsOverlay;
    public final PlayStateView controlView;
    public final PlayerSeekBar progressBar;
    public final TextView seekTimeText;
    public final Button btnEpisodes;
    public final Button btnSpeed;
    public final Button btnSettings;
    public final LinearLayout sidePanel;
    public final RecyclerView rvSources;
    public final RecyclerView rvEpisodes;
    public final LinearLayout settingsPanel;
    public final Button btnDisplay;
    public final Button btnDanmaku;
    public final Button btnSkip;
    public final Button btnBuffer;
    public final FrameLayout danmakuSettingsOverlay;
    public final LinearLayout danmakuSettingsPanel;
    public final Button defaultFocusView;
    public final TextView tvDanmakuStatus;
    /**
     * A container of views rather than a list widget; no field here binds any of its children.
     */
    public final LinearLayout danmakuSourceList;
    public final TextView tvDanmakuFont;
    /**
     * Each danmaku setting is bound as a TextView label field paired with a SeekBar field, each
     * found by its own id.
     */
    public final SeekBar seekDanmakuFont;
    public final TextView tvDanmakuSpeed;
    public final SeekBar seekDanmakuSpeed;
    public final TextView tvDanmakuOpacity;
    public final SeekBar seekDanmakuOpacity;
    public final TextView tvDanmakuArea;
    public final SeekBar seekDanmakuArea;
    public final Button btnForceWhite;

    /**
     * Lookups search the root and its descendants. A missing id leaves its field null. A view
     * whose class does not match its field, such as something other than a PlayerView under
     * playerView, throws ClassCastException during construction.
     */
    private ActivityPlayerBinding(FrameLayout rootView) {
        this.rootView = rootView;
        this.rootLayout = rootView.findViewById(R.id.rootLayout);
        this.playerView = rootView.findViewById(R.id.playerView);
        this.overlayView = rootView.findViewById(R.id.overlayView);
        this.loadingView = rootView.findViewById(R.id.loadingView);
        this.hintView = rootView.findViewById(R.id.hintView);
        this.infoBar = rootView.findViewById(R.id.infoBar);
        this.titleText = rootView.findViewById(R.id.titleText);
        this.speedText = rootView.findViewById(R.id.speedText);
        this.controlsOverlay = rootView.findViewById(R.id.controlsOverlay);
        this.controlView = rootView.findViewById(R.id.controlView);
        this.progressBar = rootView.findViewById(R.id.progressBar);
        this.seekTimeText = rootView.findViewById(R.id.seekTimeText);
        this.btnEpisodes = rootView.findViewById(R.id.btnEpisodes);
        this.btnSpeed = rootView.findViewById(R.id.btnSpeed);
        this.btnSettings = rootView.findViewById(R.id.btnSettings);
        this.sidePanel = rootView.findViewById(R.id.sidePanel);
        this.rvSources = rootView.findViewById(R.id.rvSources);
        this.rvEpisodes = rootView.findViewById(R.id.rvEpisodes);
        this.settingsPanel = rootView.findViewById(R.id.settingsPanel);
        this.btnDisplay = rootView.findViewById(R.id.btnDisplay);
        this.btnDanmaku = rootView.findViewById(R.id.btnDanmaku);
        this.btnSkip = rootView.findViewById(R.id.btnSkip);
        this.btnBuffer = rootView.findViewById(R.id.btnBuffer);
        this.danmakuSettingsOverlay = rootView.findViewById(R.id.danmakuSettingsOverlay);
        this.danmakuSettingsPanel = rootView.findViewById(R.id.danmakuSettingsPanel);
        this.defaultFocusView = rootView.findViewById(R.id.defaultFocusView);
        this.tvDanmakuStatus = rootView.findViewById(R.id.tvDanmakuStatus);
        this.danmakuSourceList = rootView.findViewById(R.id.danmakuSourceList);
        this.tvDanmakuFont = rootView.findViewById(R.id.tvDanmakuFont);
        this.seekDanmakuFont = rootView.findViewById(R.id.seekDanmakuFont);
        this.tvDanmakuSpeed = rootView.findViewById(R.id.tvDanmakuSpeed);
        this.seekDanmakuSpeed = rootView.findViewById(R.id.seekDanmakuSpeed);
        this.tvDanmakuOpacity = rootView.findViewById(R.id.tvDanmakuOpacity);
        this.seekDanmakuOpacity = rootView.findViewById(R.id.seekDanmakuOpacity);
        this.tvDanmakuArea = rootView.findViewById(R.id.tvDanmakuArea);
        this.seekDanmakuArea = rootView.findViewById(R.id.seekDanmakuArea);
        this.btnForceWhite = rootView.findViewById(R.id.btnForceWhite);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the layout's root layout_ attributes produce no layout params.
     */
    public static ActivityPlayerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Parent lends layout params, and the root is added only when asked. attachToParent true
        // needs a non-null parent. getRoot then still returns the inflated FrameLayout rather than
        // parent.
        View root = inflater.inflate(R.layout.activity_player, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * The cast throws ClassCastException for a root that is not a FrameLayout, so bind only suits
     * roots whose top element is one.
     */
    public static ActivityPlayerBinding bind(View rootView) {
        return new ActivityPlayerBinding((FrameLayout) rootView);
    }
}
