/*
 * Binds a dialog layout holding a text view, a status text and a primary and a secondary button.
 * Unlike the other bindings, the root is kept as a plain View with no cast, and the only entry
 * point is an inflate without a parent.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.kankan.tv.R;

/** View binding of layout dialog_update: the update dialog and the install-permission prompt. */
public final class DialogUpdateBinding {
    private final View rootView;
    public final TextView textView;
    public final TextView statusText;
    public final Button primaryButton;
    public final Button secondaryButton;

    private DialogUpdateBinding(View root) {
        rootView = root;
        textView = root.findViewById(R.id.text_view);
        statusText = root.findViewById(R.id.status_text);
        primaryButton = root.findViewById(R.id.primary_button);
        secondaryButton = root.findViewById(R.id.secondary_button);
    }

    public View getRoot() {
        return rootView;
    }

    public static DialogUpdateBinding inflate(LayoutInflater inflater) {
        // The root is never attached here. Whoever shows it supplies the container, and any root
        // view type is accepted because no cast is made.
        return new DialogUpdateBinding(inflater.inflate(R.layout.dialog_update, null, false));
    }
}
