/*
 * Exposes the message dialog's title, message text and confirm and cancel buttons as fields, found
 * under a LinearLayout root. Creation always goes through bind, either directly on an existing
 * view or via inflate. The binding does no wiring itself; the buttons' listeners and the texts are
 * set by whoever holds it.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kankan.tv.R;

/** View binding of layout/dialog_message.xml. */
public final class DialogMessageBinding {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final TextView messageView;
    public final Button confirmButton;
    public final Button cancelButton;

    /**
     * Every view is looked up at construction. Nothing refreshes the fields afterwards, so views
     * added to the tree later are not seen.
     */
    private DialogMessageBinding(LinearLayout rootView) {
        this.rootView = rootView;
        this.titleView = rootView.findViewById(R.id.titleView);
        this.messageView = rootView.findViewById(R.id.messageView);
        this.confirmButton = rootView.findViewById(R.id.confirmButton);
        this.cancelButton = rootView.findViewById(R.id.cancelButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's own layout params are not resolved against any
     * container until something adds it to one.
     */
    public static DialogMessageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogMessageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_message, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogMessageBinding bind(View rootView) {
        return new DialogMessageBinding((LinearLayout) rootView);
    }
}
