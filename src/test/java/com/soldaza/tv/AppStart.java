package com.soldaza.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.view.KeyEvent;

import com.google.gson.JsonParser;
import com.soldaza.tv.testing.StubServerTest;
import com.soldaza.tv.testing.TvHost;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPackageInstaller;

import java.io.File;

/**
 * The start (not a test; run by `mvn -q -Pstart test -Dsteps="..."`, see README): the stand-in
 * server on 127.0.0.1, the launcher activity as a TV, then the remote-control steps given in
 * -Dsteps; after each step the foreground activity, the texts on screen and a PNG under
 * target/start/. -Dactivity=<class> starts that activity in place of the launcher; -Ddevice=phone
 * runs it on a device that is not a TV (no leanback feature, no television UI mode).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = AppStart.HeldInstallSession.class)
public class AppStart extends StubServerTest {
    /** The system installer's part: a committed session waits for the INSTALL-OK or INSTALL-FAIL step. */
    @Implements(PackageInstaller.Session.class)
    public static class HeldInstallSession extends ShadowPackageInstaller.ShadowSession {
        /**
         * Static so that installResult can reach it without a shadow instance. Only the most
         * recent commit is kept.
         */
        static IntentSender lastCommitted;

        @Implementation
        @Override
        protected void commit(IntentSender statusReceiver) {
            // The receiver is held instead of answered, so the session waits for an INSTALL-OK or
            // INSTALL-FAIL step.
            lastCommitted = statusReceiver;
        }
    }

    @Test
    public void run() throws Exception {
        TvHost host = new TvHost();
        // The device property defaults to empty, so only the exact value "phone" switches modes.
        if ("phone".equals(System.getProperty("device", ""))) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_LEANBACK, false);
            // Landscape at 960x540 dp with no television UI mode, on top of the missing leanback
            // feature.
            RuntimeEnvironment.setQualifiers("w960dp-h540dp-land-mdpi");
        }
        String activity = System.getProperty("activity", "");
        if (activity.isEmpty()) {
            // An empty activity property starts the launcher.
            host.launchLauncher();
        } else {
            host.start(new Intent().setClassName(RuntimeEnvironment.getApplication(), activity));
        }
        // Gives the first screen time to settle before the step-0 report.
        host.waitMs(1500);
        report(host, 0, "launch");
        // Steps are split on whitespace or commas, so "UP,OK" equals "UP OK". An empty property
        // yields one empty step.
        String[] steps = System.getProperty("steps", "").trim().split("[\\s,]+");
        int n = 0;
        for (String step : steps) {
            // Skips empty entries, such as the one produced by a leading comma.
            if (step.isEmpty()) continue;
            play(host, step);
            // Waits 800 ms before each report. n counts only real steps, so reports run 01, 02 and
            // so on.
            host.waitMs(800);
            report(host, ++n, step);
        }
    }

    private static void play(TvHost host, String step) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The limit of 2 keeps later colons in the argument: START:a:b gives arg "a:b". The step
        // name is matched case-insensitively.
        String[] parts = step.split(":", 2);
        String arg = parts.length > 1 ? parts[1] : "";
        switch (parts[0].toUpperCase()) {
            case "UP": host.key(KeyEvent.KEYCODE_DPAD_UP); break;
            case "DOWN": host.key(KeyEvent.KEYCODE_DPAD_DOWN); break;
            case "LEFT": host.key(KeyEvent.KEYCODE_DPAD_LEFT); break;
            case "RIGHT": host.key(KeyEvent.KEYCODE_DPAD_RIGHT); break;
            case "OK": host.key(KeyEvent.KEYCODE_DPAD_CENTER); break;
            case "BACK": host.key(KeyEvent.KEYCODE_BACK); break;
            case "MENU": host.key(KeyEvent.KEYCODE_MENU); break;
            // A space would split the step, so underscores stand for spaces: TEXT:hello_world
            // types "hello world".
            case "TEXT": host.type(arg.replace('_', ' ')); break;
            // WAIT alone waits 1000 ms. A non-numeric argument throws NumberFormatException.
            case "WAIT": host.waitMs(Long.parseLong(arg.isEmpty() ? "1000" : arg)); break;
            case "CONFIRM-QR": {
                // The phone: scan the code on screen and confirm its session as the given user.
                String payload = host.scanQrCode();
                // Fails the run rather than confirming nothing.
                if (payload == null) throw new IllegalStateException("no QR code on screen");
                String session = JsonParser.parseString(payload).getAsJsonObject().get("session_id").getAsString();
                // The user defaults to demo.
                server.confirmQr(session, arg.isEmpty() ? "demo" : arg);
                break;
            }
            // A launcher shortcut or `am start`: an activity of the app by an explicit intent.
            case "START": host.start(new Intent().setClassName(app, arg).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)); break;
            // The user allows this app to install packages on the system's "install unknown apps" page.
            case "ALLOW-INSTALL": shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true); break;
            // The system installer's answer for the last committed session, sent to the app's PendingIntent.
            case "INSTALL-OK": installResult(app, PackageInstaller.STATUS_SUCCESS); break;
            case "INSTALL-FAIL": installResult(app, PackageInstaller.STATUS_FAILURE); break;
            default: throw new IllegalArgumentException("unknown step " + step
                    + " (UP DOWN LEFT RIGHT OK BACK MENU TEXT:<words_with_underscores> WAIT:<ms> CONFIRM-QR[:user]"
                    + " START:<activity class> ALLOW-INSTALL INSTALL-OK INSTALL-FAIL)");
        }
    }

    private static void installResult(Application app, int status) throws IntentSender.SendIntentException {
        // Without a commit there is no receiver to send a result to.
        if (HeldInstallSession.lastCommitted == null) throw new IllegalStateException("no install session committed");
        // The session with the highest id is taken as the last one, or -1 if there are none.
        int session = app.getPackageManager().getPackageInstaller().getMySessions().stream()
                .mapToInt(PackageInstaller.SessionInfo::getSessionId).max().orElse(-1);
        // Sends the extras the system installer would send with its result.
        HeldInstallSession.lastCommitted.sendIntent(app, 0, new Intent().putExtra(PackageInstaller.EXTRA_SESSION_ID, session)
                .putExtra(PackageInstaller.EXTRA_PACKAGE_NAME, app.getPackageName())
                .putExtra(PackageInstaller.EXTRA_STATUS, status), null, null);
    }

    private static void report(TvHost host, int n, String step) throws Exception {
        Activity a = host.current();
        System.out.println("== step " + n + " (" + step + "): " + (a == null ? "no activity" : a.getClass().getName()));
        // Reported only while a system screen stands in front of the app.
        if (host.systemScreen() != null) {
            System.out.println("   system screen: " + host.systemScreen().getAction() + " " + host.systemScreen().getData());
        }
        System.out.println("   texts: " + host.visibleTexts());
        // Without a foreground activity there is no screenshot.
        if (a != null) {
            // Example: step 3 "WAIT:500" is saved as "03-WAIT_500.png". Everything except letters,
            // digits and '-' becomes '_'.
            File png = new File("target/start/" + String.format("%02d", n) + "-" + step.replaceAll("[^A-Za-z0-9-]", "_") + ".png");
            host.screenshot(png);
            System.out.println("   screenshot: " + png);
        }
    }
}
