/*
 * Holds references to the choice dialog's views under a LinearLayout root: a title, a scroll view,
 * an option container, a hint and an extra button. inflate creates the tree and can add it to a
 * parent. bind casts the root and runs the five lookups, after which callers fill and wire the
 * views through the public fields.
 */
package com.kankan.tv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.kankan.tv.R;

/** View binding of layout/dialog_choice.xml. */
public final class DialogChoiceBinding {
    private final LinearLayout rootView;
    public final TextView titleView;
    public final ScrollView scrollView;
    public final LinearLayout optionList;
    public final TextView hintView;
    public final Button extraButton;

    private DialogChoiceBinding(LinearLayout rootView) {
        this.rootView = rootView;
        // Each lookup runs once. The fields are final, so this binding keeps pointing at the views
        // of the tree it was built from, and a newly inflated layout needs a new binding.
        this.titleView = rootView.findViewById(R.id.titleView);
        this.scrollView = rootView.findViewById(R.id.scrollView);
        this.optionList = rootView.findViewById(R.id.optionList);
        this.hintView = rootView.findViewById(R.id.hintView);
        this.extraButton = rootView.findViewById(R.id.extraButton);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogChoiceBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogChoiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_choice, parent, false);
        if (attachToParent) parent.addView(root);
        return bind(root);
    }

    public static DialogChoiceBinding bind(View rootView) {
        // The cast throws ClassCastException when the view is not a LinearLayout, so only a root
        // of this layout, or one of the same shape, may be passed.
        return new DialogChoiceBinding((LinearLayout) rootView);
    }
}
