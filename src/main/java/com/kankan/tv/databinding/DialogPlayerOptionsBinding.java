/*
 * Binds the player options dialog: a title TextView, a LinearLayout used as the option container,
 * and a primary button, all under a LinearLayout root. inflate hands the created tree to bind,
 * which casts the root and performs the three lookups that fill the final public fields.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kankan.tv.R;

/** View binding of layout/dialog_player_options.xml. */
public final class DialogPlayerOptionsBinding {
    private final LinearLayout rootView;
    public final TextView tvDialogTitle;
    public final LinearLayout optionList;
    public final Button primaryButton;

    private DialogPlayerOptionsBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.tvDialogTitle = rootView.findViewById(R.id.tvDialogTitle);
        this.optionList = rootView.findViewById(R.id.optionList);
        this.primaryButton = rootView.findViewById(R.id.primaryButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogPlayerOptionsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogPlayerOptionsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater reads the parent's layout params but never attaches. Attachment, when asked
        // for, is the explicit addView below.
        View root = inflater.inflate(R.layout.dialog_player_options, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    /**
     * Accepts any view but casts it, so a root that is not a LinearLayout fails with
     * ClassCastException.
     */
    public static DialogPlayerOptionsBinding bind(View rootView) {
        return new DialogPlayerOptionsBinding((LinearLayout) rootView);
    }
}
