/*
 * Base activity that, on creation, may turn on a process-wide debug-preview flag and starts a
 * login watch in the lifecycle scope. Each onStart runs the TV-only dialog check, and onDestroy
 * tears down any dialog it left open. The lazy holder yields a TvOnlyDialogController, as the
 * casts in onStart and onDestroy require, and it is created on first use.
 */
package app.ui;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import app.callback.ClearFavoritesCallback;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * onCreate only ever sets this to true, and LoginRedirectCallback reads it from another class,
     * so it is static and volatile.
     */
    public static volatile boolean debugPreview;
    public final Lazy dialogHolder;

    public BaseActivity() {
        ClearFavoritesCallback callback = new ClearFavoritesCallback(this, 1);
        dialogHolder = LazyKt.lazy(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isDebuggable = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // Both a debuggable build and the extra are needed, so a release build ignores the extra.
        if (isDebuggable && getIntent().getBooleanExtra("debug_preview", false)) debugPreview = true;
        // The lifecycle scope ties the watch to this activity's lifetime, and the task receives
        // the debuggable flag as well.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LoginWatchTask(isDebuggable, this));
    }

    @Override
    public void onDestroy() {
        TvOnlyDialogController controller = ((TvOnlyDialogController) dialogHolder.getValue());
        AlertDialog currentDialog = controller.dialog;
        if (currentDialog != null) currentDialog.dismiss();
        // Clearing the reference means a later showTvOnlyDialog builds a fresh dialog instead of
        // holding a dismissed one.
        controller.dialog = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        TvOnlyDialogController controller = ((TvOnlyDialogController) dialogHolder.getValue());
        // This runs on every start, so coming back from the store page checks again; a dialog that
        // is still showing is not duplicated.
        controller.showTvOnlyDialog();
    }
}
