package com.soldaza.tv.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

/**
 * The host's part under Robolectric: starts activities as the system would (the launcher entry,
 * then each intent an activity starts), keeps the back stack, and plays remote-control keys on the
 * foreground window. Used by the start (AppStart) and by the tests.
 */
public final class TvHost {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The head is the foreground activity. push, peek and pop all work at the head.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /** A screen of the system (settings, store, installer) over the app's activity, or null. */
    private Intent systemScreen;

    /** Starts the activity the launcher shows on a TV (LEANBACK_LAUNCHER, else LAUNCHER). */
    public Activity launchLauncher() {
        Intent intent = launcherIntent(Intent.CATEGORY_LEANBACK_LAUNCHER);
        // LAUNCHER is the fallback for an app with no TV entry.
        if (intent == null) intent = launcherIntent(Intent.CATEGORY_LAUNCHER);
        if (intent == null) throw new IllegalStateException("no launcher activity in the manifest");
        return start(intent);
    }

    private Intent launcherIntent(String category) {
        Intent query = new Intent(Intent.ACTION_MAIN).addCategory(category).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(query, 0);
        if (found.isEmpty()) return null;
        // The first match wins. NEW_TASK is added as a launcher start would add it.
        return new Intent(query).setClassName(app, found.get(0).activityInfo.name)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Starts an activity from an intent, as startActivity would, and lets the app settle. An intent
     * that resolves to none of the app's activities opens a system screen over the app; one for the
     * singleTop activity already on top reaches it through onNewIntent.
     */
    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        ComponentName target = intent.getComponent();
        // An explicit component is used as given. Only an implicit intent is resolved.
        ResolveInfo resolved = target == null ? app.getPackageManager().resolveActivity(intent, 0) : null;
        if (resolved != null) target = new ComponentName(resolved.activityInfo.packageName, resolved.activityInfo.name);
        // An unresolved intent or another package's activity is shown as a system screen. The
        // app's top activity is paused and stopped only for the first system screen. A second one
        // replaces the first without a second stop.
        if (target == null || !target.getPackageName().equals(app.getPackageName())) {
            if (systemScreen == null && !stack.isEmpty()) stack.peek().pause().stop();
            systemScreen = intent;
            settle();
            return current();
        }
        // A stopped activity is restarted and resumed before anything else, so the pause and stop
        // that may follow keep the lifecycle in order.
        leaveSystemScreen();
        // Redelivery goes through onNewIntent only without CLEAR_TASK, with the same class on top,
        // and with singleTop set by a flag or by the manifest.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0 && !stack.isEmpty()
                && current().getClass().getName().equals(target.getClassName()) && singleTop(target, intent)) {
            stack.peek().newIntent(intent);
            settle();
            return current();
        }
        // CLEAR_TASK destroys every activity on the stack, top first.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(target.getClassName());
            // setup() carries the new activity through create, start and resume, and makes it
            // visible.
            stack.push(Robolectric.buildActivity(cls, intent).setup());
            // A device answers getCurrentFocus from the window; Robolectric's ShadowActivity keeps a field of its own.
            Activity a = stack.peek().get();
            // The listener keeps the shadow's focus in step with the view tree's later focus
            // changes.
            a.getWindow().getDecorView().getViewTreeObserver()
                    .addOnGlobalFocusChangeListener((old, now) -> shadowOf(a).setCurrentFocus(now));
            // Initial focus is whatever setup left focused, which may be null.
            shadowOf(a).setCurrentFocus(a.getWindow().getDecorView().findFocus());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
        return current();
    }

    private boolean singleTop(ComponentName target, Intent intent) {
        try {
            return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0
                    || app.getPackageManager().getActivityInfo(target, 0).launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown component is not treated as singleTop, so a new instance is started.
            return false;
        }
    }

    private void leaveSystemScreen() {
        if (systemScreen != null && !stack.isEmpty()) stack.peek().restart().resume();
        systemScreen = null;
    }

    /** The system screen showing over the app (its intent), or null when the app is in front. */
    public Intent systemScreen() {
        return systemScreen;
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** Runs queued main-thread work, starts activities that were asked for, and pops finished ones. */
    public void settle() {
        // This is capped at 50 rounds, so activities that keep finishing or starting each other
        // cannot loop forever.
        for (int i = 0; i < 50; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // start() settles on its own, so this pass ends here.
                start(next);
                return;
            }
            // The loop stops as soon as the top activity is live.
            if (stack.isEmpty() || !stack.peek().get().isFinishing()) return;
            // The finished top activity is destroyed and the one below comes back, as it does
            // after BACK.
            stack.pop().pause().stop().destroy();
            if (!stack.isEmpty()) stack.peek().restart().resume();
        }
    }

    /** Waits in real time while background work answers, running the main looper's clock along. */
    public void waitMs(long ms) {
        long end = System.currentTimeMillis() + ms;
        // Each step moves the looper clock 50 ms and sleeps 50 ms, so delayed posts keep roughly
        // in step with real time.
        while (System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            settle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early without failing.
                return;
            }
        }
    }

    /** A remote-control key: down and up on the foreground window (a showing dialog first). */
    public void key(int keyCode) {
        if (systemScreen != null) {
            // The system screen takes the keys; BACK leaves it and the app's activity comes back.
            if (keyCode == KeyEvent.KEYCODE_BACK) leaveSystemScreen();
            settle();
            return;
        }
        // Down and up share one timestamp and a repeat count of 0, with no meta state.
        long now = SystemClock.uptimeMillis();
        KeyEvent down = new KeyEvent(now, now, KeyEvent.ACTION_DOWN, keyCode, 0);
        KeyEvent up = new KeyEvent(now, now, KeyEvent.ACTION_UP, keyCode, 0);
        Dialog dialog = showingDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        // Only the down event decides whether the key was handled. The result of the up event is
        // ignored.
        boolean handled = dialog != null ? dialog.dispatchKeyEvent(down) : current().dispatchKeyEvent(down);
        if (dialog != null) dialog.dispatchKeyEvent(up); else if (current() != null) current().dispatchKeyEvent(up);
        int direction = direction(keyCode);
        // Only an arrow key that nobody handled moves focus here.
        if (!handled && direction != 0) {
            // What ViewRootImpl does with an unhandled arrow key: ask the focused view for the next
            // one that way (a RecyclerView scrolls and lays out more rows for it) and move focus there.
            View focused = root.findFocus();
            View next = focused == null ? null : focused.focusSearch(direction);
            if (next != null) next.requestFocus(direction);
        }
        settle();
    }

    /**
     * 0 stands for "not an arrow key", which means no focus move.
     */
    private static int direction(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP: return View.FOCUS_UP;
            case KeyEvent.KEYCODE_DPAD_DOWN: return View.FOCUS_DOWN;
            case KeyEvent.KEYCODE_DPAD_LEFT: return View.FOCUS_LEFT;
            case KeyEvent.KEYCODE_DPAD_RIGHT: return View.FOCUS_RIGHT;
            default: return 0;
        }
    }

    /** Typed text: into the focused text field, else as key presses. */
    public void type(String text) {
        Dialog dialog = showingDialog();
        View root = dialog != null ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        View focused = root.findFocus();
        // append keeps the field's existing text and adds the new text after it.
        if (focused instanceof EditText) {
            ((EditText) focused).append(text);
        } else {
            for (KeyEvent e : android.view.KeyCharacterMap.load(android.view.KeyCharacterMap.VIRTUAL_KEYBOARD)
                    .getEvents(text.toCharArray())) {
                // key() sends both down and up itself, so only down events are replayed. Meta
                // state is dropped, so a capital letter arrives as a separate shift press followed
                // by a plain letter press.
                if (e.getAction() == KeyEvent.ACTION_DOWN) key(e.getKeyCode());
            }
        }
        settle();
    }

    public Dialog showingDialog() {
        // Only the latest dialog counts. An older dialog still showing under it is not seen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The texts a viewer sees: the foreground window's shown text views, then a showing dialog's. */
    public List<String> visibleTexts() {
        List<String> out = new ArrayList<>();
        if (current() != null) collect(current().getWindow().getDecorView(), out);
        Dialog dialog = showingDialog();
        if (dialog != null) collect(dialog.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden view hides its whole subtree.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // An empty field falls back to its hint, so a prompt still counts as seen text.
            if (text.length() == 0) text = ((TextView) view).getHint();
            // The focused view is marked with a leading "*".
            if (text != null && text.length() > 0) out.add((view.isFocused() ? "*" : "") + text);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    /** Draws the foreground window (and a showing dialog over it) into a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        // The size is clamped to at least 1×1, because createBitmap rejects a zero width or height
        // before the first layout.
        int w = Math.max(1, decor.getWidth()), h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        Dialog dialog = showingDialog();
        if (dialog != null) {
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // The dialog is centred over the window. For example, a 1920 px window and an 800 px
            // dialog give x = 560. A dialog wider than the window starts at 0.
            canvas.translate(Math.max(0, (w - d.getWidth()) / 2f), Math.max(0, (h - d.getHeight()) / 2f));
            d.draw(canvas);
            canvas.restore();
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** What a phone reads from the QR code on screen: the text of the first image that decodes as one. */
    public String scanQrCode() {
        return scan(current().getWindow().getDecorView());
    }

    private static String scan(View view) {
        // Views are searched depth-first, skipping hidden subtrees, and the first image that
        // decodes wins.
        if (!view.isShown()) return null;
        if (view instanceof ImageView) {
            Drawable d = ((ImageView) view).getDrawable();
            if (d instanceof BitmapDrawable) {
                Bitmap b = ((BitmapDrawable) d).getBitmap();
                int[] pixels = new int[b.getWidth() * b.getHeight()];
                b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
                try {
                    // MultiFormatReader tries every format it knows, not only QR.
                    return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                            new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
                } catch (Exception notAQrCode) {
                    return null;
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String found = scan(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
