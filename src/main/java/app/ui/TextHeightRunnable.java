package app.ui;

import android.content.Context;

import com.kankan.tv.databinding.DialogUpdateBinding;

/** Posted by DialogShowAction type 0 once the update dialog is attached; kind 8 is the only kind. */
public final class TextHeightRunnable implements Runnable {
    public final int kind;
    public final Context context;
    public final Object payload;

    public TextHeightRunnable(Context context, int kind, Object payload) {
        this.kind = kind;
        this.context = context;
        this.payload = payload;
    }

    /** Caps the release notes at a third of the screen so the buttons stay visible. */
    @Override public void run() {
        // payload must be a DialogUpdateBinding; anything else throws ClassCastException here.
        DialogUpdateBinding binding = (DialogUpdateBinding) payload;
        // Integer division: a 1080 px tall screen gives a 360 px cap.
        binding.textView.setMaxHeight(context.getResources().getDisplayMetrics().heightPixels / 3);
    }
}
