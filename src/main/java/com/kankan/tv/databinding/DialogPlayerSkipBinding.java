/*
 * Gives field access to the nine views of the player skip dialog under a LinearLayout root: six
 * buttons, two TextViews and two SeekBars. Creation flows from inflate through bind into the
 * private constructor, which performs all the lookups once. The binding holds no state beyond
 * these references; reading seek values and handling clicks is left to the caller.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.kankan.tv.R;

/** View binding of layout/dialog_player_skip.xml. */
public final class DialogPlayerSkipBinding {
    private final LinearLayout rootView;
    public final Button btnSkipEnabled;
    public final TextView tvSkipIntro;
    public final SeekBar seekSkipIntro;
    public final Button btnSetIntroCurrent;
    public final TextView tvSkipOutro;
    public final SeekBar seekSkipOutro;
    public final Button btnSetOutroCurrent;
    public final Button btnSkipReset;
    public final Button btnSkipClose;

    /**
     * Looks up every view in one pass. A field whose id is absent from the inflated tree is null,
     * and nothing here checks for that.
     */
    private DialogPlayerSkipBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.btnSkipEnabled = rootView.findViewById(R.id.btnSkipEnabled);
        this.tvSkipIntro = rootView.findViewById(R.id.tvSkipIntro);
        this.seekSkipIntro = rootView.findViewById(R.id.seekSkipIntro);
        this.btnSetIntroCurrent = rootView.findViewById(R.id.btnSetIntroCurrent);
        this.tvSkipOutro = rootView.findViewById(R.id.tvSkipOutro);
        this.seekSkipOutro = rootView.findViewById(R.id.seekSkipOutro);
        this.btnSetOutroCurrent = rootView.findViewById(R.id.btnSetOutroCurrent);
        this.btnSkipReset = rootView.findViewById(R.id.btnSkipReset);
        this.btnSkipClose = rootView.findViewById(R.id.btnSkipClose);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPlayerSkipBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPlayerSkipBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. When attachToParent is true, the view is
        // added afterwards with addView, so the parent must not be null in that case.
        View root = inflater.inflate(R.layout.dialog_player_skip, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Throws ClassCastException for a root that is not a LinearLayout, because the constructor
     * takes only that type.
     */
    public static DialogPlayerSkipBinding bind(View rootView) {
        return new DialogPlayerSkipBinding((LinearLayout) rootView);
    }
}
